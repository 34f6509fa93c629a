/*
 * Drives sign-up under Robolectric, from the visitor screen's create-account button through the
 * two-page RegisterActivity form to RegisterAnimationActivity, and ends when its enter button
 * starts HomeActivity. The main test reaches each next screen through the intent the previous one
 * started. After ten seconds of main-looper time it checks the stored Utilisateur row, the
 * "user_session" preferences, the app's user session and the texts the animation screen shows. The
 * spinner property is set in @Before and cleared in @After, so each test sees it and later classes
 * in the same JVM do not. A second test checks the device-id fallback.
 */
package com.lorlanix.genericdrugs;

import static android.os.Looper.getMainLooper;
import static com.lorlanix.genericdrugs.AppTestSupport.app;
import static com.lorlanix.genericdrugs.AppTestSupport.next;
import static com.lorlanix.genericdrugs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lorlanix.genericdrugs.controller.HomeActivity;
import com.lorlanix.genericdrugs.controller.RegisterActivity;
import com.lorlanix.genericdrugs.controller.RegisterAnimationActivity;
import com.lorlanix.genericdrugs.controller.VisitorActivity;
import com.lorlanix.genericdrugs.model.MyApplication;
import com.lorlanix.genericdrugs.model.bean.Utilisateur;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Job 3: the two-page registration form, then the animation screen that saves and signs in the user. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** A device hands onItemSelected the chosen row's view; Robolectric's own shortcut hands it null. */
    @Before
    public void selectSpinnerRowsAsADeviceDoes() {
        // Robolectric reads this system property when a spinner's selection changes, so it has to
        // be set before any screen is built.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void restoreSpinnerSelection() {
        // Without this line the property would stay set for every later test in the JVM, including
        // classes that never asked for it.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * setText notifies the field's TextWatchers just as keyboard input does, so screens that react
     * to typing see this text.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewUserFillsTheFormThenIsSavedSignedInAndShownBeforeEnteringHome() {
        VisitorActivity visitor = Robolectric.buildActivity(VisitorActivity.class).setup().get();
        visitor.findViewById(R.id.btn_visitor_create_account).performClick();
        RegisterActivity form = next(visitor, RegisterActivity.class);

        ViewSwitcher pages = form.findViewById(R.id.vs_register_user);
        type(form, R.id.et_register_name_field, "Diop");
        form.findViewById(R.id.btn_register_continue).performClick();
        // Only the name is filled at this point, so the first page must refuse to continue.
        assertEquals("Email, Nom, et Mot de passe requis", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.rl_register_start, pages.getCurrentView().getId()); // email and password missing

        type(form, R.id.et_register_surname_field, "Awa");
        type(form, R.id.et_register_email_field, "awa@example.com");
        type(form, R.id.ti_register_password_field, "secret");
        form.findViewById(R.id.btn_register_continue).performClick();
        // Once email and password are typed, the same continue button moves the ViewSwitcher to
        // the second page.
        assertEquals(R.id.rl_register_complete, pages.getCurrentView().getId());

        Spinner countries = form.findViewById(R.id.spinner_user_country);
        Spinner statuses = form.findViewById(R.id.spinner_user_status);
        // The condition given to waitFor is three rows in each spinner, the same three countries
        // StartTest counts in PaysDao.
        waitFor(() -> countries.getCount() == 3 && statuses.getCount() == 3);
        countries.setSelection(1);
        statuses.setSelection(1);
        // Running the queued main-looper work here lets the selection callbacks run, and they
        // write the dialling code "+221" for position 1.
        shadowOf(getMainLooper()).idle();
        assertEquals("+221", text(form, R.id.tv_indicatif));
        type(form, R.id.et_register_telephone_field, "771234567");
        assertTrue(form.findViewById(R.id.btn_register_finish).isEnabled());
        form.findViewById(R.id.btn_register_finish).performClick();
        // peekNextStartedActivity leaves the intent queued, so next() on the following line can
        // still take it.
        Intent started = shadowOf(form).peekNextStartedActivity();
        assertTrue(started.hasExtra("new_user"));
        RegisterAnimationActivity animation = next(form, RegisterAnimationActivity.class);

        // idleFor advances the paused main looper's clock by ten seconds and runs every delayed
        // task that falls due in that span.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10)); // progress, tick, slides
        List<Utilisateur> saved = MyApplication.getDaosession().getUtilisateurDao().loadAll();
        assertEquals(1, saved.size());
        // All fields go into one string so that a mismatch shows every value at once. Position 1
        // of each spinner becomes id 2, and the phone is stored as code plus number, "+221" +
        // "771234567".
        assertEquals("awa@example.com Diop Awa +221771234567 2 2", saved.get(0).getEmail() + " " + saved.get(0).getNom()
                + " " + saved.get(0).getPrenom() + " " + saved.get(0).getTelephone()
                + " " + saved.get(0).getIdstatut() + " " + saved.get(0).getIdpays());
        SharedPreferences session = app().getSharedPreferences("user_session", Context.MODE_PRIVATE);
        assertEquals("awa@example.com", session.getString("user_email", ""));
        assertEquals("secret", session.getString("user_password", ""));
        assertEquals(Long.valueOf(2), app().getUsersession().getCountry_id());
        assertEquals(Long.valueOf(2), app().getUsersession().getStatut_id());
        assertEquals("Diop", text(animation, R.id.tv_registered_name));
        assertEquals("Awa", text(animation, R.id.tv_registered_surname));
        // Position 1 in the status spinner is Pharmacien, the same order VisitTest reads from its
        // rows.
        assertEquals("Pharmacien", text(animation, R.id.tv_registered_status));
        assertEquals("Sénégal", text(animation, R.id.tv_registered_country));
        assertEquals("5", text(animation, R.id.tv_register_drugs_number));

        animation.findViewById(R.id.btn_register_enter).performClick();
        // getNextStartedActivity takes the intent off the queue, unlike the peek used above.
        assertEquals(HomeActivity.class.getName(),
                shadowOf(animation).getNextStartedActivity().getComponent().getClassName());
    }

    /** The sign-up event carries the device id; a phone that refuses to give it leaves the default. */
    @Test
    public void aRefusedDeviceIdIsSentAsNotFound() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The app holds the permission, but the telephony shadow is set to deny reading phone
        // state, so the refusal comes from the telephony call itself and getUniqueIMEIId has to
        // return its fallback.
        shadowOf(app().getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        assertEquals("not_found", app().getUniqueIMEIId());
    }
}
