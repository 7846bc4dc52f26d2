/*
 * Converts the display width from pixels to dp.
 */
package screen;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Size of the device screen.
 */
public final class ScreenMetrics {

    private ScreenMetrics() {
    }

    /**
     * The screen width in dp.
     */
    public static float widthDp() {
        // Uses the system resources, so no Context is needed.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Pixels are divided by density: 1080 px at density 2.625 gives about 411 dp.
        return metrics.widthPixels / metrics.density;
    }
}
