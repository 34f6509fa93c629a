/*
 * Checks the settings tab of HomeActivity for a visitor and for a signed-in user. openSettings
 * opens the home screen, switches the bottom navigation to settings and waits for both spinners to
 * load before the test reads anything. Each test fills the account editing view, checks when its
 * save button is enabled and, after saving, reads back the stored Utilisateur row and the session.
 * The real spinner-selection property is set before each test and cleared after it.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorlanix.genericdrugs.controller.HomeActivity;
import com.lorlanix.genericdrugs.model.MyApplication;
import com.lorlanix.genericdrugs.model.bean.Utilisateur;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 12: the settings tab's profile, and its account editing view. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAccountTest {

    @Before
    public void freshProcess() {
        AppTestSupport.resetScreenFlags();
        // A device moves the spinner and hands onItemSelected the row; Robolectric's shortcut does neither.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void restoreSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private static HomeActivity openSettings() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_settings);
        Spinner countries = home.findViewById(R.id.sp_settings_country);
        Spinner statuses = home.findViewById(R.id.sp_settings_statut);
        // Three rows in each spinner show the settings view has finished loading countries and
        // statuses.
        waitFor(() -> countries.getCount() == 3 && statuses.getCount() == 3);
        return home;
    }

    private static void type(HomeActivity home, int id, String text) {
        ((TextView) home.findViewById(id)).setText(text);
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void aVisitorSeesTheVisitorProfileThenRegistersFromTheEditingView() {
        // startVisit takes the country first, so this is country 2 with status 3, Infirmier,
        // stored later as idpays 2 and idstatut 3.
        AppTestSupport.startVisit(2L, 3L);
        HomeActivity home = openSettings();
        assertEquals("Profil visiteur", text(home, R.id.tv_settings_user_account_profile));
        assertEquals("Infirmier", text(home, R.id.tv_settings_user_status_name));
        assertEquals("Version 1", text(home, R.id.tv_settings_frag_app_db_version));

        home.findViewById(R.id.btn_settings_account_action).performClick();
        shadowOf(getMainLooper()).idle();
        TextView save = home.findViewById(R.id.btn_settings_user_data_update);
        // With every field empty the save button starts disabled.
        assertFalse(save.isEnabled());
        type(home, R.id.et_settings_user_name, "Diop");
        type(home, R.id.et_settings_user_surname, "Awa");
        type(home, R.id.et_settings_user_email, "awa@example.com");
        type(home, R.id.tie_settings_user_password, "secret");
        assertFalse(save.isEnabled()); // the phone is still missing
        // Unlike the sign-up form, this field takes the full number, dialling code included.
        type(home, R.id.et_settings_user_phone, "+221771234567");
        assertTrue(save.isEnabled());
        save.performClick();
        shadowOf(getMainLooper()).idle();

        List<Utilisateur> users = MyApplication.getDaosession().getUtilisateurDao().loadAll();
        assertEquals("Diop awa@example.com 2 3", users.get(0).getNom() + " " + users.get(0).getEmail()
                + " " + users.get(0).getIdpays() + " " + users.get(0).getIdstatut());
        assertEquals(Long.valueOf(2), app().getUsersession().getCountry_id());
        // After saving, the visitor profile becomes a user account and the stored email is shown.
        assertEquals("Compte utilisateur", text(home, R.id.tv_settings_user_account_profile));
        assertEquals("awa@example.com", text(home, R.id.tv_settings_user_email));
    }

    @Test
    public void aSignedInUserSeesTheAccountAndSavesOnlyChangedData() {
        // signIn takes the status first: status 2 is Pharmacien and country 3 is the one stored,
        // which is why the row below reads "3 2".
        AppTestSupport.signIn("paul@example.com", "secret", 2L, 3L);
        HomeActivity home = openSettings();
        assertEquals("Compte utilisateur", text(home, R.id.tv_settings_user_account_profile));
        assertEquals("paul@example.com", text(home, R.id.tv_settings_user_email));
        assertEquals("Pharmacien", text(home, R.id.tv_settings_user_status_name));

        home.findViewById(R.id.btn_settings_account_action).performClick();
        shadowOf(getMainLooper()).idle();
        // The editing view is filled from the stored user, whose name is "Mballa".
        assertEquals("Mballa", text(home, R.id.et_settings_user_name));
        // Nothing has changed yet, so save stays disabled.
        assertFalse(home.findViewById(R.id.btn_settings_user_data_update).isEnabled());

        type(home, R.id.et_settings_user_name, "Mbarga");
        type(home, R.id.et_settings_user_email, "paul.m@example.com");
        assertTrue(home.findViewById(R.id.btn_settings_user_data_update).isEnabled());
        home.findViewById(R.id.btn_settings_user_data_update).performClick();
        shadowOf(getMainLooper()).idle();

        List<Utilisateur> users = MyApplication.getDaosession().getUtilisateurDao().loadAll();
        // The edit updates the one existing row; a second row would mean it was inserted again.
        assertEquals(1, users.size());
        assertEquals("Mbarga paul.m@example.com 3 2", users.get(0).getNom() + " " + users.get(0).getEmail()
                + " " + users.get(0).getIdpays() + " " + users.get(0).getIdstatut());
        SharedPreferences session = app().getSharedPreferences("user_session", Context.MODE_PRIVATE);
        assertEquals("paul.m@example.com", session.getString("user_email", ""));
        // The password was not edited, so the stored one is kept while the email is replaced.
        assertEquals("secret", session.getString("user_password", ""));
        // Once saved, the fields match the stored data again and save goes back to disabled.
        assertFalse(home.findViewById(R.id.btn_settings_user_data_update).isEnabled());
    }
}
