package app.brand.strings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The brand titles (which are also the demo VINs) follow the device region. The stored manuals
 * carry the title of the region they were set up in; when the region now gives another title,
 * they have to be set up again. The title of the last check is kept for the next one.
 */
public final class BrandRegionChecker {
    private static final String KEY_TITLE = "brand_title";

    private BrandRegionChecker() {
    }

    /**
     * True when an earlier start saw another title than brandTitle; false on the first start.
     */
    public static boolean isRegionMatch(Context context, String brandTitle) {
        SharedPreferences preferences = context.getSharedPreferences("brand_region", Context.MODE_PRIVATE);
        String previous = preferences.getString(KEY_TITLE, null);
        preferences.edit().putString(KEY_TITLE, brandTitle).apply();
        return previous != null && !previous.equals(brandTitle);
    }
}
