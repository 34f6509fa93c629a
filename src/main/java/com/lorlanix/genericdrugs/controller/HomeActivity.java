/*
 * Hosts the main bottom-navigation screen and the callbacks its fragments use. On first creation
 * onCreate builds a FragmentSwitcher over five new fragment instances. After recreation it
 * recovers those fragments by their string-resource tags and builds the switcher with the one
 * whose navigation id was saved in the bundle. It then decides between session user and visitor,
 * loads the country and status ids and fills the suggestion table. The navigation listener shows
 * fragments through the switcher, clears an active category filter and sets the up button. The
 * fragment callbacks read authentication and visitor ids, toggle the up button, retitle the
 * country menu item and reload fragments by detaching and reattaching them.
 */
package com.lorlanix.genericdrugs.controller;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorlanix.genericdrugs.R;
import com.lorlanix.genericdrugs.controller.Fragments.CategoryFragment;
import com.lorlanix.genericdrugs.controller.Fragments.FragmentSwitcher;
import com.lorlanix.genericdrugs.controller.Fragments.HomeFragmentUpdateSelect;
import com.lorlanix.genericdrugs.controller.Fragments.IndexFragment;
import com.lorlanix.genericdrugs.controller.Fragments.SearchResultFragment;
import com.lorlanix.genericdrugs.controller.Fragments.SettingsFragment;
import com.lorlanix.genericdrugs.model.JavaCustomListHelpers;
import com.lorlanix.genericdrugs.model.MyApplication;
import com.lorlanix.genericdrugs.model.Query_Database_GreenDao;
import com.lorlanix.genericdrugs.model.UserUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class HomeActivity extends AppCompatActivity implements
        MyApplication.StatusNotifications,
        SettingsFragment.SettingsFragmentCallBack,
        IndexFragment.IndexAccessorContract,
        CategoryFragment.CategoryFragContractAccessor {


    /**
     * Same private preferences file and keys as DetailActivity, read here for visitors.
     */
    private static final String FILE_USER_XML = "INVITE";
    private static final String LONG_USER_COUNTRY_ID = "USER_COUNTRY_ID";
    private static final String LONG_USER_STATUT_ID = "USER_STATUT_ID";
    /**
     * When true and the user switches to home, index or settings, the category filter is reset to
     * TOUS and this flag is toggled back to false.
     */
    private Boolean iscategoryFilterActive = false;
    /**
     * Flipped on each SwapFragmentToSettings call.
     */
    private Boolean isSettingsModificationActive = false;
    /**
     * Whether the settings up button is showing. It is saved in the bundle and restored in
     * onCreate so fragmentViewStateRestored can reopen the account-modification view.
     */
    private Boolean isActionbarBackActive = false;

    /**
     * Becomes true in onCreate when the session has a non-null country id.
     */
    private Boolean isAuthenticated = false;

    /**
     * Country used for the action bar title; it comes from the session, from preferences, or from
     * SetActionsBarFromCountryId.
     */
    private Long countryID;

    /**
     * Filled only on the visitor path in onCreate; for a session user both stay null, and the
     * getters return null.
     */
    private Long visitor_country_id;
    private Long visitor_statut_id;

    private final String drug_searched = "";

    /**
     * Saved in onCreateOptionsMenu so SetActionsBarFromCountryId can retitle the item later; it is
     * null until the menu has been created.
     */
    private Menu menu;

    /**
     * True during the 1500 ms window after a first back press; a second press inside that window
     * exits.
     */
    private Boolean back_button_clicked_twice = false;
    private ViewSwitcher vs_settings_pointer;
    private BottomNavigationView navigation;

    private MyApplication myApp;

    private FragmentSwitcher fs;


    /**
     * New instances used on first creation. After recreation each is replaced by the fragment
     * found under its tag, which is null if no fragment carries that tag.
     */
    private HomeFragmentUpdateSelect home_fragment_update_select_obj = new HomeFragmentUpdateSelect();
    private CategoryFragment category_fragment_obj = new CategoryFragment();
    private IndexFragment index_fragment_obj = new IndexFragment();
    private SettingsFragment settings_fragment_obj = new SettingsFragment();
    private SearchResultFragment search_result_fragment_obj = new SearchResultFragment();



    FragmentManager fragment_manager = getSupportFragmentManager();
    /**
     * Bundle key under which the selected bottom-navigation item id is saved.
     */
    private final String SELECTED_FRAGMENT = "selected_fragment";


    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Each case shows its fragment through the switcher, with the fragment's string
            // resource as its name.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    fs.ShowFragment(getString(R.string.Home_Fragment_Update_Select), home_fragment_update_select_obj);

                    if (iscategoryFilterActive) {
                        //Reset the filter of the Category
                        category_fragment_obj.filterCategoryFragmentAdapterOnForm(JavaCustomListHelpers.DrugsForm.TOUS.getEnumFormId());
                        // The flag is true here, so the toggle sets it to false once the filter
                        // has been cleared.
                        iscategoryFilterActive = !iscategoryFilterActive;
                    }

                    if(isActionbarBackActive){
                        setActionBarBackButtonState(false);
                    }
                    return true;
                case R.id.navigation_index:
                    fs.ShowFragment(getString(R.string.Index_Fragment), index_fragment_obj);

                    if (iscategoryFilterActive) {
                        //Reset the filter of the Category
                        category_fragment_obj.filterCategoryFragmentAdapterOnForm(JavaCustomListHelpers.DrugsForm.TOUS.getEnumFormId());
                        iscategoryFilterActive = !iscategoryFilterActive;
                    }

                    if(isActionbarBackActive){
                        setActionBarBackButtonState(false);
                    }
                    return true;
                case R.id.navigation_category:
                    fs.ShowFragment(getString(R.string.Category_Fragment), category_fragment_obj);

                    if(isActionbarBackActive){
                        setActionBarBackButtonState(false);
                    }
                    return true;
                case R.id.navigation_settings:
                    fs.ShowFragment(getString(R.string.Settings_Fragment), settings_fragment_obj);

                    if (iscategoryFilterActive) {
                        //Reset the filter of the Category
                        category_fragment_obj.filterCategoryFragmentAdapterOnForm(JavaCustomListHelpers.DrugsForm.TOUS.getEnumFormId() );
                        iscategoryFilterActive = !iscategoryFilterActive;
                    }

                    // Unlike the other tabs, settings keeps the up arrow on when the account view
                    // was active.
                    if(isActionbarBackActive){
                        setActionBarBackButtonState(true);
                    }
                    return true;
            }
            // An unknown item id returns false, so the navigation bar does not select it.
            return false;
        }
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.home_actionbar, menu);

        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // The country and location items both open the account view under settings; the item is
        // still passed to the superclass afterwards.
        if (menuItem.getItemId() == R.id.action_bar_country || menuItem.getItemId() == R.id.action_bar_location) {

            SwapFragmentToSettings();

        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Reopens the account-modification view when the restored flag says the up button was showing.
     * It then hides the up arrow unless the settings tab is the selected one.
     */
    public void fragmentViewStateRestored() {

        //Check if the actionbar was present before death
        if(isActionbarBackActive){
            settings_fragment_obj.ShowAcountModificationView(this);
        }


        if (navigation.getSelectedItemId() != R.id.navigation_settings) {
            setActionBarBackButtonState(false);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outstate) {
        super.onSaveInstanceState(outstate);
        // The variable is saved with its state so that it could be retrieved later.
        outstate.putInt(SELECTED_FRAGMENT, navigation.getSelectedItemId());

        //Save the state of actionbar
        outstate.putBoolean("is_actionbar_active", isActionbarBackActive);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myApp = ((MyApplication) HomeActivity.this.getApplication());

        myApp.setmCurrentActivity(this);

        setContentView(R.layout.activity_home);

        UserUtils.USERSESSION user_session = null;


        //Sets the default Fragment
        if (savedInstanceState == null) {
            // First creation: the switcher receives this activity, the manager, a new transaction
            // and all five fragments.
            fs = new FragmentSwitcher(this, getSupportFragmentManager(), getSupportFragmentManager().beginTransaction(),
                    home_fragment_update_select_obj,
                    category_fragment_obj,
                    index_fragment_obj,
                    settings_fragment_obj,
                    search_result_fragment_obj);

        } else {

            // The flag is restored from the saved bundle on recreation.
            isActionbarBackActive = savedInstanceState.getBoolean("is_actionbar_active");

            // Stays null if the saved item id matches none of the four tabs.
            Fragment desired_fragment = null;

            //Recover the fragments by their tags after recreation
            home_fragment_update_select_obj = (HomeFragmentUpdateSelect) getSupportFragmentManager().findFragmentByTag(getString(R.string.Home_Fragment_Update_Select));
            category_fragment_obj = (CategoryFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.Category_Fragment));
            index_fragment_obj = (IndexFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.Index_Fragment));
            settings_fragment_obj = (SettingsFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.Settings_Fragment));
            search_result_fragment_obj = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.Search_Result_Fragment));


            // Maps the saved navigation id to the fragment recovered under its tag.
            switch (savedInstanceState.getInt(SELECTED_FRAGMENT)) {
                case R.id.navigation_home:
                    desired_fragment = home_fragment_update_select_obj;
                    break;
                case R.id.navigation_index:
                    desired_fragment = index_fragment_obj;
                    break;
                case R.id.navigation_category:
                    desired_fragment = category_fragment_obj;
                    break;
                case R.id.navigation_settings:
                    desired_fragment = settings_fragment_obj;
                    break;
            }

            // On recreation the switcher is given only the fragment to show, without the activity.
            fs = new FragmentSwitcher(getSupportFragmentManager(), getSupportFragmentManager().beginTransaction(),
                    desired_fragment);

        }



        if (myApp != null) {
            user_session = myApp.getUsersession();
        }

        //Check if user is authenticated or not
        if(user_session.getCountry_id() != null) {
            // A non-null country id counts as authenticated, even 0, while onBackPressed requires
            // a nonzero one. The toggle moves the flag from its initial false to true.
            countryID = user_session.getCountry_id();
            isAuthenticated = !isAuthenticated;
        }else{
            // Visitor ids come from preferences, each defaulting to 0 when its key is missing.
            visitor_country_id = getSharedPreferences(FILE_USER_XML, MODE_PRIVATE).getLong(LONG_USER_COUNTRY_ID, 0);
            countryID = visitor_country_id;
            visitor_statut_id = getSharedPreferences(FILE_USER_XML, MODE_PRIVATE).getLong(LONG_USER_STATUT_ID, 0);
        }
        //Fill the search suggestions for the session's country and status
        Query_Database_GreenDao.fillSuggestionsTable(countryID, isAuthenticated ? user_session.getStatut_id() : visitor_statut_id);

        // The listener is attached only after the fragments and switcher exist, because it uses
        // both.
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);


    }

    @Override
    public void onBackPressed() {


        //Close the app
        UserUtils.USERSESSION user_session = myApp.getUsersession();

        //Checks if user is authenticated or not
        if ((user_session.getCountry_id() != null) && (user_session.getCountry_id() != 0)) {

            // Only a session user with a nonzero country gets the double-press exit. A second
            // press inside the window calls finishAffinity, which finishes this activity and those
            // below it in the task. Visitors get the default back behaviour.
            if (back_button_clicked_twice) {
                finishAffinity();
            } else {
                back_button_clicked_twice = !back_button_clicked_twice;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

                // Clears the flag 1500 ms later on the main thread, so a press after that starts a
                // new window.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        back_button_clicked_twice = false;
                    }
                }, 1500);

            }
        } else {
            super.onBackPressed();
        }

    }



    /**
     * Opens the account view in the settings fragment, then selects the settings tab. Selecting
     * the tab runs the navigation listener, which shows that fragment.
     */
    private void SwapFragmentToSettings() {

        settings_fragment_obj.ShowAcountModificationView(this);

        try {
            navigation.setSelectedItemId(R.id.navigation_settings);
        } catch (Exception e) {
            throw e;
        }

        isSettingsModificationActive = !isSettingsModificationActive;
    }

    //Called After onCreateOptionsMenu
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Runs each time the menu is prepared and retitles the country item from countryID.
        SetActionsBarCountry(countryID, menu);

        return super.onPrepareOptionsMenu(menu);
    }

    private void SetActionsBarCountry(Long countryID, Menu menu) {
        // Looks up the country's name in the database and uses it as the title of the country menu
        // item.
        String countryName = Query_Database_GreenDao.getCountryName(countryID);
        MenuItem menuItem = menu.findItem(R.id.action_bar_country);
        menuItem.setTitle(countryName);
    }

    @Override
    public void KeepRefSettingsViewSwitcher(ViewSwitcher vs_settings) {
        // Stored so onSupportNavigateUp can read and step back the settings switcher; up presses
        // assume it has been set.
        this.vs_settings_pointer = vs_settings;
    }

    @Override
    public void ShowActionBarBackButton() {

        // Tints the back icon with SRC_ATOP in the login text colour, then makes it the up
        // indicator. The method enables and shows the bar and records that the up button is
        // active.
        Drawable initial_drawable = getResources().getDrawable(R.drawable.back_icon_image);
        int color = getResources().getColor(R.color.color_login_text);
        initial_drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);


        getSupportActionBar().setHomeAsUpIndicator(initial_drawable);

        setActionBarBackButtonState(true);

        getSupportActionBar().show();


        if(!isActionbarBackActive){
            isActionbarBackActive = true;
        }
    }

    @Override
    public boolean isUserAuthenticated() {
        return isAuthenticated;
    }

    @Override
    public Long getVisitorCountryId() {
        return this.visitor_country_id;
    }

    @Override
    public Long getVisitorStatutId() {
        return this.visitor_statut_id;
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Acts only when the settings switcher shows one of its two update views. It steps back
        // one view, hides the arrow, updates the settings fragment's static state and flips the
        // flag. It returns true in every case, so no default up navigation happens.
        if ((vs_settings_pointer.getCurrentView().getId() == R.id.sv_settings_user_data_update) || vs_settings_pointer.getCurrentView().getId() == R.id.rl_settings_user_data_update) {
            ChangeViewOfViewSwitcher();
            setActionBarBackButtonState(false);
            SettingsFragment.changeViewState();
            isActionbarBackActive = !isActionbarBackActive;
        }
        return true;
    }

    public void setActionBarBackButtonState(boolean state) {


        getSupportActionBar().setDisplayHomeAsUpEnabled(state);

    }

    // Brings the settings view switcher back to its previous view
    private void ChangeViewOfViewSwitcher() {
        vs_settings_pointer.showPrevious();
    }

    @Override
    public void SetActionsBarFromCountryId(Long country_id) {
        countryID = country_id;
        SetActionsBarCountry(country_id, menu);
    }

    /**
     * Reloads the home and category fragments
     */
    @Override
    public void ReloadViews() {
        // Both fragments are found by tag and each gets its own detach-then-attach transaction,
        // which rebuilds its view. Both must already be in the manager.
        Fragment home_fragment = getSupportFragmentManager().findFragmentByTag(getString(R.string.Home_Fragment_Update_Select));
        Fragment category_fragment = getSupportFragmentManager().findFragmentByTag(getString(R.string.Category_Fragment));

        FragmentTransaction ft_home = getSupportFragmentManager().beginTransaction();
        FragmentTransaction ft_cat = getSupportFragmentManager().beginTransaction();

        ft_home.detach(home_fragment);
        ft_home.attach(home_fragment);
        ft_home.commit();

        ft_cat.detach(category_fragment);
        ft_cat.attach(category_fragment);
        ft_cat.commit();

    }

    /**
     * Detach and reattach the fragment to reload its view
     * @param fragment the fragment to reload
     */
    @Override
    public void ReloadView(Fragment fragment){
        // Detach followed by attach in one transaction destroys and recreates only the fragment's
        // view; the fragment instance is kept.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.detach(fragment);
        ft.attach(fragment);
        ft.commit();

    }

    public void notifyUserListIsEmpty(String list_name) {
        // Shows the name of the empty list in a short toast.
        Toast.makeText(this, "LIST IS EMPTY FOR " + list_name, Toast.LENGTH_SHORT).show();
    }

    public MyApplication getMyApplication() {
        return this.myApp;
    }

    @Override
    public String[] GetDrugNamesFromCategory() {
        // Delegates to the category fragment for the names of the drugs it currently lists.
        return category_fragment_obj.GetNamesDrugListAvailable();
    }

    @Override
    public void DrugsListAvailable() {
        // Forwards the notice that drugs are available to the index fragment.
        index_fragment_obj.DrugListAvailable();
    }

    public String getDrug_searched() {
        return this.drug_searched;
    }

}
