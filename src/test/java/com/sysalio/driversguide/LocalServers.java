/*
 * Sets up, in the constructor, one loopback HTTP server on a free port serving the manual,
 * sign-in, account and analytics handlers. It also resets process-wide state that outlives a
 * Robolectric test and writes the server's address into the serverUrl preference; close stops the
 * server. The static helpers run the main looper in step with real time, so background threads and
 * delayed messages both progress. They also wait for a started screen or for the home fragment.
 * Build it after the key store is installed and before the screen under test starts.
 */
package com.sysalio.driversguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import app.tracking.TrackingManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.squareup.picasso.PicassoProvider;
import com.sysalio.driversguide.ui.home.HomeActivity;
import com.sysalio.driversguide.ui.home.HomeFragment;
import com.sun.net.httpserver.HttpServer;
import countly.CountlyServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import keystore.AndroidKeyStoreProvider;
import ly.count.android.sdk.Countly;
import prefs.SharedPrefs;
import server.AccountServer;
import server.ManualServer;
import server.SignInServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start: the server replacements of stubs/ on this machine, the app's server
 * setting pointed at them, and the device's AndroidKeyStore stand-in.
 */
public final class LocalServers implements AutoCloseable {
    /**
     * Its port is chosen by the system and read back for every URL the tests build.
     */
    public final HttpServer server;
    /**
     * Tests add widgets through this server and read the requests the SDK sent.
     */
    public final CountlyServer countly = new CountlyServer();

    /** The key store stand-in must be there before the Application builds its token store. */
    public static void installKeyStore() {
        AndroidKeyStoreProvider.install();
    }

    public LocalServers(Context context) throws IOException {
        // Port 0 takes any free port and backlog 0 the system default; binding to loopback keeps
        // the server local to the host.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ManualServer.register(server);
        SignInServer.register(server);
        AccountServer.register(server);
        countly.register(server);
        server.start();
        // A device creates the manifest's providers at start; Robolectric leaves that to the host.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Robolectric makes a new Application for each test but keeps the first WorkManager: give
        // this one its own, from the Application's configuration, as a new process would.
        // With meta-data in the manifest's application Robolectric leaves the process name unset
        // (a device sets it), and WorkManager would take this for a secondary process and run nothing.
        context.getApplicationInfo().processName = context.getPackageName();
        // The cast requires the Application to implement Configuration.Provider; otherwise a
        // ClassCastException stops the setup here.
        Configuration work = ((Configuration.Provider) context.getApplicationContext()).getWorkManagerConfiguration();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context.getApplicationContext(), work, new WorkManagerTaskExecutor(work.getTaskExecutor())));
        // The same for Countly: a new process starts with none, to be set up by its first screen.
        Countly.sharedInstance().halt();
        // And with no link's VIN pending (a static that outlives the test that opened the link).
        TrackingManager.getInstance().reset();
        // commit writes synchronously, so the URL is stored before the constructor returns.
        SharedPrefs.getPreferences(context).edit()
                .putString("serverUrl", "http://localhost:" + server.getAddress().getPort())
                .commit();
    }

    /**
     * Runs what the main looper has, for as long as work keeps arriving from other threads. The
     * device's clock goes on as the time passes, so delayed messages (Picasso's batches, the
     * screens' timers) come due.
     */
    public static void settle(long millis) throws InterruptedException {
        // Each round moves the device clock 50 ms and sleeps 50 ms of real time, so both clocks
        // advance about equally; settle(100) is two rounds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // A last idle runs what arrived during the final sleep, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen that the activity starts (the host would start it), once the work that leads there has run. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // Up to 300 settles of 100 ms, about 30 s. peek does not consume the intent, so the get
        // below returns that same intent.
        for (int i = 0; i < 300 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            settle(100);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no next screen from " + activity);
        }
        return next;
    }

    /**
     * What the home screen that an intent starts while one runs shows once the start has settled,
     * as the manifest's singleTask has it: an intent that clears the task makes a new HomeActivity,
     * any other reaches the running one's onNewIntent.
     */
    public static Fragment homeStarted(ActivityController<HomeActivity> running, Intent intent) throws InterruptedException {
        ActivityController<HomeActivity> home = running;
        // Clear-task destroys the running screen and sets up a new one with the intent. Any other
        // intent goes through pause, newIntent and resume on the same instance.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            running.pause().stop().destroy();
            home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        } else {
            running.pause().newIntent(intent).resume();
        }
        // Up to 50 settles. Whatever is shown is returned even if it is not a HomeFragment, so
        // callers check the type themselves.
        for (int i = 0; i < 50 && !(shown(home) instanceof HomeFragment); i++) {
            settle(100);
        }
        return shown(home);
    }

    /** The fragment that the home screen shows. */
    public static Fragment shown(ActivityController<HomeActivity> home) {
        // Null when the container holds no fragment.
        return home.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
