/*
 * Drives sign-in and registration from the splash's login bar against the local servers. Register
 * and login open browser URLs on the local sign-in service. The test follows the sign-in page to
 * its redirect by hand and feeds the callback URI back as a new intent. It then checks the token,
 * the customer and the loading state. Finally it replays every started intent into a model of the
 * task stack to count the policy screens.
 */
package com.sysalio.driversguide.ui.splash;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.WithLocalServers;
import com.sysalio.driversguide.ui.account.policy.PolicyAcceptanceActivity;
import com.sysalio.driversguide.ui.home.HomeActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in (and register) from the splash's login bar. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends WithLocalServers {
    @Before
    public void disclaimerAccepted() {
        // Runs before each test, so the disclaimer preference is already false when HomeActivity
        // is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("show_legal_disclaimer", false).commit();
    }

    @Test
    public void signInPageRedirectsWithACodeThatSignsIn() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        LocalServers.settle(1500);
        // shown returns the controller's current fragment. After the wait it must be the splash,
        // or the cast throws.
        SplashFragment splash = (SplashFragment) LocalServers.shown(controller);
        String server = "http://localhost:" + servers.server.getAddress().getPort();

        splash.requireView().findViewById(R.id.button_third).performClick();
        // Button clicks start browser intents recorded on the application. getNextStartedActivity
        // takes them off in order: register first, then login.
        Intent register = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(register.getDataString(), register.getDataString().startsWith(server + "/oneid/#/register?"));

        splash.requireView().findViewById(R.id.button_first).performClick();
        Uri login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
        assertTrue(login.toString(), login.toString().startsWith(server + "/oneid/#/login?"));

        // The sign-in page sends the browser back to the app's redirect_uri with a code.
        Uri page = Uri.parse(login.toString().replace("/#/login", "/authorize") + "&email=ann@example.com");
        // Swaps the client's login route for the server's authorize endpoint, keeping the query,
        // and appends an email as if the page had been submitted.
        HttpURLConnection connection = (HttpURLConnection) new URL(page.toString()).openConnection();
        // Redirects must not be followed, because the custom-scheme Location header is what
        // carries the code back to the app.
        connection.setInstanceFollowRedirects(false);
        Uri callback = Uri.parse(connection.getHeaderField("Location"));
        assertEquals("acmedriversguide://callback", callback.getScheme() + "://" + callback.getHost());

        // The pause, new intent and resume sequence delivers the callback to the running activity.
        // The settle then lets the code exchange and customer load finish.
        controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, callback)).resume();
        LocalServers.settle(2500);

        assertTrue(splash.getMAccessTokenStore().hasValidToken());
        assertNotNull(splash.getMCustomerStore().getCustomer());
        assertEquals("ann@example.com", splash.getMCustomerStore().getCustomer().getAccountResponse().getEmail());
        assertEquals(Boolean.FALSE, splash.getMAccountManager().getLoadingState().getValue());
        // Signed in and without a manual: on to the home screen, which sends the user to the garage.
        assertFalse(LocalServers.shown(controller) instanceof SplashFragment);
        // A new account has no consent for the policy: the start, home and garage each ask for the policy
        // screen, and the screens stack as the host stacks them (the manifest's launch modes): one policy screen.
        List<String> task = new ArrayList<>();
        // Applies each started intent in order. A singleTask screen already in the list clears
        // everything above it and is not pushed again; any other start is pushed. Example: if the
        // policy screen were singleTask, start, policy, home, policy would end as start, policy.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            String screen = next.getComponent().getClassName();
            if (task.contains(screen) && controller.get().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                task.subList(task.indexOf(screen) + 1, task.size()).clear();
            } else {
                task.add(screen);
            }
        }
        assertEquals(task.toString(), 1, Collections.frequency(task, PolicyAcceptanceActivity.class.getName()));
    }
}
