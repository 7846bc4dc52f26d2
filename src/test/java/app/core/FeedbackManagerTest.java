/*
 * Drives the application's FeedbackManager directly. Launch counts and the last-shown record
 * decide isEligible. The pending delay counts down only between resumeTimer and pauseTimer, and
 * the survey is signalled through getSubject. Robolectric's main looper clock is advanced by hand,
 * so the two-minute wait takes no real time.
 */
package app.core;

import android.os.Looper;
import com.sysalio.driversguide.DriversGuideApplication;
import io.reactivex.observers.TestObserver;
import java.time.Duration;
import keystore.AndroidKeyStoreProvider;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** When the rating survey comes: from the third launch, not again within eight weeks, after two minutes on screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackManagerTest {

    @BeforeClass
    public static void keyStore() {
        AndroidKeyStoreProvider.install();
    }

    @Test
    public void theSurveyWaitsForTheThirdLaunchAndEightWeeksAfterTheLastOne() {
        DriversGuideApplication app = (DriversGuideApplication) RuntimeEnvironment.getApplication();
        FeedbackManager launches = app.feedbackTimer;
        // One increment is not enough here; the second makes the manager eligible.
        launches.incrementLaunchCount();
        assertFalse(launches.isEligible());
        launches.incrementLaunchCount();
        assertTrue(launches.isEligible());

        launches.recordLastShown();
        launches.resetLaunchCount();
        // A new manager over the same application reads the stored last-shown time. So even five
        // launches leave it not eligible while that showing is recent.
        FeedbackManager later = new FeedbackManager(app, app.manualStore);
        for (int i = 0; i < 5; i++) {
            later.incrementLaunchCount();
        }
        assertFalse(later.isEligible());
    }

    @Test
    public void timeOffScreenDoesNotCount() {
        DriversGuideApplication app = (DriversGuideApplication) RuntimeEnvironment.getApplication();
        FeedbackManager timer = app.feedbackTimer;
        timer.incrementLaunchCount();
        timer.incrementLaunchCount();
        // Sets the full delay. Then 90 s resumed, 10 min paused and 29 s resumed count as 119 s,
        // so nothing is emitted. One more second reaches 120 s and brings exactly one value.
        FeedbackManager.setPendingDelay(timer, FeedbackManager.getDelayMillis());
        TestObserver<Object> shown = TestObserver.create();
        // Subscribed before the timer runs, so the one emission reaches the observer.
        timer.getSubject().subscribe(shown);

        timer.resumeTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        timer.pauseTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        timer.resumeTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        shown.assertValueCount(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shown.assertValueCount(1);
    }
}
