/*
 * Exercises the home screen's ways of finding drugs: the pathology dialog, ACTION_SEARCH queries
 * on Search_Detail_Activity, the suggestion provider and the result filters. Each test first sets
 * a visitor or signed-in session through AppTestSupport and then opens HomeActivity. Queries reach
 * the results screen as new intents on one ActivityController. Results are read by forcing a
 * layout of the RecyclerView and collecting the row texts in sorted order. Suggestions are read by
 * querying the provider directly instead of through a search view.
 */
package com.lorlanix.genericdrugs;

import static android.os.Looper.getMainLooper;
import static com.lorlanix.genericdrugs.AppTestSupport.app;
import static com.lorlanix.genericdrugs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanix.genericdrugs.controller.HomeActivity;
import com.lorlanix.genericdrugs.controller.Search_Detail_Activity;
import com.lorlanix.genericdrugs.controller.Fragments.PathologyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs 5-8: search by pathology, text search, the search box's suggestions and the result filters. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * SUGGEST_URI_PATH_QUERY of SearchManager, "search_suggest_query", under the provider's
     * authority: the same URI the search box queries for suggestions.
     */
    private static final Uri SUGGEST = Uri.parse("content://com.lorlanix.genericdrugs.MySuggestionProvider/search_suggest_query");

    @Before
    public void freshProcess() {
        // Runs before every test, so no screen flag left by an earlier test carries over.
        AppTestSupport.resetScreenFlags();
    }

    /** Job 5. */
    @Test
    public void aVisitorPicksPathologiesAndGetsTheDrugsThatTreatThem() {
        AppTestSupport.startVisit(1L, 2L); // Cameroun, Pharmacien
        HomeActivity home = openHome();
        home.findViewById(R.id.btn_home_frag_pathology).performClick();
        shadowOf(getMainLooper()).idle();
        // The idle above commits the dialog fragment's transaction. Only after that does
        // findFragmentByTag("Pathologies") return a fragment with a view.
        View dialog = ((PathologyFragment) home.getSupportFragmentManager().findFragmentByTag("Pathologies")).getView();
        RecyclerView list = dialog.findViewById(R.id.rv_pathology_fragment);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // shown() sorts the texts, so this compares names alphabetically, not in the order the
        // list shows them. That call also lays the list out, which row() relies on further down.
        assertEquals(Arrays.asList("Douleur dentaire", "Fièvre", "Infection bactérienne", "Mycose", "Paludisme", "Toux"),
                shown(list, R.id.tv_pathology_name));

        View search = dialog.findViewById(R.id.btn_search_drugs_from_pathologies);
        // The search button stays disabled until at least one pathology is checked. Select-all
        // enables it and deselect-all disables it again.
        assertFalse(search.isEnabled());
        dialog.findViewById(R.id.cb_select_all_top).performClick();
        assertTrue(search.isEnabled());
        dialog.findViewById(R.id.cb_deselect_all_top).performClick();
        assertFalse(search.isEnabled());

        // row() looks only among laid-out children, and the layout done by shown() above created
        // them.
        row(list, R.id.tv_pathology_name, "Douleur dentaire").performClick();
        assertTrue(search.isEnabled());
        search.performClick();
        Search_Detail_Activity results = AppTestSupport.next(home, Search_Detail_Activity.class);
        // The count is compared as the text "3" because the screen writes it into a TextView.
        waitFor(() -> count(results).equals("3"));
        assertEquals(Arrays.asList("Doloran", "Ibuflam", "Odontal"), drugs(results)); // Doloran is open to all
    }

    /** Job 6. */
    @Test
    public void aSignedInUserFindsDrugsByNameDciOrPathologyWithTheirCount() {
        // signIn takes the status id before the country id. startVisit takes the country first, as
        // the comments at its calls show.
        AppTestSupport.signIn("paul@example.com", "secret", 2L, 1L); // Pharmacien, Cameroun
        ActivityController<Search_Detail_Activity> screen = openSearch(openHome());
        Search_Detail_Activity results = screen.get();

        // Each call resets the count text and waits until the screen writes it back, so the
        // asserts below read this query's results and not the previous one's.
        search(screen, "Myco"); // Mycostop by name, Ketaderm by its pathology Mycose
        assertEquals("2", count(results));
        assertEquals(Arrays.asList("Ketaderm", "Mycostop"), drugs(results));
        search(screen, "Flucon"); // Mycostop's DCI
        assertEquals(Arrays.asList("Mycostop"), drugs(results));
        search(screen, "Odon");
        assertEquals("1", count(results));
        assertEquals(Arrays.asList("Odontal"), drugs(results));
        search(screen, "zzz");
        assertEquals("0", count(results));
        assertEquals(0, drugs(results).size());

        // After the searches above, asking the provider for "Flucon" must return only that earlier
        // query text. waitFor retries until it does.
        waitFor(() -> suggestions("Flucon").equals(Arrays.asList("Flucon")));

        // Here the query arrives in the launching intent itself rather than through newIntent.
        Search_Detail_Activity opened = Robolectric.buildActivity(Search_Detail_Activity.class, // opened by the search itself
                new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Odon")).setup().get();
        waitFor(() -> count(opened).equals("1"));
        assertEquals(Arrays.asList("Odontal"), drugs(opened));
    }

    /** Job 7. */
    @Test
    public void theSearchBoxSuggestsTheSessionsDrugsAndRecentQueries() {
        AppTestSupport.signIn("awa@example.com", "secret", 1L, 2L); // Médecin, Sénégal
        ActivityController<Search_Detail_Activity> screen = openSearch(openHome());
        search(screen, "Siro");

        // Two drug rows plus the earlier query "Siro" make three.
        waitFor(() -> suggestions("Si").size() == 3);
        assertEquals(Arrays.asList("Sirotux", "Sirotux", "Siro"), suggestions("Si")); // Sirotux treats Toux and Rhume
        assertEquals(Collections.emptyList(), suggestions("Quin")); // Quinox is not sold in Sénégal
    }

    /** Job 8. */
    @Test
    public void aVisitorNarrowsTheResultsByFormOrToGenericDrugs() {
        AppTestSupport.startVisit(1L, 1L); // Cameroun, Médecin
        ActivityController<Search_Detail_Activity> screen = openSearch(openHome());
        Search_Detail_Activity results = screen.get();
        // The single letter "o" matches seven drugs in this session, which gives a full list for
        // the filters to narrow.
        search(screen, "o");
        List<String> all = Arrays.asList("Amoxal", "Cardival", "Doloran", "Fébrinol", "Pectoral", "Quinox", "Tensiol");
        assertEquals(all, drugs(results));

        View bar = results.findViewById(R.id.rl_filter_menu_bar);
        assertEquals(View.GONE, bar.getVisibility());
        results.findViewById(R.id.btn_filter_search).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());

        // Each form button replaces the previous form filter rather than adding to it. Capsule and
        // drops leave an empty list, and "tout" brings back all seven.
        assertEquals(Arrays.asList("Cardival", "Doloran", "Tensiol"), filter(results, R.id.btn_comprime_filter_selection));
        assertEquals(Arrays.asList("Amoxal"), filter(results, R.id.btn_gellule_filter_selection));
        assertEquals(Arrays.asList("Fébrinol", "Quinox"), filter(results, R.id.btn_injection_filter_selection));
        assertEquals(0, filter(results, R.id.btn_capsule_filter_selection).size());
        assertEquals(0, filter(results, R.id.btn_drops_filter_selection).size());
        assertEquals(Arrays.asList("Pectoral"), filter(results, R.id.btn_sirop_filter_selection));
        assertEquals(all, filter(results, R.id.btn_tout_selection));

        // The generic-only checkbox toggles: the first click narrows the list to four and the
        // second restores all seven.
        assertEquals(Arrays.asList("Amoxal", "Doloran", "Pectoral", "Tensiol"), filter(results, R.id.cb_generique_seulement));
        assertEquals(all, filter(results, R.id.cb_generique_seulement));
        // Switching generic-only on, pressing "tout" and switching it off again must still leave
        // each drug once; shown() also checks that the row count equals the adapter count.
        filter(results, R.id.cb_generique_seulement);
        filter(results, R.id.btn_tout_selection);
        assertEquals(all, filter(results, R.id.cb_generique_seulement)); // no drug twice

        results.findViewById(R.id.btn_filter_search).performClick();
        assertEquals(View.GONE, bar.getVisibility());
    }

    private static HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Setup alone leaves posted main-looper work pending, so the idle lets the home screen
        // finish loading before the test uses it.
        shadowOf(getMainLooper()).idle();
        return home;
    }

    /** Home's "by name" button opens the results screen, which opens the search box; a search comes back as a new intent. */
    private static ActivityController<Search_Detail_Activity> openSearch(HomeActivity home) {
        home.findViewById(R.id.btn_home_frag_name).performClick();
        // The intent home started is taken off the queue and used to build the screen, so the
        // results screen gets home's extras.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Search_Detail_Activity.class.getName(), intent.getComponent().getClassName());
        // The controller is returned instead of the activity because search() delivers later
        // queries through its newIntent.
        ActivityController<Search_Detail_Activity> screen = Robolectric.buildActivity(Search_Detail_Activity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    private static void search(ActivityController<Search_Detail_Activity> screen, String query) {
        TextView found = screen.get().findViewById(R.id.tv_number_drugs_found);
        found.setText(""); // the result writes the count back
        // newIntent delivers the ACTION_SEARCH intent through onNewIntent on the live screen. A
        // query that finds nothing still writes "0", as "zzz" shows, so the wait below ends for it
        // too.
        screen.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
        waitFor(() -> found.length() > 0);
    }

    private static List<String> filter(Activity results, int button) {
        results.findViewById(button).performClick();
        return drugs(results);
    }

    private static String count(Activity results) {
        return ((TextView) results.findViewById(R.id.tv_number_drugs_found)).getText().toString();
    }

    private static List<String> drugs(Activity results) {
        RecyclerView list = results.findViewById(R.id.rv_search_results_search_detail);
        return shown(list, R.id.tv_drug_name_search);
    }

    /** The texts the list's rows show, sorted. */
    private static List<String> shown(RecyclerView list, int textId) {
        // A RecyclerView creates row views only during layout, and Robolectric runs no layout pass
        // by itself. An exact 1000 by 4000 size gives all rows room to be built.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        // If a row fell outside the 4000-pixel height it would get no child view, so this assert
        // fails instead of silently dropping that row.
        assertEquals(list.getAdapter().getItemCount(), texts.size());
        Collections.sort(texts);
        return texts;
    }

    private static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.contentEquals(((TextView) row.findViewById(textId)).getText())) return row;
        }
        // Rows not laid out yet are not children, so a missing row can also mean no layout has
        // been done.
        throw new AssertionError("no row " + text);
    }

    /** What the search box offers for the letters typed, as searchable.xml asks the provider. */
    private static List<String> suggestions(String letters) {
        List<String> texts = new ArrayList<>();
        // The provider gets the typed letters as the single selection argument. try-with-resources
        // closes the cursor even when an assert fails inside.
        try (Cursor cursor = app().getContentResolver().query(SUGGEST, null, " ?", new String[]{letters}, null)) {
            while (cursor.moveToNext()) {
                // "suggest_text_1" is SearchManager.SUGGEST_COLUMN_TEXT_1, the line the search box
                // displays for each suggestion.
                texts.add(cursor.getString(cursor.getColumnIndexOrThrow("suggest_text_1")));
            }
        }
        return texts;
    }
}
