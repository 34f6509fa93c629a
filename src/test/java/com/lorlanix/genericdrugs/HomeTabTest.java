/*
 * A Robolectric check of a visitor's home tab in country 2, Sénégal, and of where its buttons and
 * the country menu item lead. It checks the drug count and the country names. It also checks that
 * the pathology button shows the Pathologies dialog, that the DCI button starts the search with an
 * empty pathology array, and that the country item opens the settings tab on its user data page.
 */
package com.lorlanix.genericdrugs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorlanix.genericdrugs.controller.Fragments.PathologyFragment;
import com.lorlanix.genericdrugs.controller.HomeActivity;
import com.lorlanix.genericdrugs.controller.Search_Detail_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the home tab of a visitor, its three search buttons and the country item. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void freshProcess() {
        AppTestSupport.resetScreenFlags();
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void aVisitorSeesTheCountryAndOpensPathologiesSearchAndAccountEditing() {
        AppTestSupport.startVisit(2L, 1L);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs what setup posted to the main looper before the labels are read.
        shadowOf(getMainLooper()).idle();
        // The 5 matches getNumberOfDrugs for country 2 in QueryRulesTest.
        assertEquals("5", text(home, R.id.tv_home_frag_update_number_of_drugs));
        assertEquals("Sénégal", text(home, R.id.tv_home_frag_update_user_country));
        Menu menu = ((Toolbar) home.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        assertEquals("Sénégal", menu.findItem(R.id.action_bar_country).getTitle().toString());

        home.findViewById(R.id.btn_home_frag_pathology).performClick();
        shadowOf(getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("Pathologies");
        assertTrue(dialog instanceof PathologyFragment);
        assertTrue(dialog.getDialog().isShowing());
        // The dialog is dismissed and the looper idled so it is gone before the next button is
        // tapped.
        dialog.dismiss();
        shadowOf(getMainLooper()).idle();

        home.findViewById(R.id.btn_home_frag_dci).performClick();
        // The intent is only read, not built, so no search screen is created here.
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(Search_Detail_Activity.class.getName(), search.getComponent().getClassName());
        // assertArrayEquals fails on a null array, so the extra must be present and empty.
        assertArrayEquals(new long[0], search.getLongArrayExtra("pathologies_selected"));

        // Fires the item as a tap would; the idle lets the tab change finish.
        menu.performIdentifierAction(R.id.action_bar_country, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.navigation_settings, ((BottomNavigationView) home.findViewById(R.id.navigation)).getSelectedItemId());
        ViewSwitcher settings = home.findViewById(R.id.vs_settings);
        assertEquals(R.id.sv_settings_user_data_update, settings.getCurrentView().getId());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.Settings_Fragment)).isVisible());
    }
}
