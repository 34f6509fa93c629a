/*
 * Checks start-up through the manifest's launcher intent: the copied database is present and
 * filled, a first run goes from the splash screen to VisitorActivity after the logo shows, and a
 * stored sign-in goes straight to HomeActivity. In both cases the splash screen finishes itself.
 */
package com.lorlanix.genericdrugs;

import static android.os.Looper.getMainLooper;
import static com.lorlanix.genericdrugs.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorlanix.genericdrugs.controller.HomeActivity;
import com.lorlanix.genericdrugs.controller.StartScreenActivity;
import com.lorlanix.genericdrugs.controller.VisitorActivity;
import com.lorlanix.genericdrugs.model.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Job 1: the app starts from the manifest's launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Resolves the launcher intent through the package manager, asserts that it names
     * StartScreenActivity and returns an unstarted controller, so each test chooses which
     * lifecycle steps to run.
     */
    private ActivityController<StartScreenActivity> launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(StartScreenActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(StartScreenActivity.class, launcher);
    }

    @Test
    public void firstRunCopiesTheDatabaseThenTheSplashOpensTheVisitorScreen() {
        assertTrue(app().getDatabasePath(app().getString(R.string.DB_NAME)).exists());
        assertTrue(MyApplication.getDaosession().getMedicamentDao().count() > 0);
        // Three countries, the same count the visitor and register spinners wait for.
        assertEquals(3, MyApplication.getDaosession().getPaysDao().loadAll().size());

        ActivityController<StartScreenActivity> controller = launch().create();
        StartScreenActivity splash = controller.get();
        // Created but not yet visible, the splash screen has started nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.start().resume().visible(); // the logo is drawn and fades in
        // Two seconds of main-looper time run the delayed step that opens the visitor screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(VisitorActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing()); // Back from the visitor screen leaves the app
    }

    @Test
    public void aSignedInUserGoesHomeAtOnce() {
        AppTestSupport.signIn("paul@example.com", "secret", 1L, 1L);
        app().onCreate(); // the next start of the process

        // setup() runs create, start, resume and visible, and with a signed-in session
        // HomeActivity is already started by then, with no looper time needed.
        StartScreenActivity splash = launch().setup().get();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
