/*
 * Models navigation events: opening a manual section and using a quick link. The base names each
 * event under a navigation prefix and fills a map kept per event object, turning a section into
 * its display label and null values into empty strings.
 */
package analytics.event;

import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import analytics.vendor.AnalyticsEventListener;
import analytics.vendor.EventParam;
import analytics.vendor.LoggingCategory;

public abstract class ContentNavigationEvent implements AnalyticsEvent {

    // Each child must have its own properties.
    final private HashMap<String, Object> properties = new HashMap<>();

    private ContentNavigationEvent() {
    }

    public LoggingCategory getLoggingType() {
        return LoggingCategory.ContentNavigationLogging;
    }

    public List<AnalyticsEventListener> getVendors() {
        return AnalyticsEvent.VendorDefaults.getDefaultVendors(this);
    }

    @Override
    public HashMap<String, Object> getProperties() {
        if (this instanceof ContentOpened) {
            // Logs the section's human-readable label rather than its constant name, so
            // ManualSection.Faq is stored as "FAQ"; a null section becomes an empty string.
            properties.put(EventParam.Content.getKey(), ((ContentOpened) this).getSection() == null ? "" : ((ContentOpened) this).getSection().getLabel());

            return properties;
        } else if (this instanceof QuicklinkUsed) {
            // A null category or title each fall back to an empty string.
            properties.put(EventParam.Category.getKey(), ((QuicklinkUsed) this).getCategory() == null ? "" : ((QuicklinkUsed) this).getCategory());
            properties.put(EventParam.Title.getKey(), ((QuicklinkUsed) this).getTitle() == null ? "" : ((QuicklinkUsed) this).getTitle());

            return properties;
        }

        // Any other subtype returns the map unchanged, while getEventName throws for the same
        // case.
        return properties;
    }

    @Override
    public String getEventName() {
        String event = null;

        if (this instanceof ContentOpened) {
            event = "content";
        } else if (this instanceof QuicklinkUsed) {
            event = "quicklinkUsage";
        }

        if (event == null) {
            throw new NoWhenBranchMatchedException();
        }

        // For example QuicklinkUsed yields "navigation.quicklinkUsage".
        return "navigation." + event;
    }

    public static final class ContentOpened extends ContentNavigationEvent {

        private final ManualSection section;

        public ContentOpened(final ManualSection section) {
            this.section = section;
        }

        public ManualSection getSection() {
            return section;
        }
    }

    public static final class QuicklinkUsed extends ContentNavigationEvent {

        private final String category, title;

        public QuicklinkUsed(final String category, final String title) {

            this.category = category;
            this.title = title;
        }

        public String getCategory() {
            return category;
        }

        public String getTitle() {
            return title;
        }
    }
}
