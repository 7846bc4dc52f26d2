/*
 * Builds the usage-analytics prompt twice. The first instance checks that back leaves it open,
 * then that accepting sets RESULT_OK, finishes it, and turns on both the stored setting and
 * Countly's events consent. The second instance declines, and both turn off again. The Countly
 * shared instance is global, so the decline also proves the earlier consent is withdrawn.
 */
package com.sysalio.driversguide.ui.splash;

import android.app.Activity;
import analytics.AnalyticsUtils;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.WithLocalServers;
import ly.count.android.sdk.Countly;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The usage-analytics prompt: either answer is stored, applied to Countly and ends the prompt. */
@RunWith(RobolectricTestRunner.class)
public class UsageAnalyticsTest extends WithLocalServers {
    @Test
    public void allowOrDontAllowIsStoredAndAppliedToCountlyAndBackKeepsThePrompt() throws Exception {
        Activity prompt = Robolectric.buildActivity(UsageAnalyticsActivity.class).setup().get();
        // Back must leave the prompt open; only the two buttons end it.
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
        // Declining also returns RESULT_OK, so the answer is read back from AnalyticsUtils and the
        // events consent instead.
        assertFalse(AnalyticsUtils.isEnabled(again));
        assertFalse(Countly.sharedInstance().consent().getConsent("events"));
    }
}
