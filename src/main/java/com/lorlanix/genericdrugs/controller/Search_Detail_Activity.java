/*
 * Shows a list of drugs that match a text query, a set of pathology ids or a starting letter, and
 * lets the user narrow that list by drug form or to generic drugs only. onCreate resolves the
 * country and status ids, from the user session or else from the visitor preferences. It then
 * starts an asynchronous load for each kind of input the launching intent carries.
 * notifyDataChangeAsyncResult takes a loaded result, refills search_result_list (the same list
 * object the adapter was built on) and updates the count label. The form buttons and the generic
 * checkbox only ask the adapter to filter what it already holds, while a new search arriving
 * through onNewIntent starts a fresh load.
 */
package com.lorlanix.genericdrugs.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanix.genericdrugs.R;
import com.lorlanix.genericdrugs.controller.Adapters.Search_Detail_Adapter;
import com.lorlanix.genericdrugs.model.FirebaseDataManagement;
import com.lorlanix.genericdrugs.model.JavaCustomListHelpers;
import com.lorlanix.genericdrugs.model.MyApplication;
import com.lorlanix.genericdrugs.model.Query_Database_Async_getDrugs;
import com.lorlanix.genericdrugs.model.SearchGenDrugsRecentSuggestionsProvider;
import com.lorlanix.genericdrugs.model.UserUtils;
import com.lorlanix.genericdrugs.model.bean.Medicament;

import java.util.ArrayList;
import java.util.List;

public class Search_Detail_Activity extends AppCompatActivity
implements View.OnClickListener, Search_Detail_Adapter.SearchDetailAdapterAndActivityContract {

    private RecyclerView rv_search_results_search_detail;

    private Search_Detail_Adapter search_detail_adapter;
    /**
     * Passed to the adapter together with the generic-only flag in ToggleGenericDrugs; it is
     * emptied before each search that arrives through onNewIntent so it carries nothing over from
     * the previous query.
     */
    private List<Medicament> non_generic_drugs_found;
    /**
     * The only list instance shared with the adapter; it is cleared and refilled in place and
     * never reassigned after onCreate, so the adapter always sees the current results.
     */
    private List<Medicament> search_result_list;
    /**
     * Set only when the intent carries the pathologies extra and left null otherwise; an empty
     * array opens the search UI instead of showing results.
     */
    private long[] pathologies_selected;

    private Button btn_comprime_filter_selection;
    private Button btn_capsule_filter_selection;
    private Button btn_gellule_filter_selection;
    private Button btn_injection_filter_selection;
    private Button btn_drops_filter_selection;
    private Button btn_sirop_filter_selection;

    private Button btn_tout_selection;
    private CheckBox cb_generique_seulement;

    /**
     * Same preference file and keys that VisitorActivity writes when a visit starts; they are read
     * here only as the fallback when the session has no country.
     */
    private final static String FILE_USER_XML = "INVITE";
    private final static String LONG_USER_COUNTRY_ID = "USER_COUNTRY_ID";
    private final static String LONG_USER_STATUT_ID = "USER_STATUT_ID";

    private final static String PATHOLOGIES_LIST = "pathologies_selected";
    private Long user_country_id;
    private Long user_statut_id;
    private RelativeLayout rl_filter_menu_bar;
    private Button btn_filter_search;
    private Boolean isactivityCreated = false;

    /**
     * Mirrors the filter bar's visibility; it starts true because onCreate hides the bar, and it
     * must flip together with every visibility change made in onClick.
     */
    private Boolean isFilterMenuBarGone = true;

    private TextView tv_number_drugs_found;
    private int count_found = 0;



    //  CLEARS THE TITLE OF THE ACTION BAR
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // The empty title is set again each time the options menu is prepared, not just once.
        getSupportActionBar().setTitle("");
        return super.onPrepareOptionsMenu(menu);
    }

    // THIS LOADS THE ACTION BAR AND SHOWS THE BACK ARROW
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_detail_actionbar, menu);
        // The up arrow is handled by onSupportNavigateUp, which finishes this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case R.id.search_btn:
                // Opens the platform search UI; a query submitted while this instance is running
                // is handled in onNewIntent.
                onSearchRequested();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public boolean onSupportNavigateUp()
    {
        // Finishing closes this screen rather than navigating to a declared parent activity.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search__detail_);
        // The cast requires the application class to be MyApplication.
        MyApplication myApp = (MyApplication)this.getApplication();

        non_generic_drugs_found = new ArrayList<>();
        search_result_list = new ArrayList<>(); //high level list that can be updated when async
        if(myApp!=null){
            myApp.setmCurrentActivity(this);
        }


            /* Get the intent, verify the action and get the query */
        Intent intent = getIntent();
        // The query is only saved to the recent suggestions here; loading waits until the country
        // and status ids are resolved further down, because every load needs them.
        if(Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String mquery = getIntent().getStringExtra("query");

            /* This saves the search query to the suggestion list*/
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
                    SearchGenDrugsRecentSuggestionsProvider.AUTHORITY, SearchGenDrugsRecentSuggestionsProvider.MODE);
            suggestions.saveRecentQuery(mquery, null);
        }
        btn_comprime_filter_selection = (Button)findViewById(R.id.btn_comprime_filter_selection);
        btn_capsule_filter_selection = (Button)findViewById(R.id.btn_capsule_filter_selection);
        btn_injection_filter_selection = (Button)findViewById(R.id.btn_injection_filter_selection);
        btn_gellule_filter_selection = (Button)findViewById(R.id.btn_gellule_filter_selection);
        btn_drops_filter_selection = (Button)findViewById(R.id.btn_drops_filter_selection);
        btn_sirop_filter_selection = (Button)findViewById(R.id.btn_sirop_filter_selection);

        btn_tout_selection= (Button)findViewById(R.id.btn_tout_selection);
        btn_filter_search = (Button)findViewById(R.id.btn_filter_search);
        tv_number_drugs_found = (TextView)findViewById(R.id.tv_number_drugs_found);

        rl_filter_menu_bar = (RelativeLayout)findViewById(R.id.rl_filter_menu_bar);
        // Starts hidden, which is why isFilterMenuBarGone starts as true.
        rl_filter_menu_bar.setVisibility(View.GONE);//INIT AS GONE

        rv_search_results_search_detail = (RecyclerView)findViewById(R.id.rv_search_results_search_detail);
        cb_generique_seulement = (CheckBox)findViewById(R.id.cb_generique_seulement);

        // All six form buttons, the search toggle, the "tout" button and the checkbox are routed
        // through onClick by view id.
        btn_comprime_filter_selection.setOnClickListener(this);
        btn_capsule_filter_selection.setOnClickListener(this);
        btn_injection_filter_selection.setOnClickListener(this);
        btn_gellule_filter_selection.setOnClickListener(this);
        btn_drops_filter_selection.setOnClickListener(this);
        btn_sirop_filter_selection.setOnClickListener(this);
        btn_filter_search.setOnClickListener(this);


        btn_tout_selection.setOnClickListener(this);
        cb_generique_seulement.setOnClickListener(this);

        rv_search_results_search_detail.setHasFixedSize(true); //this is to efficient adapter refreshing (overall performance improvement)
        LinearLayoutManager mlayoutmanager = new LinearLayoutManager(this);
        rv_search_results_search_detail.setLayoutManager(mlayoutmanager);

        //Use the session country if set, otherwise fall back to the visitor preferences
        UserUtils.USERSESSION currentuser = myApp.getUsersession();

        // A session country counts only when it is non-null and non-zero; otherwise both ids come
        // from the visitor preferences, where a missing key gives 0, and a country id of 0 later
        // blocks every load.
        if(currentuser.getCountry_id()!=null && currentuser.getCountry_id() != 0L ){
            user_country_id = currentuser.getCountry_id();
            user_statut_id = currentuser.getStatut_id();
        }else{
            user_country_id = getSharedPreferences(FILE_USER_XML, Context.MODE_PRIVATE).getLong(LONG_USER_COUNTRY_ID, 0L);
            user_statut_id = getSharedPreferences(FILE_USER_XML, Context.MODE_PRIVATE).getLong(LONG_USER_STATUT_ID,0L);
        }

        //Check what activity starts this one, and launch the adequate data loading method accordingly
        if(Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // The three sources are checked independently, so an intent carrying more than one of
            // them starts one load per source; each result passed to notifyDataChangeAsyncResult
            // replaces the whole list, so the last one applied is what shows.
            showResultsOnNewIntent(intent.getStringExtra("query"));
        }
        if(intent.hasExtra(PATHOLOGIES_LIST)) {
            pathologies_selected = intent.getLongArrayExtra(PATHOLOGIES_LIST);
            showResultsOnPathologiesArray(pathologies_selected);
        }
        if(intent.hasExtra("starting_letter")){
            String letter_chosen = intent.getStringExtra("starting_letter");
            showResultsOnLetterSelected(letter_chosen);
        }

        /**************  MAKE THE LINK WITH THE ADAPTER  ***************************/
        search_detail_adapter = new Search_Detail_Adapter(search_result_list,this);
        // The adapter keeps the search_result_list reference itself, so later in-place refills
        // reach it without rebinding.
        rv_search_results_search_detail.setAdapter(search_detail_adapter);
        // An explicitly empty pathology array means nothing was chosen, so the search UI is opened
        // instead; a missing extra leaves the field null and skips this step.
        if(pathologies_selected!=null && pathologies_selected.length == 0){
            onSearchRequested();
        }

        isactivityCreated = !isactivityCreated;
    }

    @Override
    public void onClick(View v)
    {
        // Every form case follows the same steps: look up the id from
        // JavaCustomListHelpers.DrugsForm, ask the adapter to filter by it, then notify so the
        // RecyclerView redraws. TOUS goes through the same path.
        switch(v.getId() ) {
            case R.id.btn_tout_selection:
                Long form_type_to_Int = JavaCustomListHelpers.DrugsForm.TOUS.getEnumFormId();
                search_detail_adapter.FilterByDrugForm(form_type_to_Int);
                search_detail_adapter.notifyDataSetChanged();
                break;
            case R.id.cb_generique_seulement://SHOW OR HIDE THE NON GENERIC DRUGS
                // The checkbox state is read at the moment of the click, inside
                // ToggleGenericDrugs.
                ToggleGenericDrugs();
                break;
            case R.id.btn_comprime_filter_selection:
                //filters the results on comprime
                Long form_type_comp_to_Int = JavaCustomListHelpers.DrugsForm.COMPRIMES.getEnumFormId();
                search_detail_adapter.FilterByDrugForm(form_type_comp_to_Int);
                search_detail_adapter.notifyDataSetChanged();
                break;
            case R.id.btn_capsule_filter_selection://filters the results on capsule
                Long form_type_caps_to_Int = JavaCustomListHelpers.DrugsForm.CAPSULE.getEnumFormId();
                search_detail_adapter.FilterByDrugForm(form_type_caps_to_Int);
                search_detail_adapter.notifyDataSetChanged();
                break;
            case R.id.btn_gellule_filter_selection://filters the results on gellule
                Long form_type_gell_to_Int = JavaCustomListHelpers.DrugsForm.GELLULES.getEnumFormId();
                search_detail_adapter.FilterByDrugForm(form_type_gell_to_Int);
                search_detail_adapter.notifyDataSetChanged();
                break;
            case R.id.btn_drops_filter_selection://filters the results on drops
                Long form_type_drops_to_Int = JavaCustomListHelpers.DrugsForm.GOUTTES.getEnumFormId();
                search_detail_adapter.FilterByDrugForm(form_type_drops_to_Int);
                search_detail_adapter.notifyDataSetChanged();
                break;
            case R.id.btn_sirop_filter_selection://filters the results on sirop
                Long form_type_sirop_to_Int = JavaCustomListHelpers.DrugsForm.SIROP.getEnumFormId();
                search_detail_adapter.FilterByDrugForm(form_type_sirop_to_Int);
                search_detail_adapter.notifyDataSetChanged();
                break;
            case R.id.btn_injection_filter_selection://filters the results on injectables
                Long form_type_init_to_Int = JavaCustomListHelpers.DrugsForm.INJECTABLE.getEnumFormId();
                search_detail_adapter.FilterByDrugForm(form_type_init_to_Int);
                search_detail_adapter.notifyDataSetChanged();
                break;
            case R.id.btn_filter_search://Toggle the menu_bar visibility
                // The first tap shows the bar and the checked background; the next tap hides the
                // bar and restores the plain background, and so on.
                if(isFilterMenuBarGone)
                {
                    rl_filter_menu_bar.setVisibility(View.VISIBLE);
                    btn_filter_search.setBackground(getResources().getDrawable(R.drawable.button_filter_search_bg_checked));
                }else{
                    rl_filter_menu_bar.setVisibility(View.GONE);
                    btn_filter_search.setBackground(getResources().getDrawable(R.drawable.button_filter_search_bg));
                }
                isFilterMenuBarGone = !isFilterMenuBarGone;//Toggle its value
                break;

        }
    }

    public void ToggleGenericDrugs() {
        // Hands the adapter the checkbox's current state and the shared non-generic list, then
        // refreshes. It is also called from notifyDataChangeAsyncResult for query loads, so new
        // results follow the checkbox.
        search_detail_adapter.ShowGenericDrugsOfTheResult(non_generic_drugs_found,cb_generique_seulement.isChecked());
        search_detail_adapter.notifyDataSetChanged();
    }

    public void ResetSavedNonGenericListToEmpty(){
        non_generic_drugs_found.clear();
    }

/****************  HANDLE SEARCHREQUESTED CALL FOR SEARCH_DETAIL_ACTIVITY  **************/
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Runs when this running instance receives a new intent; onCreate's loading does not run
        // again, so the search handling is repeated here.
        handleIntent(intent);
    }
    /**************    SEARCH MECHANISM  ***************/
    private void handleIntent(Intent intent)
    {
        if(Intent.ACTION_SEARCH.equals(intent.getAction()))
        {
            String query = intent.getStringExtra("query");
            /* This save the search query to the suggestion list*/
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
                    SearchGenDrugsRecentSuggestionsProvider.AUTHORITY, SearchGenDrugsRecentSuggestionsProvider.MODE);
            suggestions.saveRecentQuery(query, null);
            //RESET SAVED NON_GENERIC LIST TO EMPTY
            ResetSavedNonGenericListToEmpty();
            // The saved non-generic list was cleared just above, before the new load, so entries
            // from the previous query aren't handed to the adapter with the new results.
            showResultsOnNewIntent(query);
        }
    }

    /**************    INITIALIZE THE SEARCHING PROCESS  ****************/
    private void showResultsOnNewIntent(String query)
    {
        // A country id of 0 means neither the session nor the preferences supplied one, so no load
        // starts and the list stays as it was.
        try{
            //QUERY THE DATABASE INSIDE AN ASYNC OBJECT
            if (user_country_id != 0) {//BONUS CHECK
                this.LoadDataAsynchronously(this, user_country_id, user_statut_id, "QUERY", query);
            }
        }catch (Exception e){
            // Failures are only printed, and the list keeps its previous contents.
            e.printStackTrace();
        }

    }


    private void showResultsOnPathologiesArray(long[] pathologies_array_ids_selected) {
        try{
            if (user_country_id != 0) {//BONUS CHECK
                this.LoadDataAsynchronously(this,user_country_id, user_statut_id,"PATHOLOGIES", pathologies_array_ids_selected);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void showResultsOnLetterSelected(String name_starting_with_letter)
    {
        if (user_country_id != 0) {//BONUS CHECK
            this.LoadDataAsynchronously(this,user_country_id, user_statut_id,"LETTER", name_starting_with_letter);
        }
    }

    /**
     * Adapter contract callback; it forwards the drug name and form name to FirebaseDataManagement
     * as a consulted-drug event, using the application instance.
     */
    @Override
    public void SaveAnalyticalData(String drug_name, String drug_form_name)
    {

        //HERE IS THE PART THAT REGISTERS EVENTS TO THE FIREBASE ANALYTICS
        MyApplication currentapp = (MyApplication)getApplication();
        FirebaseDataManagement.CONSULTED_DRUG_EVENT(currentapp,drug_name,drug_form_name);
    }


    /** LOADING_DATA FROM ASYNCHASK TO MAIN THREAD USING QUERY, PATTHOLOGIES OR LETTER FILTER **/
    public void LoadDataAsynchronously(Object context,Long country_id,Long statut_id, String search_method, String query){
        // search_method tags the payload as "QUERY", "PATHOLOGIES" or "LETTER", as passed by the
        // show methods; the task is started at once with execute().
        new Query_Database_Async_getDrugs(country_id,statut_id,context,search_method,query).execute();
    }

    public void LoadDataAsynchronously(Object context,Long country_id,Long statut_id, String search_method, long[] pathologieslist){
        // Same as the overload above, but carries the array of pathology ids instead of a string.
        new Query_Database_Async_getDrugs(country_id,statut_id,context,search_method,pathologieslist).execute();
    }

    public void notifyDataChangeAsyncResult(List<Medicament> result, String search_method){
        // Clearing first means a null or empty result leaves an empty list and a count of 0 rather
        // than the previous results.
        search_result_list.clear();
        if(result!=null && !result.isEmpty()) {
            search_result_list.addAll(result);
        }
        // Gives the adapter the refreshed list as its saved set of found drugs, before any
        // filtering or notifying runs.
        search_detail_adapter.ResetDrugsFoundSavedAsync(search_result_list);
        if(search_method == "QUERY") {
            ToggleGenericDrugs();
        }else{
            search_detail_adapter.notifyDataSetChanged();
        }
        // The count is the unfiltered result size, and it is updated only here. For example, 12
        // loaded drugs show "12" even if a form filter later hides some of them.
        count_found = search_result_list.size();
        String display_text = String.valueOf(count_found);
        tv_number_drugs_found.setText(display_text);
    }
}
