/*
 * Calls the static query methods of Query_Database_GreenDao straight against the app's database
 * and checks their results by drug or pathology name. names keeps the returned order, so list
 * comparisons also check sorting; sets are used where order is not asserted. The three tests cover
 * counts and accessible lists, searches by name, DCI, pathology and first letter, and related
 * drugs with prices.
 */
package com.lorlanix.genericdrugs;

import static org.junit.Assert.assertEquals;

import com.lorlanix.genericdrugs.model.Query_Database_GreenDao;
import com.lorlanix.genericdrugs.model.bean.Medicament;
import com.lorlanix.genericdrugs.model.bean.Pathologie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The query rules the jobs rest on, over the database the app copied on its first start. */
@RunWith(RobolectricTestRunner.class)
public class QueryRulesTest {

    private static List<String> names(List<Medicament> drugs) {
        List<String> names = new ArrayList<>();
        for (Medicament drug : drugs) names.add(drug.getNom());
        return names;
    }

    @Test
    public void countsAndAccessibleListsFollowCountryAndStatusWithTheOpenToAllRows() {
        // Country 1 counts 12 drugs and country 2 counts 5, the figure the home tab shows for a
        // Sénégal visitor.
        assertEquals(Long.valueOf(12), Query_Database_GreenDao.getNumberOfDrugs(1L));
        assertEquals(Long.valueOf(5), Query_Database_GreenDao.getNumberOfDrugs(2L));

        // This list for ids 1 and 1 is the one whose initials the index tab enables.
        assertEquals(Arrays.asList("Amoxal", "Artefan", "Cardival", "Doloran", "Fébrinol", "Pectoral", "Quinox", "Tensiol"),
                names(Query_Database_GreenDao.getDrugsListAccessible(1L, 1L)));
        assertEquals(Arrays.asList("Artefan", "Doloran", "Pectoral"),
                names(Query_Database_GreenDao.getDrugsListAccessible(1L, 3L)));
        // No match gives an empty list, not null.
        assertEquals(0, Query_Database_GreenDao.getDrugsListAccessible(2L, 3L).size());

        HashSet<String> pathologies = new HashSet<>();
        for (Pathologie p : Query_Database_GreenDao.getPathologieListAccessible(3L, 3L)) pathologies.add(p.getNom());
        assertEquals(new HashSet<>(Arrays.asList("Hypertension", "Fièvre", "Douleur dentaire", "Rhume")), pathologies);
    }

    @Test
    public void searchesMatchNameDciPathologyAndFirstLetterForTheStatusOrOpenToAll() {
        assertEquals(Arrays.asList("Amoxal"), names(Query_Database_GreenDao.getDrugsByNAMEDCIPATHOLOGY(1L, 1L, "Amox", true, true, true)));
        assertEquals(Arrays.asList("Mycostop"), names(Query_Database_GreenDao.getDrugsByNAMEDCIPATHOLOGY(1L, 2L, "Flucon", true, true, true)));
        assertEquals(Arrays.asList("Ketaderm", "Mycostop"), names(Query_Database_GreenDao.getDrugsByNAMEDCIPATHOLOGY(1L, 2L, "Myco", true, true, true)));
        // With every flag false, Myco still returns the same two drugs as with every flag true.
        assertEquals(Arrays.asList("Ketaderm", "Mycostop"), names(Query_Database_GreenDao.getDrugsByNAMEDCIPATHOLOGY(1L, 2L, "Myco", false, false, false)));
        // An unknown term also gives an empty list.
        assertEquals(0, Query_Database_GreenDao.getDrugsByNAMEDCIPATHOLOGY(1L, 1L, "Zzz", true, true, true).size());
        // Artefan and Doloran are open to all statuses in Cameroun
        assertEquals(Arrays.asList("Doloran"), names(Query_Database_GreenDao.getDrugsByNAMEDCIPATHOLOGY(1L, 1L, "Paracétamol", true, true, true)));
        // Lower-case artefan still finds Artefan.
        assertEquals(Arrays.asList("Artefan"), names(Query_Database_GreenDao.getDrugsByNAMEDCIPATHOLOGY(1L, 3L, "artefan", true, true, true)));
        // With only the last flag set, Paludisme returns Artefan and Quinox.
        assertEquals(Arrays.asList("Artefan", "Quinox"), names(Query_Database_GreenDao.getDrugsByNAMEDCIPATHOLOGY(1L, 1L, "Paludisme", false, false, true)));
        // These are compared as sets, since the order of first-letter results is not checked.
        assertEquals(new HashSet<>(Arrays.asList("Amoxal", "Artefan")), new HashSet<>(names(Query_Database_GreenDao.getDrugsByFirstLetter(1L, 1L, "A"))));
    }

    @Test
    public void relatedDrugsAndPrices() {
        // In Sénégal Doloran is for pharmacists only
        assertEquals(Arrays.asList("Artefan"), names(Query_Database_GreenDao.getDrugAndRelated(1L, 2L, 1L)));
        // Drug 1, Amoxal, costs 3500, the price the detail screen shows with the primary-coloured
        // card.
        assertEquals(3500.0, Query_Database_GreenDao.getDrugPrice(1L, 1L, 1L), 0.0);
        assertEquals(500.0, Query_Database_GreenDao.getDrugPrice(4L, 1L, 1L), 0.0);
        // Drug 5 gives 0.0 for these ids instead of a missing value.
        assertEquals(0.0, Query_Database_GreenDao.getDrugPrice(5L, 1L, 1L), 0.0);
    }
}
