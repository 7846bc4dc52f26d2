/*
 * Fades views in or out with the View property animator. fadeOut sets the view to GONE only from
 * the animation's end action. fadeOut$default selects the 300 ms duration when bit 2 of the mask
 * is set.
 */
package app.brand.strings;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewFader {
    public static final ViewFader INSTANCE = new ViewFader();
    private ViewFader() {
    }

    public final void fadeIn(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Resets alpha to 0 before showing the view, so the fade always starts from transparent,
        // even if the view was already visible.
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1.0f).setDuration(300L);
    }

    // Uses 300 ms when the duration argument is marked as defaulted in the mask
    public static void fadeOut$default(
            ViewFader viewFader,
            View view,
            int duration,
            int mask,
            Object marker
    ) {
        // For example, a mask of 2 gives 300 ms whatever duration was passed, and a mask of 0 uses
        // duration.
        viewFader.fadeOut(view, (mask & 2) != 0 ? 300 : duration);
    }

    private static final void hideAfterFade(View view) {
        Intrinsics.checkNotNullParameter(view, "$view");
        view.setVisibility(View.GONE);
    }

    public final void fadeOut(View view, int duration) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.animate()
                .alpha(0.0f)
                .setDuration((long) duration)
                .withEndAction(() -> {
                    // Runs only when the animation ends normally. A cancelled fade leaves the view
                    // visible at partial alpha.
                    hideAfterFade(view);
                });
    }
}
