/*
 * Models the single catchword event, a section view carrying a catchword and a title. The base
 * writes both values into a map kept per event object and returns a fixed event name.
 */
package analytics.event;

import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import analytics.vendor.AnalyticsEventListener;
import analytics.vendor.EventParam;
import analytics.vendor.LoggingCategory;

/**
 * Catchword section view events.
 */
public abstract class CatchwordEvent implements AnalyticsEvent {

    // Each child must have its own properties.
    final private HashMap<String, Object> properties = new HashMap<>();

    private CatchwordEvent() {
    }

    public LoggingCategory getLoggingType() {
        return LoggingCategory.CatchwordLogging;
    }

    public List<AnalyticsEventListener> getVendors() {
        return AnalyticsEvent.VendorDefaults.getDefaultVendors(this);
    }

    @Override
    public HashMap<String, Object> getProperties() {

        if (this instanceof SectionViewed) {
            // Both values are stored as given; unlike the navigation and search events, a null
            // catchword or title is kept as null rather than replaced by an empty string.
            properties.put(EventParam.Catchword.getKey(), ((SectionViewed) this).getCatchword());
            properties.put(EventParam.Title.getKey(), ((SectionViewed) this).getTitle());

            return properties;
        }

        // Any subtype other than SectionViewed throws.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public String getEventName() {
        // Returned for every subtype, with no dotted category prefix.
        return "sectionViewed";
    }

    public static final class SectionViewed extends CatchwordEvent {
        private final String catchword;
        private final String title;

        public SectionViewed(final String catchword, final String title) {
            this.catchword = catchword;
            this.title = title;
        }

        public String getCatchword() {
            return catchword;
        }

        public String getTitle() {
            return title;
        }
    }
}
