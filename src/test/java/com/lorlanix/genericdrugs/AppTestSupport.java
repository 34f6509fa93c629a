package com.lorlanix.genericdrugs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanix.genericdrugs.controller.Fragments.SettingsFragment;
import com.lorlanix.genericdrugs.model.MyApplication;
import com.lorlanix.genericdrugs.model.UserUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Sets up sessions the way the app does, and waits for the app's background tasks. */
public final class AppTestSupport {

    private AppTestSupport() {}

    public static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds: AsyncTasks and loaders run on real threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Background work gets up to 15 seconds before the test fails.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling runs the callbacks that background tasks posted to the main thread. The
            // condition is checked only after that, so their results are visible.
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            try {
                // The sleep lets the background threads progress between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The list once its adapter holds rows, laid out tall enough to bind them all. */
    public static RecyclerView laidOut(RecyclerView rv) {
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // The 4000-pixel-tall layout makes RecyclerView bind every row.
        // findViewHolderForAdapterPosition returns null for rows that are not bound.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    /** What VisitorActivity's "start visit" stores. */
    public static void startVisit(long countryId, long statutId) {
        // commit() writes synchronously, so the values are stored before setVisitorSession runs.
        app().getSharedPreferences("INVITE", Context.MODE_PRIVATE).edit()
                .putLong("USER_COUNTRY_ID", countryId).putLong("USER_STATUT_ID", statutId).commit();
        UserUtils.setVisitorSession(app());
    }

    /** What the registration screens do: the user is saved, then signed in. */
    public static void signIn(String email, String password, long statutId, long countryId) {
        // The user is registered first, because the session is set for a user who must already be
        // saved.
        UserUtils.RegisterUser(email, "Mballa", "Paul", password, statutId, countryId, "+237699000000", app());
        UserUtils.setUserSession(app());
    }

    /** The activity that the given one started, built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity gives null when nothing was started, which also fails the test
        // here.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        // setup() takes the activity through create, start and resume, so its views are shown.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A new process starts with this static flag cleared; Robolectric keeps it between tests. */
    public static void resetScreenFlags() {
        try {
            // The field is looked up by name, so renaming it in SettingsFragment only breaks here
            // at run time.
            Field field = SettingsFragment.class.getDeclaredField("isViewModified");
            field.setAccessible(true);
            field.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
