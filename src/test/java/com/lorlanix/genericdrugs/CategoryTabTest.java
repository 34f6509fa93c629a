package com.lorlanix.genericdrugs;

import static com.lorlanix.genericdrugs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorlanix.genericdrugs.controller.DetailActivity;
import com.lorlanix.genericdrugs.controller.HomeActivity;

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
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);

        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_drug_name)).getText().toString());
        }
        assertEquals(Arrays.asList("Artefan", "Doloran", "Ibuflam", "Ketaderm", "Mycostop", "Odontal", "Pectoral"), names);
        View ibuflam = rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Ibuprofène", ((TextView) ibuflam.findViewById(R.id.tv_drug_dci)).getText().toString());
        assertEquals("Douleur dentaire | Fièvre",
                ((TextView) ibuflam.findViewById(R.id.tv_pathologies_concerned_category)).getText().toString());
        assertEquals(R.drawable.capsulelightblue,
                shadowOf(((ImageView) ibuflam.findViewById(R.id.iv_drug_mode_icon)).getDrawable()).getCreatedFromResId());

        ibuflam.performClick();
        DetailActivity detail = AppTestSupport.next(home, DetailActivity.class);
        assertEquals(5L, detail.getIntent().getLongExtra("GET_DRUG_DETAIL", 0));
    }
}
