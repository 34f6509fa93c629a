/*
 * Robolectric checks of database updates, run against a MockWebServer bound to the host and port
 * in the genericdrugs.update.url system property, with a user signed in before each test. The
 * dispatcher answers the update list with version latest, serves the bundled database file as
 * version 2 and breaks the connection for version 3. The first test goes from the splash screen to
 * settings and runs a manual sync, then checks the preferences, the open file, the user, the
 * session and the old file. It then raises latest to 3 and turns on auto sync, to show that a
 * failed download leaves version 2 in place. The second test gets 404 everywhere.
 */
package com.lorlanix.genericdrugs;

import static android.os.Looper.getMainLooper;
import static com.lorlanix.genericdrugs.AppTestSupport.app;
import static com.lorlanix.genericdrugs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorlanix.genericdrugs.controller.HomeActivity;
import com.lorlanix.genericdrugs.controller.StartScreenActivity;
import com.lorlanix.genericdrugs.model.Database.UtilisateurDao;
import com.lorlanix.genericdrugs.model.MyApplication;
import com.lorlanix.genericdrugs.model.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

/** Job 13: the app checks the update server for a newer database and swaps it in. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUpdateTest {

    private final MockWebServer server = new MockWebServer();
    private byte[] newDatabase;
    /**
     * The field is volatile because the dispatcher reads it on a server thread while the test
     * thread changes it.
     */
    private volatile int latest = 2;
    /**
     * This flag is set on a server thread when the version 3 file is requested, and the test waits
     * on it.
     */
    private final AtomicBoolean brokenDownload = new AtomicBoolean();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetScreenFlags();
        try (InputStream in = app().getAssets().open("genericdrugs.db")) {
            // These bytes become the version 2 download, so the swapped-in file has the bundled
            // content.
            newDatabase = new Buffer().readFrom(in).readByteArray();
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/updates.txt":
                        // With latest at 2 the body is DB_NAME=genericdrugs_v2.db, then
                        // DB_VERSION=2 on the next line.
                        return new MockResponse().setBody("DB_NAME=genericdrugs_v" + latest + ".db\nDB_VERSION=" + latest);
                    case "/genericdrugs_v2.db":
                        return new MockResponse().setBody(new Buffer().write(newDatabase));
                    case "/genericdrugs_v3.db": // the connection breaks
                        brokenDownload.set(true);
                        // The socket closes once the request is read, so the download fails with
                        // no response.
                        return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        HttpUrl url = HttpUrl.get(System.getProperty("genericdrugs.update.url"));
        // The server must listen exactly where the property points, the address the update
        // requests go to.
        server.start(InetAddress.getByName(url.host()), url.port());
        AppTestSupport.signIn("paul@example.com", "secret", 1L, 1L);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aNewerDatabaseFoundAtStartIsShownAndManualSyncSwapsItIn() {
        // Only create() is run on the splash; the HomeActivity it starts is built by next().
        StartScreenActivity splash = Robolectric.buildActivity(StartScreenActivity.class,
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).create().get();
        HomeActivity home = settings(AppTestSupport.next(splash, HomeActivity.class));
        TextView version = home.findViewById(R.id.tv_settings_frag_app_db_version);
        Button sync = home.findViewById(R.id.btn_settings_database_manual_sync);

        waitFor(sync::isEnabled); // the check at start answered once the screens were up
        // The version is the second space-separated word of the label and the third word of the
        // button text.
        assertEquals("2", word(version, 1));
        assertEquals("2", word(sync, 2));

        sync.performClick();
        SharedPreferences prefs = app().getSharedPreferences("user_settings", Context.MODE_PRIVATE);
        waitFor(() -> "genericdrugs_v2.db".equals(prefs.getString("DB_NAME", "")));
        assertEquals(2, prefs.getInt("APP_DB_VERSION", 0));
        assertTrue(((SQLiteDatabase) MyApplication.getDaosession().getDatabase().getRawDatabase()).getPath().endsWith("genericdrugs_v2.db"));
        // The user registered in setUp must be found in the swapped-in database, and that user's
        // session must still hold.
        assertNotNull(MyApplication.getDaosession().getUtilisateurDao().queryBuilder()
                .where(UtilisateurDao.Properties.Email.eq("paul@example.com")).unique());
        assertTrue(UserUtils.CheckLoginUsersession(app()));
        // The replaced file must be gone from the databases folder.
        assertFalse(app().getDatabasePath("genericdrugs.db").exists());
        assertEquals("2", word(version, 1));
        assertFalse(sync.isEnabled());

        long inUse = app().getDatabasePath("genericdrugs_v2.db").length();
        latest = 3;
        ((Switch) home.findViewById(R.id.sw_settings_sync_auto)).performClick(); // checks, then updates by itself
        waitFor(brokenDownload::get);
        // The failing download runs in an AsyncTask, and its result must be handled before the
        // file is checked.
        afterBackgroundTasks();
        assertEquals(inUse, app().getDatabasePath("genericdrugs_v2.db").length());
        assertEquals("genericdrugs_v2.db", prefs.getString("DB_NAME", ""));
    }

    @Test
    public void withNoUpdateOnTheServerTurningSyncOnKeepsTheVersionAndSyncOff() throws Exception {
        // Every path, updates.txt included, now answers 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        HomeActivity home = settings(Robolectric.buildActivity(HomeActivity.class).setup().get());
        ((Switch) home.findViewById(R.id.sw_settings_sync_auto)).performClick();

        // Waits up to 10 seconds for the request the switch sends; takeRequest gives null on
        // timeout, which makes getPath throw.
        assertEquals("/updates.txt", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        afterBackgroundTasks();
        assertEquals("1", word(home.findViewById(R.id.tv_settings_frag_app_db_version), 1));
        Button sync = home.findViewById(R.id.btn_settings_database_manual_sync);
        assertEquals("1", word(sync, 2));
        assertFalse(sync.isEnabled());
        assertEquals(1, app().getSharedPreferences("user_settings", Context.MODE_PRIVATE).getInt("APP_DB_VERSION", 0));
        assertTrue(app().getDatabasePath("genericdrugs.db").exists());
    }

    /** Waits for the running AsyncTask, then runs its result. */
    private static void afterBackgroundTasks() {
        // SERIAL_EXECUTOR runs its tasks one after another, so this marker runs only after the
        // task queued before it. Tasks sent to another executor are not waited for.
        AtomicBoolean done = new AtomicBoolean(); // queued behind it on AsyncTask's serial executor
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        waitFor(done::get);
        // Idling the main looper then runs what the finished task posted there.
        shadowOf(getMainLooper()).idle();
    }

    private static HomeActivity settings(HomeActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_settings);
        shadowOf(getMainLooper()).idle();
        return home;
    }

    private static String word(TextView view, int index) {
        // Splits on single spaces; an index past the last word throws
        // ArrayIndexOutOfBoundsException.
        return view.getText().toString().split(" ")[index];
    }
}
