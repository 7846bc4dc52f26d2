/*
 * Static setters that inject a FeedbackManager and AppPreferences into a FeedbackFragment, one
 * dependency per call.
 */
package app.feedback;

import app.core.FeedbackManager;
import app.database.AppPreferences;

public abstract class TrackAssignments {
    public static void setPrimaryTrack(FeedbackFragment binding, FeedbackManager manager) {
        binding.feedbackManager = manager;
    }

    public static void setPreferences(FeedbackFragment binding, AppPreferences preferences) {
        binding.preferences = preferences;
    }
}
