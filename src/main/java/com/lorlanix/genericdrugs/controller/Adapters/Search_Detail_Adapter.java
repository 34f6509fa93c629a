package com.lorlanix.genericdrugs.controller.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanix.genericdrugs.R;
import com.lorlanix.genericdrugs.controller.DetailActivity;
import com.lorlanix.genericdrugs.controller.Search_Detail_Activity;
import com.lorlanix.genericdrugs.model.Query_Database_GreenDao;
import com.lorlanix.genericdrugs.model.bean.Medicament;

import java.util.ArrayList;
import java.util.List;

/**
 * Consists in the Adapter of the Search Detail List. This Adapter accepts 2 arguments: List of Medicaments found and the Search_Detail_Activity
 * which receives the analytical data of the selected drug.
 * Each Recycler view line displays drug's name, dci, pathologies concerned and the logo of the drug which is based on the form of the drug
 *
 * When a line is selected, the id of the drug is passed to the Drug's Detail Activity to display all details of the drug.
 * The class also filters the shown drugs by form and hides or shows the non generic drugs.
 */

public class Search_Detail_Adapter extends RecyclerView.Adapter<Search_Detail_Adapter.SearchDetailViewHolder>
{
    //this will help to provide the list of all drugs for the country specified of a searched thing like name, dci or pathology
    private final List<Medicament> drugs_found_list;
    //this will handle the list of drugs in case user makes a filter by form so that each time, the user goes back to the initial list without calling again the database
    private final ArrayList<Medicament> drug_list_saved;
    //this is the activity where the adapter is used currently which is the Search_Detail_Activity
    private final Search_Detail_Activity search_detail_activity;
    //this help to pass drug id to the Detail activity via intent extra when we select a row
    private final String DETAIL_DRUG = "GET_DRUG_DETAIL";
    //this is the Context taken from the RecyclerView's parent
    private Context context;

    /**
     * The adapter keeps the passed list itself, not a copy, so filtering and hiding below change
     * the caller's list too; the saved list is a separate copy used to rebuild it.
     */
    public Search_Detail_Adapter(List<Medicament> medicaments, Search_Detail_Activity accessor)
    {
        //if the list is not null, the list of all drugs is the same as the listed passed as argument
        if(medicaments != null)
        {
            drugs_found_list = medicaments;
            //the drugs backup list is initialized with all the drugs from drugs found list
            drug_list_saved = new ArrayList<>(drugs_found_list);
        }
        else
        {
            // Both lists start empty on null input, so getItemCount, filtering and hiding never
            // meet a null list.
            drug_list_saved = new ArrayList<>();
            //the drugs found list is passed as empty to avoid error thrown when starting the adapter at first time
            drugs_found_list = new ArrayList<>();
        }

        // The activity is held to report each row selection through SaveAnalyticalData.
        search_detail_activity = accessor;
    }

    @NonNull
    @Override
    public SearchDetailViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType)
    {
        //creates the view holder and inflates it
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.found_drug_line_search,parent,false);

        //gives the context of the parent of the RecyclerView
        context = parent.getContext();
        //as the view holder is clickable, a listener is added to detect which line is click to pass data to the Detail Activity
        view.setOnClickListener(new View.OnClickListener()
        {
            // The holder is read back from the row's tag, set in the holder constructor; the
            // position is read at click time so it follows later filtering of the list.
            @Override
            public void onClick(View view)
            {

                //gets the tag which is the view holder then gets its adapter position
                Search_Detail_Adapter.SearchDetailViewHolder clicked_drug_holder = (Search_Detail_Adapter.SearchDetailViewHolder) view.getTag();
                if(clicked_drug_holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                //gets the drug met from the drugs list found
                Medicament drug_met = drugs_found_list.get(clicked_drug_holder.getAdapterPosition());
                //gets the id of the medicament as parameter to get its detail from detail activity
                Long drug_id_saved = drug_met.getId();
                Intent intent = new Intent(parent.getContext(), DetailActivity.class);
                //passes the id of the selected drug to the intent
                intent.putExtra(DETAIL_DRUG, drug_id_saved);
                //starts the drug detail activity then sends the selected drug to the search detail activity as argument to store data analytically
                parent.getContext().startActivity(intent);

                // This runs after the detail activity is started; a drug with no form is logged
                // with no form name.
                search_detail_activity.SaveAnalyticalData(drug_met.getNom(), drug_met.getForme() != null ? drug_met.getForme().getNom() : null);

            }
        });

        //invokes the view holder
        return new SearchDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchDetailViewHolder holder, final int position)
    {
        //the drug shown on this line is taken from the found list
        Medicament drug = drugs_found_list.get(position);
        // Name and dci may be null; setText then receives null and the line shows empty text.
        String name = drug.getNom();
        String dci = drug.getDci();

        //shortens the name to its first 24 characters if it's longer than 25
        if(name !=null && !name.isEmpty() && name.length() > 25)
        {
            // The end index is exclusive, so 24 characters are kept: a 30 character name shows
            // characters 0 to 23, while a 25 character name is shown whole.
            holder.tv_drug_name_search.setText(name.substring(0,24));
        }
        else
        {
            holder.tv_drug_name_search.setText(name);
        }

        //displays only the first 39 characters of a dci longer than 40 so as not to affect the user interface
        if(dci !=null && !dci.isEmpty() && dci.length() > 40)
        {
            // Likewise 39 characters are kept: a 50 character dci shows characters 0 to 38, while
            // one of exactly 40 is shown whole.
            holder.tv_drug_dci_search.setText(dci.substring(0,39));
        }
        else
        {
            holder.tv_drug_dci_search.setText(dci);
        }


        //the pathologies treated by the drug are retrieved with a static query
        String drug_pathologies = Query_Database_GreenDao.getDrugPathologiesConcerned(drug.getId());

        // This query runs on each bind, on the UI thread, for every row that scrolls into view.
        holder.tv_pathologies_concerned.setText(drug_pathologies);

        //the icon displayed for each line will be apply based on the mode of the drug which is the drug's form
        switch (drug.getIdforme() != null ? drug.getIdforme().intValue() : 0)
        {
            // Ids 9 to 13 share the capsule icon with id 2. A drug with no form id, or an id with
            // no case here, shows no icon.
            case 1:
                holder.iv_drug_mode_icon_search.setImageDrawable(context.getResources().getDrawable(R.drawable.comprimelightgreen));
                break;
            case 2:
                holder.iv_drug_mode_icon_search.setImageDrawable(context.getResources().getDrawable(R.drawable.capsulelightgreen));
                break;
            case 3:
                holder.iv_drug_mode_icon_search.setImageDrawable(context.getResources().getDrawable(R.drawable.seringuelightgreen));
                break;
            case 4:
                holder.iv_drug_mode_icon_search.setImageDrawable(context.getResources().getDrawable(R.drawable.dropslightgreen));
                break;
            case 5:
                holder.iv_drug_mode_icon_search.setImageDrawable(context.getResources().getDrawable(R.drawable.gellulelightgreen));
                break;
            case 6:
                holder.iv_drug_mode_icon_search.setImageDrawable(context.getResources().getDrawable(R.drawable.siroplightgreen));
                break;
            case 7:
                holder.iv_drug_mode_icon_search.setImageDrawable(context.getResources().getDrawable(R.drawable.collyrelightgreen));
                break;
            case 8:
                holder.iv_drug_mode_icon_search.setImageDrawable(context.getResources().getDrawable(R.drawable.dispersible));
                break;
            case 9:
                holder.iv_drug_mode_icon_search.setImageDrawable(context.getResources().getDrawable(R.drawable.capsulelightgreen));
                break;
            case 10:
                holder.iv_drug_mode_icon_search.setImageDrawable(context.getResources().getDrawable(R.drawable.capsulelightgreen));
                break;
            case 11:
                holder.iv_drug_mode_icon_search.setImageDrawable(context.getResources().getDrawable(R.drawable.capsulelightgreen));
                break;
            case 12:
                holder.iv_drug_mode_icon_search.setImageDrawable(context.getResources().getDrawable(R.drawable.capsulelightgreen));
                break;
            case 13:
                holder.iv_drug_mode_icon_search.setImageDrawable(context.getResources().getDrawable(R.drawable.capsulelightgreen));
                break;
            default:
                holder.iv_drug_mode_icon_search.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount()
    {
        // The list is never null after the constructor, so this branch always returns the size.
        if(drugs_found_list !=null)
        {
            return drugs_found_list.size();
        }
        return 0;
    }

    public class SearchDetailViewHolder extends RecyclerView.ViewHolder
    {

        //the name of the drug
        final TextView tv_drug_name_search;
        //the dci of the drug
        final TextView tv_drug_dci_search;
        //the pathologies treated by this drug
        final TextView tv_pathologies_concerned;
        //the icon based on mode: form
        final ImageView iv_drug_mode_icon_search;

        //this holds the view holder of the RecyclerView with all its view
        SearchDetailViewHolder(@NonNull View itemView)
        {
            super(itemView);
            tv_drug_name_search = itemView.findViewById(R.id.tv_drug_name_search);
            tv_drug_dci_search = itemView.findViewById(R.id.tv_drug_dci_search);
            tv_pathologies_concerned = itemView.findViewById(R.id.tv_pathologies_concerned);
            iv_drug_mode_icon_search = itemView.findViewById(R.id.iv_drug_mode_icon_search);
            // The holder stores itself as the row's tag so the click listener set in
            // onCreateViewHolder can find its position.
            itemView.setTag(this);
        }


    }

    /**
     * When the user makes a filter by form, the drugs matching the form are shown on the Recycler View
     * @param drug_form is the id of the form of the drug
     */
    public void FilterByDrugForm(Long drug_form)
    {
        //checks if there's a filter
        if(drug_form !=0)
        {
            //removes all data in the recycler view in order to add according to the filter
            drugs_found_list.clear();
        }
        else
        {
            //restores all the data on the Recycler View
            drugs_found_list.clear();
            // A form of 0 means no filter: the full saved list is restored and nothing else is
            // done. The caller must refresh the RecyclerView afterwards, as this method does not
            // notify it.
            drugs_found_list.addAll(drug_list_saved);
            return;
        }

        //if the list of drugs is not empty
        if(!drug_list_saved.isEmpty())
        {
            //iterates through the all array list of drugs found
            for(Medicament m : drug_list_saved)
            {
                //retrieves the drug form id
                Long drug_form_id = m.getIdforme();
                //checks if drug form is not null and its id equals the id choosen by the user
                if(drug_form_id !=null && (drug_form_id != 0) &&(drug_form_id.equals(drug_form)))
                {
                    //if the form matches the drug, it is added to the recycler view again
                    drugs_found_list.add(m);
                }
            }
        }
    }

    /**
     * when the user checks on the checkboxes to show all the drugs or only the generic drugs, this method helps to do that so
     * that the user just specifies whether it should show only the generic ones or the generic ones and the others too
     * @param list_to_reset_if_necessary receives the non generic drugs when they are hidden and gives them back when all drugs are shown again
     * @param show_only_generic_drugs this is used to handle whether the user decides to hide the non generic drugs or not
     */
    public void ShowGenericDrugsOfTheResult(List<Medicament> list_to_reset_if_necessary, boolean show_only_generic_drugs)
    {
        //the user wants to show all the drugs again
        if(!show_only_generic_drugs)
        {
            // Hidden drugs are appended at the end of the list, so after showing them again the
            // order differs from the original result.
            if(list_to_reset_if_necessary != null && !list_to_reset_if_necessary.isEmpty())
            {
                for(Medicament medicament : list_to_reset_if_necessary)
                {
                    //adds the hidden non generic drugs back to the drugs found list, unless a form
                    //filter has already restored them
                    if(!drugs_found_list.contains(medicament))
                        drugs_found_list.add(medicament);
                }
                //empties the list of the hidden drugs
                list_to_reset_if_necessary.clear();
            }
        }//the user wants to hide the non generic drugs
        else if(!drugs_found_list.isEmpty())
        {
            // Drugs whose generic flag is anything other than 1 are treated as non generic; a null
            // flag throws on unboxing. The caller's list must not be null when hiding.
            for(Medicament m : drugs_found_list)
            {
                // Items are only collected during iteration and removed afterwards with removeAll,
                // because removing inside the for-each loop would throw a
                // ConcurrentModificationException.
                if(m.getGenerique()!=1)
                {
                    //keeps the medicament which is not generic in the list of the medicaments to hide
                    list_to_reset_if_necessary.add(m);
                }
            }

            /*
            once the Medicaments to hide are found, they are removed from the list of all drugs found so as to affect the recycler view item count and then the onBindViewHolder
            method to display only the generic drugs
             */
            drugs_found_list.removeAll(list_to_reset_if_necessary);
        }
    }

    /**
     * this is the interface that is used for communication between the Search_Detail_Activity and the Adapter of the Recycler View.
     *
     * SaveAnalyticalData() is used when a row is selected, it sends the name and the form name of the selected drug so that data are saved based on the user selection
     */
    public interface SearchDetailAdapterAndActivityContract
    {
        /**
         * Implemented by Search_Detail_Activity; called once per row click with the drug name and
         * its form name.
         */
        void SaveAnalyticalData(String drug_name, String drug_form_name);
    }

    //this method is called from the Activity to reset the drugs list saved
    public void ResetDrugListSaved(List<Medicament> theDrugFoundList)
    {
        // Only the backup list is replaced; the visible list changes on the next form filter.
        drug_list_saved.clear();
        drug_list_saved.addAll(theDrugFoundList);
    }

    /**
     * Same as ResetDrugListSaved, kept as the entry point for results coming back from the async
     * load.
     */
    public void ResetDrugsFoundSavedAsync(List<Medicament> drugsReloadedAsync)
    {
        ResetDrugListSaved(drugsReloadedAsync);
    }
}
