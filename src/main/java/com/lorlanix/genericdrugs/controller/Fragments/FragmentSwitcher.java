package com.lorlanix.genericdrugs.controller.Fragments;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorlanix.genericdrugs.R;

/**
 * This class purpose is to help swap and hide views known as Fragments on the HomeActivity.
 * It allows the real switching between the different Fragments on the container
 * The Fragments added are SearchResultFragment, SettingsFragment, IndexFragment, CategoryFragment and HomeFragmentUpdateSelect
 * Once the fragments are added to the container of view: R.id.ll_home_container, the active fragment is
 * stored to be used in the ShowFragment method
 */

public class FragmentSwitcher {

    //this private variables are used for the  transaction between the Fragments
    //fm: fragment manager which helps to manage the fragments: hiding/ showing and others
    private final FragmentManager fm;
    //fragment transaction to manage the Fragments on the container
    private final FragmentTransaction ft;
    //active fragment the fragment that is active on the view
    private Fragment active;

    //constructor of the FragmentSwitcher to help in switching between the fragment created
    //all the fragments are added to the container, only the home fragment stays visible
    public FragmentSwitcher(Activity activity, FragmentManager fm, FragmentTransaction ft, HomeFragmentUpdateSelect homeFrag, CategoryFragment cFrag, IndexFragment iFrag,SettingsFragment settingsFragment,SearchResultFragment searchResultFragment)
    {
        // The stored transaction is only used for its back stack entry; each switch commits a
        // fresh transaction from the manager.
        this.fm = fm;
        this.ft = ft;
        active = homeFrag;

        // Every fragment is added once and hidden, so switching only toggles visibility and keeps
        // each fragment's state; the tags allow finding them again through the manager.
        fm.beginTransaction().add(R.id.ll_home_container, searchResultFragment, activity.getString(R.string.Search_Result_Fragment)).hide(searchResultFragment).commit();

        fm.beginTransaction().add(R.id.ll_home_container, settingsFragment, activity.getString(R.string.Settings_Fragment)).hide(settingsFragment).commit();

        //hides the index category of the drugs
        fm.beginTransaction().add(R.id.ll_home_container, iFrag, activity.getString(R.string.Index_Fragment)).hide(iFrag).commit();

        //hides the all category
        fm.beginTransaction().add(R.id.ll_home_container, cFrag, activity.getString(R.string.Category_Fragment)).hide(cFrag).commit();

        //the home fragment is add to the container
        fm.beginTransaction().add(R.id.ll_home_container, homeFrag,activity.getString(R.string.Home_Fragment_Update_Select)).commit();

    }

    /**
     * It is this method that helps the interchange between the Fragments. It hides an active fragment and show its replacer
     * @param field is actually used as the tag for the stack so as to go back to representing Fragment When we press the back key
     * @param replacer Fragment that will be showed
     */
    public void ShowFragment(String field, Fragment replacer)
    {
        // The back stack entry goes to the stored transaction, not to the one committed below, so
        // the switch is not put on the back stack.
        if (this.fm != null)
        {

            //sets custom animation during Show / Hide fragment action
            //then make the swapping between the 2 Fragments
            this.fm.beginTransaction()
                    .setCustomAnimations(R.anim.fade_in,R.anim.fade_in)
                    .hide(active)
                    .show(replacer)
                    .commit();

            //the replacer becomes the active fragment
            active = replacer;
            //then adds to the BackStack
            ft.addToBackStack(field);
        }
        else
        {
            //check if an error occurred while getting the fragment manager
            Log.w("ContentValues","ShowFragment: ERROR OCCURED fragment manager empty");
        }
    }

    //this constructor is for activation of the first fragment concerned on the ll_home_container attached to the Activity
    public FragmentSwitcher(FragmentManager fm, FragmentTransaction ft, Fragment active) {
        // No fragments are added here; the caller must have added them to the container already.
        this.fm = fm;
        this.ft = ft;
        this.active = active;
    }
}
