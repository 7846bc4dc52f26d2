package app.feedback;

import app.core.FeedbackManager;
import app.database.AppPreferences;

/**
 * Static setters that place dependencies into an existing binding's fields.
 */
public abstract class TrackAssignments {
    public static void setPrimaryTrack(ImageTitleBaseBinding binding, FeedbackManager manager) {
        binding.feedbackManager = manager;
    }

    public static void setPreferences(ImageTitleBaseBinding binding, AppPreferences preferences) {
        binding.preferences = preferences;
    }
}
