/*
 * Static helpers that assign a FeedbackManager and an AppPreferences straight to a BaseActivity's
 * feedbackTimer and tracker fields.
 */
package app.guide;

import app.core.FeedbackManager;
import app.database.AppPreferences;

import com.sysalio.driversguide.BaseActivity;

public abstract class ActivityInjector {
    public static void injectFeedbackTimer(BaseActivity obj,FeedbackManager value) {
        obj.feedbackTimer = value;
    }

    public static void injectTracker(BaseActivity obj,AppPreferences value) {
        obj.tracker = value;
    }
}
