/*
 * Checks the visitor screen: both spinners list three rows, the drug count follows the chosen
 * country and status, and the start button stores the choice and opens HomeActivity. The back
 * button needs two presses to close the screen.
 */
package com.lorlanix.genericdrugs;

import static android.os.Looper.getMainLooper;
import static com.lorlanix.genericdrugs.AppTestSupport.app;
import static com.lorlanix.genericdrugs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlanix.genericdrugs.controller.HomeActivity;
import com.lorlanix.genericdrugs.controller.VisitorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 2: a visitor picks a country and a status, sees its drug count, and starts visiting. */
@RunWith(RobolectricTestRunner.class)
public class VisitTest {

    /**
     * The row view is built straight from the adapter with no view to reuse, so the text can be
     * read without laying out the spinner. Both spinners' rows use the same text view id.
     */
    static String row(Spinner spinner, int position) {
        TextView row = (TextView) spinner.getAdapter().getView(position, null, spinner)
                .findViewById(R.id.tv_country_name_spinner_item);
        return row.getText().toString();
    }

    @Test
    public void aVisitorChoosesCountryAndStatusThenGoesHomeAndLeavesOnSecondBack() {
        VisitorActivity visitor = Robolectric.buildActivity(VisitorActivity.class).setup().get();
        Spinner countries = visitor.findViewById(R.id.sp_visitor_country);
        Spinner statuses = visitor.findViewById(R.id.sp_visitor_statut);
        TextView drugs = visitor.findViewById(R.id.tv_visitor_drugs_number);
        waitFor(() -> countries.getCount() == 3 && statuses.getCount() == 3);
        assertEquals("Cameroun Sénégal Gabon", row(countries, 0) + " " + row(countries, 1) + " " + row(countries, 2));
        assertEquals("Médecin Pharmacien Infirmier", row(statuses, 0) + " " + row(statuses, 1) + " " + row(statuses, 2));
        // "12" is the count with both spinners still on position 0.
        assertEquals("12", drugs.getText().toString());

        countries.setSelection(1);
        statuses.setSelection(2);
        shadowOf(getMainLooper()).idle();
        // Sénégal with Infirmier gives "5", after the idle delivers both selections.
        assertEquals("5", drugs.getText().toString());

        visitor.findViewById(R.id.btn_visitor_start_visit).performClick();
        shadowOf(getMainLooper()).idle();
        SharedPreferences invite = app().getSharedPreferences("INVITE", Context.MODE_PRIVATE);
        // The preferences store ids, not positions: position 1 becomes country 2 and position 2
        // becomes status 3. A missing key would read as the default 0.
        assertEquals(2L, invite.getLong("USER_COUNTRY_ID", 0));
        assertEquals(3L, invite.getLong("USER_STATUT_ID", 0));
        assertEquals(Long.valueOf(2), app().getVisitorsession().getCountry_id());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(visitor).getNextStartedActivity().getComponent().getClassName());

        visitor.onBackPressed();
        // The first back only shows a hint and keeps the screen open. A second press right after
        // finishes it.
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(visitor.isFinishing());
        visitor.onBackPressed();
        assertTrue(visitor.isFinishing());
    }
}
