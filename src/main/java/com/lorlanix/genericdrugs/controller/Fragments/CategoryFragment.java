package com.lorlanix.genericdrugs.controller.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanix.genericdrugs.R;
import com.lorlanix.genericdrugs.controller.Adapters.Category_Drug_Adapter;
import com.lorlanix.genericdrugs.controller.HomeActivity;
import com.lorlanix.genericdrugs.model.MyApplication;
import com.lorlanix.genericdrugs.model.Query_Database_Async_getDrugs;
import com.lorlanix.genericdrugs.model.UserUtils;
import com.lorlanix.genericdrugs.model.bean.Medicament;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the fragment for each category of the Bottom Navigation view
 */

public class CategoryFragment extends Fragment {
    //this references the list of all the drugs available on the category fragment
    private List<Medicament> drugs_list;
    //this references the adapter of the category recyclerview in the category fragment
    private Category_Drug_Adapter category_drug_adapter;
    //this is the keyword to access specific country id
    private static final String LONG_USER_COUNTRY_ID = "USER_COUNTRY_ID";
    //this is the keyword to access specific user statut
    private static final String LONG_USER_STATUT_ID = "USER_STATUT_ID";
    //this is the custom file saved where the country id and the user statut will be saved
    private static final String FILE_USER_XML = "INVITE";

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public CategoryFragment()
    {
    }

    //creates the view of the current fragment and shows all drugs data based on their country on the category drug recycler view
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        //inflates the view of the Category Drug Fragment
        View view = inflater.inflate(R.layout.fragment_category,container,false);

        //gets the reference of the recycler view drug adapter
        RecyclerView rv_category_fragment = (RecyclerView) view.findViewById(R.id.rv_category_fragment);

        //initializes the variable for the drugs list available on the recycle view
        drugs_list = new ArrayList<>();

        //avoids recalculation on the height and width of the rv_category_fragment recycler view
        rv_category_fragment.setHasFixedSize(true);

        //this help to inflate the layout manager of the category drug fragment
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        //gets the activity where the fragment is attached
        HomeActivity homeActivity = ((HomeActivity) getActivity());

        //applies the layout manager to the recycler view
        rv_category_fragment.setLayoutManager(linearLayoutManager);

        // Without an attached activity or application, no adapter is set, and
        // filterCategoryFragmentAdapterOnForm and notifyDataChangeAsyncResult would then fail on
        // the null adapter.
        if(homeActivity !=null)
        {
            //gets the application instance
            MyApplication myApplication = homeActivity.getMyApplication();

            if(myApplication !=null)
            {
                //gets the user session from the my application instance
                UserUtils.USERSESSION cUserSession = myApplication.getUsersession();

                //makes sure the country id is saved to be used in the fragment
                Long country = 0L, statut = 0L;
                //this the time where the user fills his country
                if(cUserSession.getCountry_id() != null && cUserSession.getCountry_id() !=0)
                {
                    //gets the country already set
                    country = cUserSession.getCountry_id();
                    //gets the statut too
                    statut = cUserSession.getStatut_id();
                }//otherwise the country and statut saved in the preferences are used
                else
                {
                    // Used when the session has no country yet; 0 is returned when nothing is
                    // stored, which skips loading below.
                    country = homeActivity.getSharedPreferences(FILE_USER_XML, Context.MODE_PRIVATE).getLong(LONG_USER_COUNTRY_ID, 0);
                    statut = homeActivity.getSharedPreferences(FILE_USER_XML, Context.MODE_PRIVATE).getLong(LONG_USER_STATUT_ID,0);
                }

                //checks the country id is different from 0
                if(country != 0)
                {
                    //loads the data asynchronously, the fragment is passed to receive the result
                    LoadDataAsynchronously(country, statut,CategoryFragment.this,"CATEGORY");
                }
                //initializes the adapter with the current list
                category_drug_adapter = new Category_Drug_Adapter(drugs_list);
                //applies the adapter to the Recycler View
                rv_category_fragment.setAdapter(category_drug_adapter);
            }
        }
        // The view is returned before the async load finishes; the list is filled later by
        // notifyDataChangeAsyncResult.
        Log.i("CategoryFragment", "OnCreateView returned");
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    //this interface is used to communicate between the Category fragment and the Home_Activity to access some methods in the activity or allow the activity to communicate with it
    //each time there's a change in the list of the drugs, the activity is notified
    public interface CategoryFragContractAccessor
    {
        /**
         * Called by this fragment once a non-empty drug list has been loaded.
         */
        void DrugsListAvailable();
    }

    /**
     * filters the drugs shown on the Category Recycler View and tells the activity when the result is empty
     * @param drug_form_choosen is the drug form in which a medicament is included
     */
    public void filterCategoryFragmentAdapterOnForm(Long drug_form_choosen)
    {
        //the adapter attached to the Category recycler View
        //this helps to filter the list of drugs to be showed on the Category Recycler View and this filtering is based on the drug form
        Boolean empty_list = category_drug_adapter.FilterByDrugForm(drug_form_choosen);
        //if the list of the results is empty
        if(empty_list)
        {
            //tells the user who asked to filter the drugs
            HomeActivity homeActivity = (HomeActivity)getActivity();
            if(homeActivity != null)
            {
                // The form id itself, not a form name, is passed to the activity for the message.
                homeActivity.notifyUserListIsEmpty(drug_form_choosen.toString());
            }

        }

        //notifies, refresh the dataset on the UI, the Category fragment recycler view
        category_drug_adapter.notifyDataSetChanged();
    }

    //this helps tell the drugs name list available on the category drugs recycler
    public String[] GetNamesDrugListAvailable()
    {
        //this table of names is initialized with the size of the list available
        String[] drugs_names = new String[drugs_list.size()];
        //if the list is not empty
        if(!drugs_list.isEmpty())
        {
            //the iteration on each medicament
            int i = 0;
            // The array has exactly the list size; an empty list gives an empty array, never null.
            for(Medicament m : drugs_list)
            {
                drugs_names[i] = m.getNom();
                i++;
            }
        }

        //then return the table of names available on the RecyclerView
        return drugs_names;
    }

    //initializes all the drugs to be displayed from the db at the initial level on the home activity in the category recycler view
    public void LoadDataAsynchronously(Long country, Long statut, Object accessor, String category_or_search)
    {
        //runs the async task loading the drugs
        Query_Database_Async_getDrugs query_database_async_getDrugs = new Query_Database_Async_getDrugs(country, statut, accessor,category_or_search);
        // The task receives this fragment as accessor and is expected to call
        // notifyDataChangeAsyncResult with its result.
        query_database_async_getDrugs.execute();
        Log.i("Async_Category","async task executed");

    }

    /**
     * The same list object is held by the adapter, so it is cleared and refilled in place rather
     * than replaced; an empty or null result leaves the list empty without notifying the activity.
     */
    public void notifyDataChangeAsyncResult(List<Medicament> drugsloaded, String caller)
    {
        //clears all data before loading data again
        drugs_list.clear();
        //verifies that the result was not null
        if(drugsloaded != null && !drugsloaded.isEmpty())
        {
            //adds all the drugs of the country
            drugs_list.addAll(drugsloaded);
            //tells the activity that the drugs list is available
            HomeActivity homeActivity = (HomeActivity)getActivity();
            // The fragment may have been detached by the time the async result arrives.
            if(homeActivity != null)
            {
                homeActivity.DrugsListAvailable();
            }
        }
        //refreshes the recycler view
        category_drug_adapter.notifyDataSetChanged();
        Log.i("Async_Category","drugs loaded async");
    }
}
