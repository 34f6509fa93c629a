/*
 * A Robolectric check of the index tab for a visiting Cameroun Médecin: it reads which letter
 * buttons are enabled, then taps one. The expected letters are the initials of the drugs open to
 * that visit. The letter D must start a search screen that lists only Doloran with a count of 1.
 */
package com.lorlanix.genericdrugs;

import static com.lorlanix.genericdrugs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorlanix.genericdrugs.controller.HomeActivity;
import com.lorlanix.genericdrugs.controller.Search_Detail_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the index tab enables the initials of the available drugs and lists a letter's drugs. */
@RunWith(RobolectricTestRunner.class)
public class IndexTabTest {

    @Before
    public void freshProcess() {
        AppTestSupport.resetScreenFlags();
    }

    @Test
    public void aVisitorGetsTheLettersOfAvailableDrugsAndALetterListsItsDrugs() {
        AppTestSupport.startVisit(1L, 1L); // Cameroun, Médecin
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_index);
        Button letterA = home.findViewById(R.id.btn_alphabetic_drug_a);
        waitFor(letterA::isEnabled); // once the category list has loaded

        // Amoxal Artefan Cardival Doloran Fébrinol Pectoral Quinox Tensiol
        String enabled = "";
        // Amoxal and Artefan give A, Cardival C, Doloran D, Fébrinol F, Pectoral P, Quinox Q and
        // Tensiol T, so the expected string is ACDFPQT.
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        for (char c : letters.toCharArray()) {
            // Each letter needs a button named btn_alphabetic_drug_ plus the lower-case letter; an
            // unknown name gives id 0 and a null view.
            int id = home.getResources().getIdentifier("btn_alphabetic_drug_" + Character.toLowerCase(c), "id", home.getPackageName());
            if (home.findViewById(id).isEnabled()) enabled += c;
        }
        // Œ has its own button, named oe, outside the A to Z loop.
        if (home.findViewById(R.id.btn_alphabetic_drug_oe).isEnabled()) enabled += "Œ";
        assertEquals("ACDFPQT", enabled);

        home.findViewById(R.id.btn_alphabetic_drug_d).performClick();
        Search_Detail_Activity results = AppTestSupport.next(home, Search_Detail_Activity.class);
        assertEquals("D", results.getIntent().getStringExtra("starting_letter"));
        RecyclerView rv = results.findViewById(R.id.rv_search_results_search_detail);
        // The results load in the background; the layout then binds the row at position 0.
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertEquals(1, rv.getAdapter().getItemCount()); // Doloran is open to all statuses
        assertEquals("Doloran", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_drug_name_search)).getText().toString());
        assertEquals("1", ((TextView) results.findViewById(R.id.tv_number_drugs_found)).getText().toString());
    }
}
