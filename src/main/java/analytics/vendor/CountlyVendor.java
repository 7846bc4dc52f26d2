/*
 * Turns an analytics event into a Countly event named by getEventName, copying its properties into
 * a new segmentation map. Nothing is recorded while Countly is not initialized.
 */
package analytics.vendor;

import analytics.event.AnalyticsEvent;
import analytics.event.LogLevel;
import java.util.HashMap;
import java.util.Map;
import ly.count.android.sdk.Countly;

/**
 * Records analytics events with Countly while it runs (it does not when the user opted out).
 */
public final class CountlyVendor implements AnalyticsEventListener {
    @Override
    public void log(AnalyticsEvent event, LogLevel level) {
        Countly countly = Countly.sharedInstance();
        if (!countly.isInitialized()) {
            return;
        }
        // Countly takes numbers, booleans and strings as segment values; the rest goes as text.
        Map<String, Object> segmentation = new HashMap<>();
        for (Map.Entry<String, Object> entry : event.getProperties().entrySet()) {
            Object value = entry.getValue();
            boolean plain = value instanceof Number || value instanceof Boolean || value instanceof String;
            // Anything else goes through String.valueOf, so a null value arrives as the text
            // "null" and other objects as their toString.
            segmentation.put(entry.getKey(), plain ? value : String.valueOf(value));
        }
        countly.events().recordEvent(event.getEventName(), segmentation);
    }
}
