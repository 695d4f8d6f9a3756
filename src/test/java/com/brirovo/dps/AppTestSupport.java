/*
 * Gives every app test a fresh school server, storage and database, plus the steps a user takes:
 * log in, open the hub, tap a tile, open a screen. Each @Before starts the server on a port the
 * system picks and points Cons.COMMUNITY_URL_FEE at it, so the app's requests land there. Each
 * @After stops the server and drops the Volley queue and Room database singletons, so the next
 * test's application rebuilds them. The main looper is paused, so the helpers poll: idleUntil runs
 * posted tasks every 10 ms while Volley and the server work on their own threads, and logIn,
 * openHub and open are built on it.
 */
package com.brirovo.dps;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import androidx.core.content.FileProvider;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.brirovo.dps.HttpConnection.Cons;
import com.brirovo.dps.HttpConnection.MySingleton;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.Native.UserAuthentication.LoginActivity;
import com.brirovo.dps.RoomDB.CoolgRoomDB;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import schoolserver.SchoolServer;

/**
 * Base of the app's tests: a fresh stand-in server on a free loopback port with Cons pointed at it,
 * a fresh database, and helpers that log in and wait for the paused main looper.
 */
public abstract class AppTestSupport {

    /** Parents in stubs/schoolserver/data/school.json. */
    public static final String ONE_CHILD_USER = "meera.iyer", ONE_CHILD_PASSWORD = "meera123", ONE_CHILD_UID = "101", ONE_CHILD_NID = "5001";
    public static final String TWO_CHILD_USER = "rahul.verma", TWO_CHILD_PASSWORD = "Rahul@456";

    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so the real port is known only through
        // baseUrl.
        server = SchoolServer.start("127.0.0.1", 0, new File("stubs/schoolserver/data"));
        // A static field, so it must be set before any screen builds a request; each test
        // overwrites the port of the test before.
        Cons.COMMUNITY_URL_FEE = server.baseUrl();
        // Granted before any screen starts, so the screens' permission checks pass without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        deviceLikeStorage();
    }

    /**
     * Robolectric keeps the public folders (Downloads) outside the external storage that FileProvider
     * serves, and FileProvider keeps the roots of an earlier test: join them and start afresh, as on a device.
     */
    private static void deviceLikeStorage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Public folders now resolve inside external storage, so a file in Downloads gets a path
        // the FileProvider can map.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider caches its path strategies per authority in a static map; clearing it makes
        // the next lookup read the roots of this test's application.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Attaching fresh info to the provider registered under the app's .fileprovider authority
        // makes it rebuild its roots; grantUriPermissions must be true, because FileProvider
        // refuses to attach without it.
        ProviderInfo info = new ProviderInfo();
        info.authority = context.getPackageName() + ".fileprovider";
        info.grantUriPermissions = true;
        ShadowContentResolver.getProvider(Uri.parse("content://" + info.authority)).attachInfo(context, info);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // The app's one Volley queue outlives a test's application: end its threads and drop it between tests.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NetworkDispatcher) {
                ((NetworkDispatcher) thread).quit();
            } else if (thread instanceof CacheDispatcher) {
                ((CacheDispatcher) thread).quit();
            }
        }
        // Clearing MySingleton's static instance keeps this test's queue from being handed to the
        // next test.
        Field queue = MySingleton.class.getDeclaredField("instance");
        queue.setAccessible(true);
        queue.set(null, null);
        // The Room singleton is closed before it is cleared, so its connections are released; when
        // no test opened the database the field is null and is left as is.
        Field instance = CoolgRoomDB.class.getDeclaredField("coolgRoomDBInstance");
        instance.setAccessible(true);
        CoolgRoomDB db = (CoolgRoomDB) instance.get(null);
        if (db != null) {
            db.close();
            instance.set(null, null);
        }
    }

    /** Idles the main looper until done holds, for at most 20 seconds. */
    public static void idleUntil(BooleanSupplier done) {
        // On timeout the loop just ends without throwing, so a condition that never holds shows up
        // about 20 seconds later, as the caller's assertion failing.
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Runs what the app posted to the main thread; the short sleep gives the network and
            // server threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last idle runs the tasks posted by the work that made done true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs a database call off the main thread, as Room requires, and returns its answer. */
    public static <T> T inBackground(Callable<T> call) throws Exception {
        // Single-element arrays carry the answer and the failure out of the lambda, which can
        // capture only effectively final locals.
        Object[] answer = new Object[1];
        Exception[] failure = new Exception[1];
        Thread thread = new Thread(() -> {
            try {
                answer[0] = call.call();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        thread.start();
        // join makes the call synchronous, and the thread's writes to the arrays are visible once
        // it returns.
        thread.join();
        if (failure[0] != null) {
            // A checked or runtime Exception from the call is rethrown on the test's thread, so it
            // fails the test as if it had been thrown directly.
            throw failure[0];
        }
        @SuppressWarnings("unchecked")
        T result = (T) answer[0];
        return result;
    }

    /** The next activity the app started, waiting for it. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept in next as
        // it is read; after 20 seconds with no start this yields null.
        idleUntil(() -> (next[0] = shadowOf((android.app.Application) RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        return next[0];
    }

    /** Logs in through the login screen and returns the intent of the screen it went to. */
    public static Intent logIn(String user, String password) throws Exception {
        // setup runs create, start and resume, so the views exist before any text is typed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.email_id)).setText(user);
        ((android.widget.EditText) login.findViewById(R.id.password)).setText(password);
        // logIn takes the clicked view, and any view of the screen will do; the server's answer
        // decides which screen starts.
        login.logIn(new View(login));
        return nextStarted();
    }

    /** Logs in and opens the hub that the login went to, with its tiles from the server. */
    public static StudentDashboardActivity openHub(String user, String password) throws Exception {
        // The hub counts as loaded once its tile list, filled from the server, is no longer empty.
        return open(logIn(user, password), (StudentDashboardActivity hub) -> !hub.studentDashboardEntityList.isEmpty());
    }

    /** Taps the hub's tile with that tabValue and returns the intent it started. */
    public static Intent tapTile(StudentDashboardActivity hub, String tabValue) {
        for (int i = 0; i < hub.studentDashboardEntityList.size(); i++) {
            if (hub.studentDashboardEntityList.get(i).getTabValue().equals(tabValue)) {
                // The tile's index goes to the hub's click handler, and the started intent is read
                // right away, with no idling.
                hub.clickInterface(i, 0);
                return shadowOf(hub).getNextStartedActivity();
            }
        }
        // Fails the test by name when no tile has that tabValue.
        throw new AssertionError("no tile " + tabValue);
    }

    /** Starts the screen of the intent and lets its first server answer arrive. */
    public static <T extends Activity> T open(Intent intent, Predicate<T> loaded) throws Exception {
        // The screen class comes from the intent's component, so the intent must name its class
        // explicitly.
        @SuppressWarnings("unchecked")
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // loaded is checked against the built activity until it holds or 20 seconds pass.
        idleUntil(() -> loaded.test(activity));
        return activity;
    }
}
