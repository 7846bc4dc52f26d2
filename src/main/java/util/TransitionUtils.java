/*
 * Wraps overridePendingTransition so callers choose the animation resources of the next activity
 * transition.
 */
package util;

import android.app.Activity;

/**
 * The one helper that sets the animations of an activity's next transition.
 */
public final class TransitionUtils {
    private TransitionUtils() {
    }

    /**
     * Called right after startActivity or finish: the next transition runs enterAnim and exitAnim.
     */
    public static void nextTransition(Activity activity, int enterAnim, int exitAnim) {
        // Passing 0 for either argument means that side gets no animation.
        activity.overridePendingTransition(enterAnim, exitAnim);
    }
}
