/*
 * Robolectric checks of the category tab, each run after clearing the static settings flag. The
 * first test signs in a Cameroun pharmacist and switches the bottom navigation to the category
 * tab. It waits for the list to fill and lays it out so every row is bound, then checks the order,
 * one row's fields, and that tapping the row starts DetailActivity with the drug id. The second
 * test adds a drug with no form straight into the database, starts a visit, and follows that drug
 * through the category, related and search lists, each of which must show it with no icon.
 */
package com.lorlanix.genericdrugs;

import static com.lorlanix.genericdrugs.AppTestSupport.laidOut;
import static com.lorlanix.genericdrugs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorlanix.genericdrugs.controller.DetailActivity;
import com.lorlanix.genericdrugs.controller.HomeActivity;
import com.lorlanix.genericdrugs.controller.Search_Detail_Activity;
import com.lorlanix.genericdrugs.model.MyApplication;

import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 10: the category tab lists the drugs open to the session and opens their detail. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {

    /**
     * Robolectric keeps static fields between tests in one process, so the flag is cleared before
     * each test.
     */
    @Before
    public void freshProcess() {
        AppTestSupport.resetScreenFlags();
    }

    @Test
    public void aSignedInPharmacistSeesHisDrugsSortedWithPathologiesAndARowOpensItsDetail() {
        AppTestSupport.signIn("paul@example.com", "secret", 2L, 1L); // Cameroun, Pharmacien
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_category);
        RecyclerView rv = home.findViewById(R.id.rv_category_fragment);
        // The list fills from a background load. The 1000 by 4000 layout makes room for all seven
        // rows, since findViewHolderForAdapterPosition gives null for a row that is not laid out.
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);

        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_drug_name)).getText().toString());
        }
        assertEquals(Arrays.asList("Artefan", "Doloran", "Ibuflam", "Ketaderm", "Mycostop", "Odontal", "Pectoral"), names);
        // Position 2 is Ibuflam in the sorted list just checked.
        View ibuflam = rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Ibuprofène", ((TextView) ibuflam.findViewById(R.id.tv_drug_dci)).getText().toString());
        assertEquals("Douleur dentaire | Fièvre",
                ((TextView) ibuflam.findViewById(R.id.tv_pathologies_concerned_category)).getText().toString());
        // The shadow records which resource the drawable came from, so the icon is checked by
        // resource id.
        assertEquals(R.drawable.capsulelightblue,
                shadowOf(((ImageView) ibuflam.findViewById(R.id.iv_drug_mode_icon)).getDrawable()).getCreatedFromResId());

        ibuflam.performClick();
        DetailActivity detail = AppTestSupport.next(home, DetailActivity.class);
        // The row hands its drug id, 5 for Ibuflam, to the detail screen.
        assertEquals(5L, detail.getIntent().getLongExtra("GET_DRUG_DETAIL", 0));
    }

    /** The category, related and search lists show a drug that has no form, with no icon. */
    @Test
    public void aDrugWithNoFormIsListedWithNoIcon() {
        Database db = MyApplication.getDaosession().getDatabase();
        // No form column is set, so Zincol has no form.
        db.execSQL("INSERT INTO MEDICAMENT (_id, NOM, DCI, GENERIQUE) VALUES (99, 'Zincol', 'Zinc', 1)");
        // Makes Zincol available in country 1, which the Cameroun visit below must see.
        db.execSQL("INSERT INTO DISPONIBILITE (IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (99, 1, 0, 900)");
        db.execSQL("INSERT INTO TRAITEMENT (IDMEDICAMENT, IDPATHOLOGIE) VALUES (99, 4)"); // Fièvre, as Doloran
        AppTestSupport.startVisit(1L, 1L); // Cameroun, Médecin
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_category);
        RecyclerView category = laidOut(home.findViewById(R.id.rv_category_fragment));
        assertNull(icon(row(category, R.id.tv_drug_name, "Zincol"), R.id.iv_drug_mode_icon));

        row(category, R.id.tv_drug_name, "Doloran").performClick();
        DetailActivity detail = AppTestSupport.next(home, DetailActivity.class);
        RecyclerView related = laidOut(detail.findViewById(R.id.rv_detail_related_drugs));
        assertNull(icon(row(related, R.id.tv_drug_name_related, "Zincol"), R.id.iv_drug_mode_icon_related));

        Search_Detail_Activity results = Robolectric.buildActivity(Search_Detail_Activity.class,
                new Intent(AppTestSupport.app(), Search_Detail_Activity.class).putExtra("starting_letter", "Z")).setup().get();
        View found = row(laidOut(results.findViewById(R.id.rv_search_results_search_detail)), R.id.tv_drug_name_search, "Zincol");
        assertNull(icon(found, R.id.iv_drug_mode_icon_search));
        found.performClick(); // logged as consulted with no form name
        assertEquals(99L, AppTestSupport.next(results, DetailActivity.class).getIntent().getLongExtra("GET_DRUG_DETAIL", 0));
    }

    /**
     * Returns the first bound row whose text view matches. A missing row fails the test with an
     * AssertionError, and the list must already be laid out or the lookup hits a null holder.
     */
    private static View row(RecyclerView rv, int textId, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // contentEquals compares with the CharSequence from getText without converting it.
            if (text.contentEquals(((TextView) row.findViewById(textId)).getText())) return row;
        }
        throw new AssertionError("no row " + text);
    }

    private static Drawable icon(View row, int iconId) {
        return ((ImageView) row.findViewById(iconId)).getDrawable();
    }
}
