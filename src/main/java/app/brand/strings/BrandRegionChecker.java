/*
 * Keeps every brand title seen across starts in private shared preferences and reports when the
 * current title is new compared with the titles stored by earlier processes. An in-memory set
 * marks the titles this process added, so repeated calls in one run compare only with what earlier
 * runs stored.
 */
package app.brand.strings;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.HashSet;
import java.util.Set;

/**
 * The brand titles (which are also the demo VINs) follow the device region. The stored manuals
 * carry the titles of the region they were set up in; when the region now gives a title that the
 * earlier starts never gave, they have to be set up again. The titles of every start are kept.
 */
public final class BrandRegionChecker {
    private static final String KEY_TITLES = "brand_titles";
    /** Titles recorded by this process, which are not yet "earlier". */
    private static final Set<String> recordedNow = new HashSet<>();

    private BrandRegionChecker() {
    }

    /**
     * True when earlier starts recorded titles and brandTitle is not among them; false on the
     * first start.
     */
    public static synchronized boolean isRegionMatch(Context context, String brandTitle) {
        SharedPreferences preferences = context.getSharedPreferences("brand_region", Context.MODE_PRIVATE);
        Set<String> titles = new HashSet<>(preferences.getStringSet(KEY_TITLES, new HashSet<>()));
        Set<String> earlier = new HashSet<>(titles);
        earlier.removeAll(recordedNow);
        // Example: earlier runs stored {A}. Title B gives true and B is stored; a second call with
        // B in the same run still gives true, because B is in recordedNow and is left out of
        // earlier. On a first start earlier is empty, so the result is false.
        boolean changed = !earlier.isEmpty() && !earlier.contains(brandTitle);
        // The preferences are written only when the title is new to the stored set.
        if (titles.add(brandTitle)) {
            recordedNow.add(brandTitle);
            preferences.edit().putStringSet(KEY_TITLES, titles).apply();
        }
        return changed;
    }
}
