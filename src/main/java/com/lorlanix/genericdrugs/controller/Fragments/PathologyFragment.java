/*
 * Shows a full-screen dialog that lists pathologies the user can tick, then opens
 * Search_Detail_Activity with the ticked ids. onCreateView picks a country and status id, from the
 * session or from guest preferences, and starts an asynchronous query. notifyDataChangeAsyncResult
 * refills the list shown by Pathology_List_Adapter. The select-all and deselect-all checkboxes and
 * the search button are kept in step by the contract methods. The selection and the checkbox
 * enabled states survive recreation through the saved-instance bundle.
 */
package com.lorlanix.genericdrugs.controller.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanix.genericdrugs.R;
import com.lorlanix.genericdrugs.controller.Adapters.Pathology_List_Adapter;
import com.lorlanix.genericdrugs.controller.HomeActivity;
import com.lorlanix.genericdrugs.controller.Search_Detail_Activity;
import com.lorlanix.genericdrugs.model.MyApplication;
import com.lorlanix.genericdrugs.model.Query_Database_Async_getDrugs;
import com.lorlanix.genericdrugs.model.UserUtils;
import com.lorlanix.genericdrugs.model.bean.Pathologie;

import java.util.ArrayList;
import java.util.List;

public class PathologyFragment extends DialogFragment implements View.OnClickListener, Pathology_List_Adapter.PathologiesListAndFragmentContract {
    // Ui
    private List<Pathologie> pathologieList;

    private Button btn_search_drugs_from_pathologies;
    private Button btn_finish_dialog;
    private CheckBox cb_select_all_top;
    private CheckBox cb_deselect_all_top;
    private Pathology_List_Adapter pathology_list_adapter;


    /**
     * Ids restored from saved state; stays null on a first creation and is passed to the adapter
     * as the initial selection.
     */
    private long[] selected_pathologies_id_list = null;

    // intent extra key for the selected pathologies
    private static final String PATHOLOGIES_LIST ="pathologies_selected";

    // guest user preferences
    private static final String FILE_USER_XML = "INVITE";
    /**
     * Keys inside the INVITE preferences file; both are read as longs that default to 0 when
     * absent.
     */
    private static final String LONG_USER_STATUT_ID = "USER_STATUT_ID";
    private static final String LONG_USER_COUNTRY_ID = "USER_COUNTRY_ID";




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, which is why it sits in onCreate; the
        // dialog uses the app's NoActionBar theme.
        setStyle(DialogFragment.STYLE_NORMAL,R.style.AppTheme_NoActionBar);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pathology,container,false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_pathology_fragment);
        btn_search_drugs_from_pathologies = view.findViewById(R.id.btn_search_drugs_from_pathologies);
        btn_finish_dialog = view.findViewById(R.id.btn_finish_dialog);
        cb_select_all_top = view.findViewById(R.id.cb_select_all_top);
        cb_deselect_all_top = view.findViewById(R.id.cb_deselect_all_top);
        // Created empty here and later cleared and refilled in place, so the instance passed to
        // the adapter below is the one whose contents change.
        pathologieList = new ArrayList<>();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        btn_search_drugs_from_pathologies.setOnClickListener(this);
        btn_finish_dialog.setOnClickListener(this);
        cb_select_all_top.setOnClickListener(this);
        cb_deselect_all_top.setOnClickListener(this);

        // load what is in data given By Activity
        MyApplication myApplication = ((HomeActivity) getActivity()).getMyApplication();
        // Requires the host to be a HomeActivity, or the cast above fails; a null application
        // leaves the session null and sends control to the guest branch.
        UserUtils.USERSESSION usersession = null;
        Long user_country_id = 0L;
        Long user_statut_id = 0L;
        if(myApplication != null){
            usersession = myApplication.getUsersession();
        }

        // No session, or a session country id of null or 0, counts as having no session country.
        // In that case the guest values stored under "INVITE" are used, and both default to 0.
        if( usersession != null && usersession.getCountry_id() != null && usersession.getCountry_id() != 0L ){
            // Example: a session with country 5 and status 2 starts a query for (5, 2,
            // "PATHOLOGY").
            user_country_id = usersession.getCountry_id();
            user_statut_id = usersession.getStatut_id();
        }else {
            // Example: a guest with no stored country gets 0 here, so the load below is skipped
            // and the list stays empty, which also makes SelectAll and DeselectAll do nothing.
            user_country_id = getActivity().getSharedPreferences(FILE_USER_XML, Context.MODE_PRIVATE).getLong(LONG_USER_COUNTRY_ID,0L);
            user_statut_id = getActivity().getSharedPreferences(FILE_USER_XML, Context.MODE_PRIVATE).getLong(LONG_USER_STATUT_ID,0L);
        }
        // A country id of 0 means no country is known, so no query starts.
        if(user_country_id != 0L) {
            LoadDataAsynchronously(user_country_id, user_statut_id, this, "PATHOLOGY");
        }

        // get stored data form activity reload
        if(savedInstanceState != null){
            // Keys must match those written in onSaveInstanceState; the booleans restore only the
            // enabled state of each checkbox, not its checked state.
            selected_pathologies_id_list = savedInstanceState.getLongArray("selected_pathologies");
            cb_select_all_top.setEnabled(savedInstanceState.getBoolean("select_all_state"));
            cb_deselect_all_top.setEnabled(savedInstanceState.getBoolean("deselect_all_state"));
        }


        pathology_list_adapter = new Pathology_List_Adapter(pathologieList,this, selected_pathologies_id_list);
        recyclerView.setAdapter(pathology_list_adapter);
        // The search button starts disabled on each view creation, even when a selection was
        // restored; after that, only ChangeSearchButtonStatus, SelectAll and DeselectAll change
        // it.
        btn_search_drugs_from_pathologies.setEnabled(false);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Relies on the adapter built in onCreateView; this array comes back as
        // selected_pathologies_id_list when the view is recreated.
        outState.putLongArray("selected_pathologies", pathology_list_adapter.getPathologies_selected_id_list());
        // save select all state to re enable when get back to pathology fragment
        outState.putBoolean("select_all_state",cb_select_all_top.isEnabled());
        outState.putBoolean("deselect_all_state",cb_deselect_all_top.isEnabled());

    }

// on click
@Override
    public void onClick(View view) {
    int id = view.getId();
    // Each id test is independent; the ids differ, so at most one action runs per click.
    if (view.getId() == R.id.btn_search_drugs_from_pathologies){
        SendSelectedPathologies();
    }

        if( id == R.id.cb_select_all_top){
            SelectAll();
        }

        if( id == R.id.cb_deselect_all_top){
            DeselectAll();
        }


        if( id == R.id.btn_finish_dialog){
            FinishFragment();
        }
    }

    private void SendSelectedPathologies(){


        Intent intent = new Intent(getContext(), Search_Detail_Activity.class);
        // The extra holds the adapter's current selected-id array under the key
        // pathologies_selected, which the detail activity has to read with that same key.
        intent.putExtra(PATHOLOGIES_LIST,pathology_list_adapter.getPathologies_selected_id_list());
        getActivity().startActivity(intent);
    }


    @Override
    public void ChangeSearchButtonStatus(boolean isEnabled) {
        // Contract hook that sets the search button's enabled state directly.
        btn_search_drugs_from_pathologies.setEnabled(isEnabled);
    }

    public boolean IsSearchButtonActive() {
        return btn_search_drugs_from_pathologies.isEnabled();
    }

    public void SelectAll(){
        // With an empty or not-yet-loaded list nothing changes; otherwise the select-all box is
        // disabled so it can't fire again until DeselectAll or SetEnableSelectAll re-enables it.
        if( pathologieList != null && !pathologieList.isEmpty()){
            pathology_list_adapter.SelectAll();
            cb_select_all_top.setEnabled(false);
            ChangeSearchButtonStatus(true);
        }
    }

    public void SetEnableSelectAll(boolean isEnnabled){
        cb_select_all_top.setEnabled(isEnnabled);
    }

    public void DeselectAll(){
        // Undoes what SelectAll set: re-enables select-all, unchecks both boxes and disables
        // search, again only when the list has items.
        if( pathologieList != null && !pathologieList.isEmpty()){
            pathology_list_adapter.DeselectAll();
            SetEnableSelectAll(true);
            ChangeSelectAllCheckState(false);
            ChangDeselctAllCheckState(false);
            ChangeSearchButtonStatus(false);
        }
    }



    public boolean IsSelectAllChecked() {
        return cb_select_all_top.isChecked();
    }

    public void ChangeSelectAllCheckState(boolean checked){
        cb_select_all_top.setChecked(checked);
    }

    public void ChangDeselctAllCheckState(boolean checked ){
        cb_deselect_all_top.setChecked(checked);
    }

    public boolean IsDeselectAllChecked(){
        return cb_deselect_all_top.isChecked();
    }

    // load liste ion Asynchronous way
    public void LoadDataAsynchronously(Long country_id, Long statut_id, Object o, String description) {
        // All four arguments go unchanged to the query task, which is then started with execute.
        Query_Database_Async_getDrugs async_getDrugs = new Query_Database_Async_getDrugs( country_id,  statut_id,  o,  description);
        async_getDrugs.execute();
        Log.i("Async_Category", "async task executed");
    }

    public void notifyDataChangeAsyncResult(List<Pathologie> pathologies, String description){

        // Clearing first makes a repeated result replace the rows rather than append; a null or
        // empty result leaves the list empty, and the adapter is still notified so old rows
        // disappear.
        pathologieList.clear();

        if(pathologies != null && !pathologies.isEmpty()){
            pathologieList.addAll(pathologies);
        }
        pathology_list_adapter.notifyDataSetChanged();
        Log.i("Async_PathologyFrag", "Pathologies loaded async");

    }

    private void FinishFragment(){
        // cancel rather than dismiss, so any cancel listener on the dialog also runs.
        getDialog().cancel();
    }
}
