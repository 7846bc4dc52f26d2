/*
 * Reads and writes the analytics opt-in flag in the default shared preferences, and records
 * Countly events with segmentation maps through record. Every record is dropped silently while
 * Countly is not initialized. The stored flag itself is not checked here.
 */
package analytics;

import android.content.Context;
import android.preference.PreferenceManager;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import ly.count.android.sdk.Countly;

/**
 * The analytics opt-in (stored in the default preferences) and the few analytics records the data
 * layer makes. Records go to Countly while it runs; the opt-in is applied to Countly itself
 * (AnalyticsGate).
 */
public final class AnalyticsUtils {
    public static final AnalyticsUtils INSTANCE = new AnalyticsUtils();
    private static final String KEY_ENABLED = "analytics_enabled";

    private AnalyticsUtils() {
    }

    public static boolean isEnabled(Context context) {
        // With nothing stored the answer is false, so analytics stays off until the user opts in.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_ENABLED, false);
    }

    public static boolean isOptedOut(Context context) {
        return !isEnabled(context);
    }

    public static void setEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    /**
     * Only records an event carrying the given value; nothing is stored.
     */
    public static void setMetadataMigrated(boolean migrated) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("migrated", migrated);
        record("MetadataMigrated", segmentation);
    }

    public static void trackManualSelected(Context context, Manual manual, Object source) {
        record("ManualSelected", manualSegmentation(manual, source));
    }

    public static void open(Context context, Manual manual, Object source) {
        record("ManualOpened", manualSegmentation(manual, source));
    }

    /**
     * The only instance method, reached through INSTANCE. It sends just the collection's size, not
     * its contents.
     */
    public void reportVehicles(Collection<?> vehicles) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("count", vehicles.size());
        record("AccountVehicles", segmentation);
    }

    private static Map<String, Object> manualSegmentation(Manual manual, Object source) {
        Map<String, Object> segmentation = new HashMap<>();
        // Absent parts are left out rather than sent as null. Example: a manual without a model
        // code and the source ManualSetup give {source=ManualSetup}.
        if (manual != null && manual.getCodeModel() != null) {
            segmentation.put("model", manual.getCodeModel());
        }
        if (source != null) {
            segmentation.put("source", String.valueOf(source));
        }
        return segmentation;
    }

    private static void record(String key, Map<String, Object> segmentation) {
        Countly countly = Countly.sharedInstance();
        if (countly.isInitialized()) {
            countly.events().recordEvent(key, segmentation);
        }
    }
}
