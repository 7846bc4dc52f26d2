/*
 * Models the single fallback-language event as the shared instance of a nested subclass. It
 * reports no properties: its per-instance map is never written, so it is always returned empty.
 * The event name is chosen by the runtime subclass.
 */
package analytics.event;

import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import analytics.vendor.AnalyticsEventListener;
import analytics.vendor.LoggingCategory;

public abstract class GcdmEvent implements AnalyticsEvent {

    private LogLevel level;

    final private HashMap<String, Object> properties = new HashMap<>();

    private GcdmEvent() {
        this.level = LogLevel.INFO;
    }

    public LoggingCategory getLoggingType() {
        return LoggingCategory.GcdmLogging;
    }

    public List<AnalyticsEventListener> getVendors() {
        return AnalyticsEvent.VendorDefaults.getDefaultVendors(this);
    }

    @Override
    public HashMap<String, Object> getProperties() {
        return properties;
    }

    @Override
    public String getEventName() {
        if (this instanceof FallbackLanguageUsed) {
            // Yields "GCDM.fallbackLanguageUsed".
            return "GCDM." + "fallbackLanguageUsed";
        }

        // Any subtype other than FallbackLanguageUsed throws.
        throw new NoWhenBranchMatchedException();
    }

    public static final class FallbackLanguageUsed extends GcdmEvent {
        public final static FallbackLanguageUsed instance = new FallbackLanguageUsed();

        private FallbackLanguageUsed() {
        }
    }
}
