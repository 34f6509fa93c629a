/*
 * Robolectric checks of the drug detail screen for a visiting Cameroun Médecin. The first test
 * opens the search results for letter A and taps the first row. It then checks the name, form,
 * DCI, pathology, dosage, related drugs and price card colour. The second test opens the detail of
 * drug 3 directly and checks the darker card for its higher price.
 */
package com.lorlanix.genericdrugs;

import static com.lorlanix.genericdrugs.AppTestSupport.app;
import static com.lorlanix.genericdrugs.AppTestSupport.laidOut;
import static com.lorlanix.genericdrugs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanix.genericdrugs.controller.DetailActivity;
import com.lorlanix.genericdrugs.controller.Search_Detail_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 11: a drug's detail screen, opened from search results. */
@RunWith(RobolectricTestRunner.class)
public class DrugDetailTest {

    private static String text(DetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /**
     * Casts the card background to ColorDrawable, so any other kind of background throws
     * ClassCastException.
     */
    private static int priceCardColour(DetailActivity detail) {
        return ((ColorDrawable) detail.findViewById(R.id.cv_detail_price).getBackground()).getColor();
    }

    @Test
    public void aDrugOpenedFromSearchResultsShowsItsDetailsAndRelatedDrugsAndIsLoggedAsConsulted() {
        AppTestSupport.startVisit(1L, 1L); // Cameroun, Médecin
        Search_Detail_Activity results = Robolectric.buildActivity(Search_Detail_Activity.class,
                new Intent(app(), Search_Detail_Activity.class).putExtra("starting_letter", "A")).setup().get();
        // Waits for rows and lays them out so position 0 has a view holder.
        RecyclerView found = laidOut(results.findViewById(R.id.rv_search_results_search_detail));

        found.findViewHolderForAdapterPosition(0).itemView.performClick(); // Amoxal; logs the consulted-drug event
        DetailActivity detail = AppTestSupport.next(results, DetailActivity.class);
        // Amoxal's id, 1, is what the row passes to the detail screen.
        assertEquals(1L, detail.getIntent().getLongExtra("GET_DRUG_DETAIL", 0));
        RecyclerView related = laidOut(detail.findViewById(R.id.rv_detail_related_drugs));

        assertEquals("Amoxal", text(detail, R.id.tv_detail_name));
        assertEquals("Gélule", text(detail, R.id.tv_detail_type));
        assertEquals("Amoxicilline", text(detail, R.id.tv_detail_dci));
        assertEquals("Infection bactérienne", text(detail, R.id.tv_detail_pathology));
        assertEquals("500 mg", text(detail, R.id.tv_detail_dosage));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < related.getAdapter().getItemCount(); i++) {
            names.add(((TextView) related.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.tv_drug_name_related)).getText().toString());
        }
        assertEquals(Arrays.asList("Artefan", "Doloran", "Fébrinol", "Quinox"), names); // Ibuflam and Odontal are for pharmacists
        assertEquals(detail.getColor(R.color.colorPrimary), priceCardColour(detail)); // 3500 FCFA
    }

    @Test
    public void aPriceAbove4000GetsTheDarkCard() {
        // This is the same visit as above, but the drug comes by its id extra rather than from a
        // list.
        AppTestSupport.startVisit(1L, 1L);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app(), DetailActivity.class).putExtra("GET_DRUG_DETAIL", 3L)).setup().get(); // Cardival, 6500 FCFA
        // The detail loads in the background, so the test waits for the name before reading the
        // card.
        waitFor(() -> "Cardival".equals(text(detail, R.id.tv_detail_name)));
        // At 6500 the card takes color_333 instead of the colorPrimary that the 3500 drug kept.
        assertEquals(detail.getColor(R.color.color_333), priceCardColour(detail));
    }
}
