/*
 * Sets a minimum app version in the remote config of the local analytics server and starts
 * HomeActivity. It waits until RequiredUpdateActivity is started, then builds that screen from the
 * captured intent and checks that its button opens a view intent for the store listing.
 */
package com.sysalio.driversguide.ui.requiredupdate;

import android.app.Activity;
import android.content.Intent;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.WithLocalServers;
import com.sysalio.driversguide.ui.home.HomeActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The forced update: a minimum version above the app's (2.8.5) in the analytics server's remote
 * config sends the start, on a fresh install with no analytics opt-in, to the update screen, whose
 * one button opens the store.
 */
@RunWith(RobolectricTestRunner.class)
public class RequiredUpdateTest extends WithLocalServers {
    @Test
    public void aNewerMinimumVersionSendsTheStartToTheUpdateScreenWhoseButtonOpensTheStore() throws Exception {
        servers.countly.setRemoteConfig("minRequiredAppVersionAndroid", new JSONObject().put("bmw", "2.9.0"));
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Polls the application's record of started activities for up to 100 settles. It uses peek
        // so the intent stays queued for the read below.
        for (int i = 0; i < 100 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            LocalServers.settle(100);
        }
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RequiredUpdateActivity.class.getName(), update.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(RequiredUpdateActivity.class, update).setup().get();
        screen.findViewById(R.id.button).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is ACTION_VIEW on the listing URL, with the package name in the id
        // parameter.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.driversguide.usa", store.getDataString());
    }
}
