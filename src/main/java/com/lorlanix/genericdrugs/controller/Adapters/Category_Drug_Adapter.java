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
import com.lorlanix.genericdrugs.model.Query_Database_GreenDao;
import com.lorlanix.genericdrugs.model.bean.Medicament;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the custom adapter for litsting drugs by category every given drug
 * is listed with drug name, dci, concerned pathologies, Drug_mobility(administration_roules).
 */
public class Category_Drug_Adapter extends RecyclerView.Adapter<Category_Drug_Adapter.CategoryDrugViewHolder> {
    
    /**
     * The adapter shares this list with the caller, so filtering clears and refills the caller's
     * list too.
     */
    private final List<Medicament> drugs_list;
    private final String DETAIL_DRUG = "GET_DRUG_DETAIL";
    private Context context;
    // copy of the list of drugs received at creation,
    // this allows to reset the list when ever the filter is removed
    private final ArrayList<Medicament> drug_list_saved;

    public Category_Drug_Adapter(List<Medicament> drugs_list) {
        this.drugs_list = drugs_list;
        // Snapshot taken once at creation; later changes to the caller's list are not seen by the
        // filter.
        drug_list_saved = new ArrayList<>(drugs_list);
    }

    /**
     * The CategoryDrug view HUlder is used to handle all the details for one item inside RecycleView
     */
    public class CategoryDrugViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_drug_name, tv_drug_dci, tv_pathologies_concerned_category;
        final ImageView iv_drug_mode_icon;

        CategoryDrugViewHolder(@NonNull View view) {
            super(view);
            // Get refference on all views in the ViewHolder
            tv_drug_name = view.findViewById(R.id.tv_drug_name);
            tv_drug_dci = view.findViewById(R.id.tv_drug_dci);
            tv_pathologies_concerned_category = view.findViewById(R.id.tv_pathologies_concerned_category);
            iv_drug_mode_icon = view.findViewById(R.id.iv_drug_mode_icon);

            // The click listener set in onCreateViewHolder reads this tag back to find the holder
            // of the clicked row.
            view.setTag(this);
        }

    }

    @NonNull
    @Override
    public CategoryDrugViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int position_view_type) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.found_drug_line, viewGroup, false);
        // Kept for the drawable lookups in onBindViewHolder, which runs only after a holder has
        // been created.
        context = viewGroup.getContext();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked_view) {
                CategoryDrugViewHolder clicked_category_drug_holder = (CategoryDrugViewHolder) clicked_view.getTag();
                // The adapter position is read at click time, not at bind time, so it follows the
                // list after a filter.
                int position_in_list = clicked_category_drug_holder.getAdapterPosition();
                if (position_in_list == RecyclerView.NO_POSITION) return;
                Long medicament_id = drugs_list.get(position_in_list).getId();

                //open the drug details activity with the id of the clicked drug
                Intent drug_details_intent = new Intent(viewGroup.getContext(), DetailActivity.class);
                // DetailActivity reads the id back under the same key, which is kept in this
                // constant.
                drug_details_intent.putExtra(DETAIL_DRUG, medicament_id);
                viewGroup.getContext().startActivity(drug_details_intent);
            }
        });

        return new CategoryDrugViewHolder(view);
    }

    /**
     * method used to filter the displayed drugs by their form
     *
     * @param the_drug_category_id the drug form id to keep, 0 restores the complete list
     * @return true if filtering yielded to an empty list else return false if found something
     */
    public  Boolean FilterByDrugForm(Long the_drug_category_id){

        // An id of 0 means no filter and restores every drug saved at creation.
        if (the_drug_category_id != 0) {
            // if a given category was selcted then filter the displayed drug based on it
            //but first clear the complete drug list into the current adapter
            drugs_list.clear();
            for (Medicament medicament : drug_list_saved) {
                Long drug_form_id = medicament.getIdforme();
                // Drugs with no form id, or a form id of 0, never match a filter.
                if (drug_form_id != null && drug_form_id != 0) {
                    // equals compares the Long values; a == on two boxed Long values would compare
                    // references.
                    if (drug_form_id.equals(the_drug_category_id)) {
                        drugs_list.add(medicament);
                    }
                }
            }
        }else {
            // otherwise fill the list with the complete drug list aviable
            drugs_list.clear();
            drugs_list.addAll(drug_list_saved);
        }

        // drugs_list is final and set in the constructor, so this check is false only when the
        // constructor received null.
        if (drugs_list != null)
            return drugs_list.isEmpty();
        else return false;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryDrugViewHolder drugViewHolder, int pos_index) {
        
        Medicament medicament = drugs_list.get(pos_index);

        String drug_name = medicament.getNom();
        String chemical_general_description = medicament.getDci();

        if (drug_name != null && !drug_name.isEmpty()){
            // Names longer than 25 characters are cut to their first 24, so a 30 character name
            // shows 24 and a 25 character name shows whole.
            int name_lenght = 25;
            if(drug_name.length() > name_lenght)
                drug_name = drug_name.substring(0,24);
            drugViewHolder.tv_drug_name.setText(drug_name);
        }else {
            drugViewHolder.tv_drug_name.setText(drug_name);
        }

        if (chemical_general_description != null && !chemical_general_description.isEmpty()){
            // A description longer than 40 characters is cut to its first 39 characters.
            int dci_length = 40;
            if(chemical_general_description.length() > dci_length)
                chemical_general_description = chemical_general_description.substring(0, 39);
            drugViewHolder.tv_drug_dci.setText(chemical_general_description);
        }else {
            drugViewHolder.tv_drug_dci.setText(chemical_general_description);
        }
        //get the pathologies concerned by this given drugs in the list
        String pathologies_concernet = Query_Database_GreenDao.getDrugPathologiesConcerned(medicament.getId());
        drugViewHolder.tv_pathologies_concerned_category.setText(pathologies_concernet);

        // get the Drug_Mobility for the drug at the given position
        Long mobility_id = medicament.getIdforme();

        // A drug with no form id, or an id outside 1 to 10, shows no icon.
        switch (mobility_id != null ? mobility_id.intValue() : 0) {
            case (1):// Comprimes

                drugViewHolder.iv_drug_mode_icon.setImageDrawable(
                        context.getResources()
                                .getDrawable(R.drawable.comprimelightblue));
                break;

            case (2):// Capsule
                drugViewHolder.iv_drug_mode_icon.setImageDrawable(
                        context.getResources()
                                .getDrawable(R.drawable.capsulelightblue));
                break;
            case (3):// injection
                drugViewHolder.iv_drug_mode_icon.setImageDrawable(
                        context.getResources()
                                .getDrawable(R.drawable.seringuelightblue));
                break;
            case (4):// drops
                drugViewHolder.iv_drug_mode_icon.setImageDrawable(
                        context.getResources()
                                .getDrawable(R.drawable.dropslightblue));
                break;
            case (5): // Gelule
                drugViewHolder.iv_drug_mode_icon.setImageDrawable(
                        context.getResources()
                                .getDrawable(R.drawable.gellulelightblue));
                break;
            case (6):// Sirop
                drugViewHolder.iv_drug_mode_icon.setImageDrawable(
                        context.getResources()
                                .getDrawable(R.drawable.siroplightblue));
                break;
            case (7): // Collyre
                drugViewHolder.iv_drug_mode_icon.setImageDrawable(
                        context.getResources().getDrawable(R.drawable.collyrelightblue));
                break;
            case (8):// Dispersible
                drugViewHolder.iv_drug_mode_icon.setImageDrawable(
                        context.getResources().getDrawable(R.drawable.dispersible));
                break;

            // Forms 9 and 10 reuse the capsule icon.
            case (9):
                drugViewHolder.iv_drug_mode_icon.setImageDrawable(context.getResources()
                .getDrawable(R.drawable.capsulelightblue));break;

            case (10):
                drugViewHolder.iv_drug_mode_icon.setImageDrawable(context.getResources()
                .getDrawable(R.drawable.capsulelightblue));break;

            default:
                drugViewHolder.iv_drug_mode_icon.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // Follows the filtered list, so it is 0 when the filter matched nothing.
        return drugs_list.size();
    }

}
