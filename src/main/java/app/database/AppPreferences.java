/*
 * Reads and writes app settings in the default SharedPreferences of the given context, one key per
 * setting. The settings are flags for the intro animation, the legal disclaimer, the gyroscope, a
 * one-time metadata migration and the analytics prompt, plus a set of image paths and the month
 * something was last shown. Every setter writes with apply(), so the in-memory value changes at
 * once and the disk write happens later. The two month methods share one formatter, so the value
 * stored by updateLastDateShown and the value compared in isNewMonthSinceLastShown always follow
 * the same pattern.
 */
package app.database;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public final class AppPreferences {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final Context context;
    /**
     * Year-month pattern with the year first and a two-digit month, so that plain string order
     * matches calendar order. It is built once per instance and shared by both month methods.
     */
    private final SimpleDateFormat dateFormat;

    public AppPreferences(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.dateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    }

    /**
     * Returns a read-only copy of the stored set, or an empty set when the key is absent or null.
     * Copying keeps callers from changing the instance that SharedPreferences holds.
     */
    public final Set getInvalidCosy360ImagePaths() {
        Set imagePaths;
        Set stringSet = android.preference.PreferenceManager.getDefaultSharedPreferences(this.context).getStringSet("invalid_cosy_360_image_paths", new LinkedHashSet());
        if (stringSet == null || (imagePaths = CollectionsKt.toSet(stringSet)) == null) {
            imagePaths = SetsKt.emptySet();
        }
        return imagePaths;
    }

    public final boolean hasMigratedCosy360Metadata() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("has_migrated_cosy_360_metadata", false);
    }

    public final boolean isGyroscopeEnabled() {
        // Defaults to true, so the gyroscope counts as on until false is stored through
        // setGyroscopeEnabled.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("gyroscope_enabled", true);
    }

    public final boolean isIntroAnimationShown() {
        // Defaults to false, so the intro animation counts as not yet shown on a fresh install.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("has_show_intro_animation", false);
    }

    public final void setIntroAnimationShown(boolean shown) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(this.context).edit().putBoolean("has_show_intro_animation", shown).apply();
    }

    public final void removeInvalidCosy360ImagePath(String imagePath) {
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        // Edits a mutable copy and writes that new set back, instead of changing the set returned
        // by SharedPreferences in place. Removing a path that is not present still rewrites the
        // same contents.
        Set mutablePaths = CollectionsKt.toMutableSet(getInvalidCosy360ImagePaths());
        mutablePaths.remove(imagePath);
        android.preference.PreferenceManager.getDefaultSharedPreferences(this.context).edit().putStringSet("invalid_cosy_360_image_paths", mutablePaths).apply();
    }

    /** The legal disclaimer shows at start until the user chooses not to see it again. */
    public final boolean shouldShowLegalDisclaimer() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("show_legal_disclaimer", true);
    }

    public final void setShowLegalDisclaimer(boolean show) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(this.context).edit().putBoolean("show_legal_disclaimer", show).apply();
    }

    public final void setGyroscopeEnabled(boolean enabled) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(this.context).edit().putBoolean("gyroscope_enabled", enabled).apply();
    }

    public final void setHasMigratedCosy360Metadata(boolean hasMigrated) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(this.context).edit().putBoolean("has_migrated_cosy_360_metadata", hasMigrated).apply();
    }

    public final void disableAnalyticsPrompt() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(this.context).edit().putBoolean("show_analytics_prompt", false).apply();
    }

    // Stores the current month, or an empty string when cleared
    public final void updateLastDateShown(boolean clear) {
        // When clear is false, formats the current time with the shared pattern; for example, the
        // ninth month of a year becomes the year, a hyphen and "09".
        String value = clear ? "" : this.dateFormat.format(new Date());
        android.preference.PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString("last_date_shown", value).apply();
    }

    public final boolean shouldShowAnalyticsPrompt() {
        return false;
    }

    // True when the current month is later than the stored one
    public final boolean isNewMonthSinceLastShown() {
        // Months are compared as strings. Because the year leads and the month always has two
        // digits, a later month sorts higher: "-10" follows "-09" in the same year, and any month
        // of a later year follows every month of an earlier one. The same month gives zero, so the
        // result is false.
        String currentMonth = this.dateFormat.format(new Date());
        String lastShown = android.preference.PreferenceManager.getDefaultSharedPreferences(this.context).getString("last_date_shown", "");
        return lastShown != null && currentMonth.compareTo(lastShown) > 0;
    }

    /**
     * Holds no members; both constructors only create an empty instance.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
