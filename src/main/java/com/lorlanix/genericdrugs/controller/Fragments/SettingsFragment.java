/*
 * Shows account and database settings, plus a form that either registers a new user or edits the
 * signed-in one. onCreate builds two cursor adapters and starts their loaders, so onCreateView can
 * attach them to the country and status spinners and then take the current user from the session
 * or visitor ids from HomeActivity. A ViewSwitcher flips between the summary view and the edit
 * form. The form's save button is enabled by an empty-field or changed-value check, driven by text
 * watchers and spinner selections. Saving writes through UserUtils, then refreshes the summary and
 * asks HomeActivity to reload its views.
 */
package com.lorlanix.genericdrugs.controller.Fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.lorlanix.genericdrugs.R;
import com.lorlanix.genericdrugs.controller.Adapters.MyCursorAdapter;
import com.lorlanix.genericdrugs.controller.Adapters.MyCursorAdapterStatut;
import com.lorlanix.genericdrugs.controller.HomeActivity;
import com.lorlanix.genericdrugs.controller.Loaders.MyCursorLoader;
import com.lorlanix.genericdrugs.controller.Loaders.MyCursorLoaderStatut;
import com.lorlanix.genericdrugs.model.MyApplication;
import com.lorlanix.genericdrugs.model.UserUtils;
import com.lorlanix.genericdrugs.model.bean.Utilisateur;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;

public class SettingsFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Preference key for the auto-sync flag. loadRegisteredUserData reads it with false as the
     * default, while onCheckedChanged hands each new state to MyApplication.setUserSettings.
     */
    private static final String USERSETTINGS_SyncAuto = "IS_SYNC_AUTO";
    private MyCursorAdapter pays_in_spinner_CAD;
    /**
     * Signed-in user loaded from the session. Null means visitor mode, where the save button
     * registers a new account instead of updating one.
     */
    private Utilisateur user;
    private Spinner sp_settings_statut;
    private Spinner sp_settings_country;
    private EditText et_settings_user_name;
    private EditText et_settings_user_surname;
    private EditText et_settings_user_email;
    private EditText et_settings_user_phone;
    private TextView tv_settings_user_account_profile;
    private TextView tv_settings_user_email;
    private TextView tv_settings_user_status_name;
    private TextView tv_settings_frag_app_db_version;
    private TextInputEditText tie_settings_user_password;
    private MyCursorAdapterStatut specialite_in_spinner_CAD;
    private Switch sw_settings_sync_auto;
    private Button btn_settings_account_action;
    private Button btn_settings_drug_export_action;
    private Button btn_settings_user_data_update;
    private Button btn_settings_database_manual_sync;
    private Button cv_notify_sync_available;
    private ViewSwitcher vs_settings;

    /**
     * Ids chosen in the spinners, where 0 means unset. Both must be non-zero before the visitor
     * summary or the visitor form is filled.
     */
    private Long selected_country_id = 0L;
    private Long selected_statut_id = 0L;
    private int app_db_version;
    private boolean isAppUpdatable = false;
    /**
     * Static, so it is shared by every instance of this fragment. The text watcher re-checks the
     * save button only while it is true, and LoadSpinnersAndAuthUser and changeViewState each flip
     * it.
     */
    private static Boolean isViewModified = false;

    static Boolean isEmailAndPasswordChanged = false;



    /**
     * This method controls the state of the save button
     * If the user login fields are empty, the button is disabled
     * When all required fields are filed in, the button is enabled and the user can proceed with creating the account
     * @param mBtnSetings The button whose state must be controlled
     */
    private void checkFieldsForEmptyValues(Button mBtnSetings){
        // Surname is read but is not part of the test, so the button enables with an empty surname
        // as long as email, name, password and phone are all non-empty.
        String phone = et_settings_user_phone.getText().toString();
        String email = et_settings_user_email.getText().toString();
        String name = et_settings_user_name.getText().toString();
        String surname = et_settings_user_surname.getText().toString();
        String pass = tie_settings_user_password.getText().toString();

        if ((!email.equals("")) && (!name.equals("")) && (!pass.equals("")) && (!phone.equals(""))){
            mBtnSetings.setEnabled(true);
            mBtnSetings.setAlpha(1);
        }else {
            mBtnSetings.setEnabled(false);
            // Alpha 0.6 dims the disabled button; alpha 1 restores it.
            mBtnSetings.setAlpha((float) 0.6);
        }
    }

    /**
     * This method controls the state of the save button when updating user informations
     * @param mBtnSetings The button whose state must be controlled
     * @param mUser The user whose stored values are compared with the fields
     */
    private void checkFieldsForModifiedValues(Button mBtnSetings, Utilisateur mUser){
        String text = et_settings_user_phone.getText().toString();
        String email = et_settings_user_email.getText().toString();
        String name = et_settings_user_name.getText().toString();
        String surname = et_settings_user_surname.getText().toString();
        String pass = tie_settings_user_password.getText().toString();
        // getSelectedItemId returns the cursor row id, boxed here so that equals compares it by
        // value with the stored Long ids.
        Long id_statut = sp_settings_statut.getSelectedItemId();
        Long id_pays = sp_settings_country.getSelectedItemId();

        if(mUser != null){
            // The button is disabled only when all seven values match the stored user. Editing a
            // field and then restoring its old value disables it again.
            if((email.equals(mUser.getEmail())) && (name.equals(mUser.getNom())) && (pass.equals(mUser.getPassword()))
                    && (text.equals(mUser.getTelephone())) && (surname.equals(mUser.getPrenom()))
                    && (mUser.getIdstatut().equals(id_statut)) && (mUser.getIdpays().equals(id_pays)) ){
                mBtnSetings.setEnabled(false);
                mBtnSetings.setAlpha((float) 0.6);
            }else {
                mBtnSetings.setEnabled(true);
                mBtnSetings.setAlpha(1);
            }
        }else {
            // With no user loaded the form acts as a registration form, so the rule falls back to
            // requiring filled fields.
            checkFieldsForEmptyValues(btn_settings_user_data_update);
        }
    }


    /**
     * TextWatcher for listening EditText to update the state of the save button
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Skipped while isViewModified is false, so setText calls made before the flag is
            // flipped leave the button untouched.
            if (isViewModified){
                checkFieldsForModifiedValues(btn_settings_user_data_update, user);
            }
        }

    };

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public SettingsFragment() { }

    public interface SettingsFragmentCallBack {
        /**
         * Callback passed on to the {@link HomeActivity} when initialized to,
         * thus allowing it to call to its owner context/Activity and get some data
         */
        void KeepRefSettingsViewSwitcher(ViewSwitcher mCustomViewSwitcher);
        void ShowActionBarBackButton();
        boolean isUserAuthenticated();
        void ReloadViews();
        void SetActionsBarFromCountryId(Long countryId);
        Long getVisitorCountryId();
        Long getVisitorStatutId();
        void ReloadView(Fragment fragment);
    }

    public interface HomeFragmentCallBacksSettings{
        void ReloadLayoutView();
        void ReloadView(Long cat_request);
    }


    /**
     * Views are found and wired here. The adapters were already created in onCreate, which runs
     * before this method, so the spinners get non-null adapters.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        sp_settings_statut = (Spinner) rootView.findViewById(R.id.sp_settings_statut);
        sp_settings_country = (Spinner) rootView.findViewById(R.id.sp_settings_country);
        et_settings_user_name = (EditText) rootView.findViewById(R.id.et_settings_user_name);
        et_settings_user_surname = (EditText) rootView.findViewById(R.id.et_settings_user_surname);
        et_settings_user_email = (EditText) rootView.findViewById(R.id.et_settings_user_email);
        et_settings_user_phone = (EditText) rootView.findViewById(R.id.et_settings_user_phone);
        tie_settings_user_password = (TextInputEditText) rootView.findViewById(R.id.tie_settings_user_password);
        tv_settings_user_account_profile = (TextView) rootView.findViewById(R.id.tv_settings_user_account_profile);
        tv_settings_user_email = (TextView) rootView.findViewById(R.id.tv_settings_user_email);
        tv_settings_user_status_name = (TextView) rootView.findViewById(R.id.tv_settings_user_status_name);
        tv_settings_frag_app_db_version = (TextView) rootView.findViewById(R.id.tv_settings_frag_app_db_version);
        sw_settings_sync_auto = (Switch) rootView.findViewById(R.id.sw_settings_sync_auto);
        btn_settings_account_action =(Button) rootView.findViewById(R.id.btn_settings_account_action);
        btn_settings_drug_export_action = (Button) rootView.findViewById(R.id.btn_settings_drug_export_action);
        btn_settings_user_data_update = (Button) rootView.findViewById(R.id.btn_settings_user_data_update);
        btn_settings_database_manual_sync = (Button) rootView.findViewById(R.id.btn_settings_database_manual_sync);
        cv_notify_sync_available = (Button) rootView.findViewById(R.id.cv_notify_sync_available);

        vs_settings = (ViewSwitcher) rootView.findViewById(R.id.vs_settings);

        // Set the adapters for the layout spinners
        sp_settings_statut.setAdapter(specialite_in_spinner_CAD);
        sp_settings_country.setAdapter(pays_in_spinner_CAD);

        // Set on Item selected listeners
        sp_settings_statut.setOnItemSelectedListener(this);
        sp_settings_country.setOnItemSelectedListener(this);

        // Add onClick listeners to buttons
        btn_settings_account_action.setOnClickListener(this);
        btn_settings_drug_export_action.setOnClickListener(this);
        btn_settings_user_data_update.setOnClickListener(this);
        btn_settings_database_manual_sync.setOnClickListener(this);

        sw_settings_sync_auto.setOnCheckedChangeListener(this);

        // The host is cast directly to HomeActivity. With no activity attached, the ids stay at 0
        // and no user is loaded.
        HomeActivity callBack = (HomeActivity) getActivity();

        if(callBack != null){

            // HomeActivity keeps the switcher so it can work with the settings views from outside
            // this fragment.
            callBack.KeepRefSettingsViewSwitcher(vs_settings);

            if(callBack.isUserAuthenticated()){
                UserUtils.USERSESSION usersession = callBack.getMyApplication().getUsersession();

                // A session counts only when both its country and status ids are non-zero.
                // Otherwise user stays null and the ids stay at 0.
                if(((usersession.getCountry_id() != 0L) && (usersession.getStatut_id() != 0L))){
                    try {
                        // Loads the full user record by the session's email and password. Any
                        // exception leaves user null and the ids at 0.
                        user = UserUtils.getUser(usersession.getuser_email(), usersession.getuser_password());
                        // set the selected country and statut id from the loaded user
                        selected_statut_id = user.getIdstatut();
                        selected_country_id = user.getIdpays();
                    }catch (Exception e){

                    }
                }
            }else {
                // else set our Id values from HomeActivity
                selected_country_id = callBack.getVisitorCountryId();
                selected_statut_id = callBack.getVisitorStatutId();
            }
        }

        // set the TextWatchers
        et_settings_user_name.addTextChangedListener(mTextWatcher);
        et_settings_user_surname.addTextChangedListener(mTextWatcher);
        et_settings_user_email.addTextChangedListener(mTextWatcher);
        et_settings_user_phone.addTextChangedListener(mTextWatcher);
        tie_settings_user_password.addTextChangedListener(mTextWatcher);

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object holds the database version, the update flag and the user settings
        // used elsewhere in this fragment.
        MyApplication myApplication = ((MyApplication) getActivity().getApplication());

        if(myApplication != null){
            // send a reference to this fragment to our MyApplication
            // so that this fragment can be reloaded when the database updates
            myApplication.setSettingsFragmentPt(myApplication, this);
        }

        // Cached so that loadRegisteredUserData and ReloadView can rewrite the version label.
        app_db_version = myApplication.getAPP_DB_VERSION();

        isAppUpdatable = myApplication.isISDBUDATABLE();

        // Create a cursor adapter for the spinner
        // Set the layout for the data to be used
        // set the context
        pays_in_spinner_CAD = new MyCursorAdapter(getContext(), getResources().getString(R.string.settings));
        specialite_in_spinner_CAD = new MyCursorAdapterStatut(getContext(), getResources().getString(R.string.settings));

        // Initialise the loaders for each spinner
        LoaderManager.getInstance(this).initLoader(1, null, this);
        LoaderManager.getInstance(this).initLoader(2, null, this);

    }

    /**
     * Fills the summary view. For a loaded user it shows the email, status name and edit-account
     * label, and enables the sync switch with its saved state. For a visitor with both ids set, it
     * hides the email and disables manual sync and the switch. Nothing changes for a visitor with
     * an unset id.
     */
    private void loadRegisteredUserData(){

        // Load database information
        changeAppVersionTextAndSyncStatus(app_db_version, isAppUpdatable);


        if(user != null){

            if(user.getIdstatut() != 0L && user.getIdstatut() != 0L){

                tv_settings_user_account_profile.setText(R.string.user_account_profile);

                if(tv_settings_user_email.getVisibility() == View.GONE){
                    tv_settings_user_email.setVisibility(View.VISIBLE);
                }
                tv_settings_user_email.setText(user.getEmail());
                tv_settings_user_status_name.setText(UserUtils.getUserStatut(user.getIdstatut()));
                btn_settings_account_action.setText(getActivity().getString(R.string.term_modifier_compte));

                HomeActivity activity = (HomeActivity) getActivity();

                // Manual sync is offered only when MyApplication has reported a database update.
                if(isAppUpdatable){
                    btn_settings_database_manual_sync.setEnabled(true);
                }else {
                    btn_settings_database_manual_sync.setEnabled(false);
                }
                sw_settings_sync_auto.setEnabled(true);
                // The default of false means auto-sync reads as off until a value has been stored.
                sw_settings_sync_auto.setChecked(activity.getMyApplication().getUser_settings().getBoolean(USERSETTINGS_SyncAuto, false));

            }

        }else{

            if((selected_country_id != 0L) && (selected_statut_id != 0L)){


                tv_settings_user_account_profile.setText(R.string.visitor_profile);
                tv_settings_user_email.setVisibility(View.GONE);
                tv_settings_user_status_name.setText(UserUtils.getUserStatut(selected_statut_id));
                btn_settings_database_manual_sync.setEnabled(false);
                sw_settings_sync_auto.setEnabled(false);
            }

        }
    }

    /**
     * Prepares the edit form before it is shown. It fills the fields from the loaded user, or
     * blanks them for a visitor, and selects the matching spinner rows.
     */
    private void LoadSpinnersAndAuthUser() {

        if(user != null){

            // if the user has a status and country id set
                if(user.getIdstatut() != 0L && user.getIdpays() != 0L){

                try{
                    et_settings_user_name.setText(user.getNom());
                    et_settings_user_surname.setText(user.getPrenom());
                    et_settings_user_email.setText(user.getEmail());
                    et_settings_user_phone.setText(user.getTelephone());
                    tie_settings_user_password.setText(user.getPassword());

                }catch (Exception e){

                }finally {
                    //set the spinners
                    sp_settings_statut.setSelection(user.getIdstatut().intValue() - 1);
                    sp_settings_country.setSelection(user.getIdpays().intValue() - 1);
                }
            }

        }else{
            if((selected_country_id != 0L) && (selected_statut_id != 0L)) {

                //reset values for the EditText Views
                et_settings_user_name.setText("");
                et_settings_user_surname.setText("");
                et_settings_user_email.setText("");
                et_settings_user_phone.setText("");

                //set the spinners
                sp_settings_statut.setSelection(selected_statut_id.intValue() - 1);
                sp_settings_country.setSelection(selected_country_id.intValue() - 1);

            }
        }
        // Flipped after the setText calls so those calls did not trigger the watcher check. The
        // explicit check below then sets the button's starting state.
        isViewModified = !isViewModified;
        checkFieldsForModifiedValues(btn_settings_user_data_update, user);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadRegisteredUserData();
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {

        // Id 1 yields the country loader, and every other id, including 2, yields the status
        // loader.
        if (id == 1){   return new MyCursorLoader(getContext()); }
        else {  return new MyCursorLoaderStatut(getContext());  }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // The cursor is routed by loader class rather than by id. swapCursor gives the rows to the
        // adapter behind the matching spinner.
        if (loader instanceof MyCursorLoader){
            pays_in_spinner_CAD.swapCursor(cursor);
        }else if (loader instanceof MyCursorLoaderStatut) {
            specialite_in_spinner_CAD.swapCursor(cursor);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Dropping the cursor on reset stops the adapters from holding data the loader is
        // releasing.
        if (loader instanceof MyCursorLoader){
            pays_in_spinner_CAD.swapCursor(null);
        }else if (loader instanceof MyCursorLoaderStatut) {
            specialite_in_spinner_CAD.swapCursor(null);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {

        // Both spinners share this listener, and any spinner other than the status one is treated
        // as the country spinner.
        int view_id = adapterView.getId();

        if (view_id == sp_settings_statut.getId()){
            selected_statut_id = id;
            // Without a user, the selection is only stored and the save button is not re-checked
            // here.
            if((user != null)){
                checkFieldsForModifiedValues(btn_settings_user_data_update, user);
            }
        }else{
            selected_country_id = id;
            if((user != null)){
                checkFieldsForModifiedValues(btn_settings_user_data_update, user);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Shows the back button, then switches to the edit form only when the form is not already
     * showing. Filling the form first means it is populated when it appears.
     */
    public void ShowAcountModificationView(HomeActivity mCallback){
        mCallback.ShowActionBarBackButton();

        // Either of these two ids marks the edit form as the current view.
        if(!(vs_settings.getCurrentView().getId() == R.id.sv_settings_user_data_update ||
                vs_settings.getCurrentView().getId() == R.id.rl_settings_user_data_update)){

            //perform Spinners configuration and loadUser in accordance with the current user values
            this.LoadSpinnersAndAuthUser();

            vs_settings.showNext();
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        ((HomeActivity)getActivity()).fragmentViewStateRestored();
    }

    /**
     * When the summary view is showing, hides the action-bar back button through HomeActivity.
     * Otherwise nothing changes.
     */
    public void ReturnViewsToCorrectState(){
        //if the current View is sv_account_info_view
        if(vs_settings.getCurrentView().getId() == R.id.sv_account_info_view
                && vs_settings.getCurrentView().getId() == R.id.sv_account_info_view){

            HomeActivity mCallback = (HomeActivity) getActivity();

            if(mCallback != null){
                mCallback.setActionBarBackButtonState(false);
            }
        }

    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        HomeActivity mCallback = (HomeActivity) getActivity();

        // Clicks are dispatched by view id. The export button also has this listener but falls
        // through to default.
        switch (id){

            case R.id.btn_settings_account_action:
                if(mCallback != null){
                    // opens the edit User data view
                    ShowAcountModificationView(mCallback);
                }
                break;
            case R.id.btn_settings_database_manual_sync:
                if(mCallback != null){
                    // Starts the database update through MyApplication. The button is enabled only
                    // when an update is available.
                    mCallback.getMyApplication().updateDatabase();
                }
                break;
            case R.id.btn_settings_user_data_update:
                saveButtonAction();
                break;
            default:
                break;
        }
    }

    /**
     * Lets other code flip the shared isViewModified flag, which turns the text watcher's checks
     * on or off.
     */
    public static void changeViewState(){
        isViewModified = !isViewModified;
    }

    /**
     * Updates an existing user or registers a new one. In both cases it then refreshes the
     * session, the summary view, the save button and HomeActivity.
     */
    private void saveButtonAction() {

        if(user != null){
            this.updateUserData();

            if(UserUtils.saveUserData(user, getContext())){
                // Once saved, the stored values match the form, so this re-check disables the
                // button.
                checkFieldsForModifiedValues(btn_settings_user_data_update, user);
            }

        }else{

            // Adds the User to the main database
            if(UserUtils.RegisterUser(et_settings_user_email.getText().toString(), et_settings_user_name.getText().toString(),
                    et_settings_user_surname.getText().toString(), tie_settings_user_password.getText().toString(),
                    sp_settings_statut.getSelectedItemId(), sp_settings_country.getSelectedItemId(),
                    et_settings_user_phone.getText().toString(), ((HomeActivity) getActivity()).getMyApplication())){

                // Checks the login session of the new user
                if(UserUtils.CheckLoginUsersession(getContext())){

                    try {
                        user = UserUtils.getUser(et_settings_user_email.getText().toString(),
                                tie_settings_user_password.getText().toString());
                        Toast.makeText(getContext(),  "New User Created !", Toast.LENGTH_LONG).show();
                    }catch (Exception e){
                        Toast.makeText(getContext(),  "Error Occured !", Toast.LENGTH_LONG).show();
                    }

                }else{
                    Toast.makeText(getContext(),  "Error Occured !", Toast.LENGTH_LONG).show();

                }

            }
        }

        // Runs after both branches so that the session reflects the saved or new user before the
        // views reload.
        UserUtils.setUserSession(getContext());
        loadRegisteredUserData();
        checkFieldsForModifiedValues(btn_settings_user_data_update, user);
        // When a user exists, the action bar is set for that user's country before HomeActivity
        // reloads all views.
        if(user != null) ((HomeActivity)getActivity()).SetActionsBarFromCountryId(user.getIdpays());
        ((HomeActivity)getActivity()).ReloadViews();

    }

    /**
     * Copies every form value into user. Callers must have checked that user is non-null.
     */
    private void updateUserData(){
        user.setNom(et_settings_user_name.getText().toString());
        user.setPrenom(et_settings_user_surname.getText().toString());
        user.setEmail(et_settings_user_email.getText().toString());
        user.setTelephone(et_settings_user_phone.getText().toString());
        user.setPassword(tie_settings_user_password.getText().toString());
        user.setIdstatut(sp_settings_statut.getSelectedItemId());
        user.setIdpays(sp_settings_country.getSelectedItemId());
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each toggle goes straight to MyApplication for storage, which is where
        // loadRegisteredUserData reads it back.
        MyApplication myApplication =   ((HomeActivity)getActivity()).getMyApplication();
        if(myApplication != null){
            myApplication.setUserSettings(isChecked);
        }
    }

    /**
     * Public entry point that refreshes the version label and sync controls for a given database
     * version and update availability.
     */
    public void ReloadView(int db_version, boolean isDbUpdateable){

        btn_settings_database_manual_sync.setEnabled(isDbUpdateable);

        app_db_version = db_version;

        this.changeAppVersionTextAndSyncStatus(app_db_version, isDbUpdateable);
    }

    /**
     * Rewrites the version number inside the existing label texts without needing their full
     * wording.
     */
    private void changeAppVersionTextAndSyncStatus(int db_version, boolean isDbUpdateable) {

        String sync_button_txt = btn_settings_database_manual_sync.getText().toString();

        String database_update_Text = tv_settings_frag_app_db_version.getText().toString();
        // The label is split on single spaces and its second word is taken as the version. The
        // text therefore needs at least two words, or the index throws.
        String[] texts_splt_array =  database_update_Text.split(" ");

        String new_version_text = String.format(Locale.getDefault(), "%d", db_version);
        // replaceFirst treats the old word as a regular expression and replaces its first match.
        // For example, with the text "Version 3" and db_version 4, the label becomes "Version 4".
        database_update_Text = database_update_Text.replaceFirst(texts_splt_array[1], new_version_text);
        tv_settings_frag_app_db_version.setText(database_update_Text);

        new_version_text = String.format(Locale.getDefault(), "%d", db_version);
        // On the button the version is the third space-separated word, so its text needs at least
        // three words.
        sync_button_txt = sync_button_txt.replaceFirst(sync_button_txt.split(" ")[2], new_version_text);
        btn_settings_database_manual_sync.setText(sync_button_txt);

        // The notice control is enabled only while a database update is available.
        cv_notify_sync_available.setEnabled(isDbUpdateable);

    }
}
