/*
 * Runs the whole survey path on a home screen backed by the local servers. Two launch increments,
 * a full pending delay and enabled analytics make the survey due, and the local analytics server
 * offers widget "nps1". The test moves the looper clock in 10 s steps until the fragment tagged
 * "feedback" appears, fills the seek bar and text field, and submits. It then waits until the sent
 * events hold the NPS event and the thanks text is shown. The store button must start a VIEW
 * intent, and the fragment must then go away.
 */
package app.feedback;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import androidx.appcompat.app.AlertDialog;
import analytics.AnalyticsUtils;
import app.core.FeedbackManager;
import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.Views;
import com.sysalio.driversguide.WithLocalServers;
import com.sysalio.driversguide.ui.home.HomeActivity;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rating survey: on the third launch with a manual stored and analytics allowed, two minutes
 * on a screen bring the analytics server's NPS widget; the rating goes to the server and the
 * thanks offer the store.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends WithLocalServers {
    @Test
    public void twoMinutesOnAScreenBringTheSurveyWhoseRatingReachesTheServerAndThenTheStore() throws Exception {
        DriversGuideApplication app = (DriversGuideApplication) RuntimeEnvironment.getApplication();
        app.feedbackTimer.incrementLaunchCount();
        app.feedbackTimer.incrementLaunchCount();
        FeedbackManager.setPendingDelay(app.feedbackTimer, FeedbackManager.getDelayMillis());
        AnalyticsUtils.setEnabled(app, true);
        // Widget id "nps1" must come back in the sent event's widget_id.
        servers.countly.addWidget("nps1", "nps", "How likely are you to recommend the app?");

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Device uptime at the start, so the test can prove the survey did not appear before two
        // minutes.
        long start = SystemClock.uptimeMillis();
        FeedbackFragment survey = null;
        // Each round moves the device clock 10 s and lets other threads' work settle for 100 ms,
        // so 100 rounds allow up to 1000 s of device time.
        for (int i = 0; i < 100 && survey == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            LocalServers.settle(100);
            survey = (FeedbackFragment) activity.getSupportFragmentManager().findFragmentByTag("feedback");
        }
        assertNotNull("the survey shows", survey);
        assertTrue("not before two minutes", SystemClock.uptimeMillis() - start >= Duration.ofMinutes(2).toMillis());
        AlertDialog dialog = (AlertDialog) survey.getDialog();
        // Progress 9 must be sent as "rating":9.
        Views.ofType(dialog.getWindow().getDecorView(), SeekBar.class).setProgress(9);
        Views.ofType(dialog.getWindow().getDecorView(), EditText.class).setText("Clear pages");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The thanks are looked for inside the same dialog window that held the survey.
        View thanks = dialog.getWindow().getDecorView();
        String thankYou = "Thank you! Would you rate the app in the store?";
        // Sending and showing the thanks happen apart, so the loop waits for both, up to 100
        // settles of 100 ms.
        for (int i = 0; i < 100 && !(sent(servers.countly.getRequests()).contains("[CLY]_nps") && shown(thanks, thankYou)); i++) {
            LocalServers.settle(100);
        }
        String nps = sent(servers.countly.getRequests());
        // Each part must appear in the concatenated events. The whole string is the failure
        // message, so a mismatch shows what was sent.
        for (String part : new String[]{"\"key\":\"[CLY]_nps\"", "\"widget_id\":\"nps1\"", "\"rating\":9", "\"comment\":\"Clear pages\""}) {
            assertTrue(nps, nps.contains(part));
        }
        assertTrue(shown(thanks, thankYou));
        Views.withText(thanks, "Rate the app").performClick();
        // The rate button leaves the store page to the platform, seen here as the next started
        // activity.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.driversguide.usa", store.getDataString());
        // The dialog may be dismissed after the click returns, so the test polls before checking
        // that the fragment is gone.
        for (int i = 0; i < 50 && activity.getSupportFragmentManager().findFragmentByTag("feedback") != null; i++) {
            LocalServers.settle(100);
        }
        assertNull("the survey is gone", activity.getSupportFragmentManager().findFragmentByTag("feedback"));
    }

    /**
     * True only for a view with this text that exists and is shown; a null lookup gives false.
     */
    private static boolean shown(View root, String text) {
        View view = Views.withText(root, text);
        return view != null && view.isShown();
    }

    /** The events that the SDK sent. */
    private static String sent(List<Map<String, String>> requests) {
        // Requests without an events parameter add nothing, so the contains checks search across
        // every request at once.
        StringBuilder events = new StringBuilder();
        for (Map<String, String> request : requests) {
            events.append(request.getOrDefault("events", ""));
        }
        return events.toString();
    }
}
