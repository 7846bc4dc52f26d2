/*
 * Tints colors by elevation using theme attributes read once at construction. adjustColor returns
 * the input unchanged unless the elevation overlay is enabled and the color's RGB equals
 * colorSurface. Otherwise applyOverlay layers the overlay color over an opaque copy, with an alpha
 * from computeOverlayAlpha, and then restores the input's alpha.
 */
package ui.contrast;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import com.google.android.material.R.attr;

public class ContrastAdjuster {
    private final boolean enabled;
    private final int targetColor;
    /**
     * Holds the theme's elevationOverlayColor, a color, used as the top layer in applyOverlay.
     */
    private final int maxAlpha;
    private final float density;

    public ContrastAdjuster(Context mContext) {
        this.enabled = com.google.android.material.resources.MaterialAttributes.resolveBoolean(mContext, attr.elevationOverlayEnabled, false);
        this.maxAlpha = com.google.android.material.color.MaterialColors.getColor(mContext, attr.elevationOverlayColor, 0);
        this.targetColor = com.google.android.material.color.MaterialColors.getColor(mContext, attr.colorSurface, 0);
        this.density = mContext.getResources().getDisplayMetrics().density;
    }

    private boolean matchesTarget(int color) {
        // Alpha is forced opaque so a translucent surface color still matches.
        int colorForComparison = ColorUtils.setAlphaComponent(color, 0xFF);
        return colorForComparison == targetColor;
    }

    public float computeOverlayAlpha(float baseElevDp) {
        if (density <= 0f || baseElevDp <= 0f) return 0f;
        // Example: density 2 and baseElevDp 4 give dpUnits 2, log1p ≈ 1.099, percent ≈ 6.94 and
        // alpha ≈ 0.069; the result is capped at 1.
        float dpUnits = baseElevDp / density;
        float logVal = (float) Math.log1p(dpUnits);
        float percent = 2f + 4.5f * logVal;
        return Math.min(percent / 100f, 1f);
    }

    public int applyOverlay(int baseColor, float baseElevDp) {
        float overlayAlpha = computeOverlayAlpha(baseElevDp);
        int targetOpaque = ColorUtils.setAlphaComponent(baseColor, 0xFF);
        int blended = com.google.android.material.color.MaterialColors.layer(targetOpaque, maxAlpha, overlayAlpha);
        int origAlpha = Color.alpha(baseColor);
        return ColorUtils.setAlphaComponent(blended, origAlpha);
    }
    public int adjustColor(int color, float baseElevDp) {
        if (!enabled) return color;
        if (!matchesTarget(color)) return color;
        return applyOverlay(color, baseElevDp);
    }
    public boolean isEnabled() {
        return enabled;
    }
}
