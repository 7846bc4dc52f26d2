package com.sysalio.driversguide.ui.splash;

import android.app.Activity;
import analytics.AnalyticsUtils;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.R;
import ly.count.android.sdk.Countly;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The usage-analytics prompt: either answer is stored, applied to Countly and ends the prompt. */
@RunWith(RobolectricTestRunner.class)
public class UsageAnalyticsTest {
    private LocalServers servers;

    @BeforeClass
    public static void device() {
        LocalServers.installKeyStore();
    }

    @Before
    public void startServers() throws Exception {
        servers = new LocalServers(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServers() {
        servers.close();
    }

    @Test
    public void allowOrDontAllowIsStoredAndAppliedToCountlyAndBackKeepsThePrompt() throws Exception {
        Activity prompt = Robolectric.buildActivity(UsageAnalyticsActivity.class).setup().get();
        prompt.onBackPressed();
        assertFalse("back does not dismiss the prompt", prompt.isFinishing());

        prompt.findViewById(R.id.analytics_accept_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());
        assertTrue(prompt.isFinishing());
        assertTrue(AnalyticsUtils.isEnabled(prompt));
        assertTrue(Countly.sharedInstance().consent().getConsent("events"));

        Activity again = Robolectric.buildActivity(UsageAnalyticsActivity.class).setup().get();
        again.findViewById(R.id.analytics_decline_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertFalse(AnalyticsUtils.isEnabled(again));
        assertFalse(Countly.sharedInstance().consent().getConsent("events"));
    }
}
