/*
 * Models search events: picture and text searches that carry a value, plus four smart scan actions
 * held as singletons. The base chooses each name under a search prefix and fills a map kept per
 * event object. Data-carrying searches are matched by type, while smart scan events are matched by
 * equality with their single instance, which the private constructors make the only object of each
 * type.
 */
package analytics.event;

import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import analytics.vendor.AnalyticsEventListener;
import analytics.vendor.EventParam;
import analytics.vendor.LoggingCategory;

/**
 * Record various search and smartscan user search-related events.
 */
public abstract class SearchEvent implements AnalyticsEvent {
    // Each child must have its own properties.
    final private HashMap<String, Object> properties = new HashMap<>();

    private SearchEvent() {
    }

    public LoggingCategory getLoggingType() {
        return LoggingCategory.ContentSearchLogging;
    }

    public List<AnalyticsEventListener> getVendors() {
        return AnalyticsEvent.VendorDefaults.getDefaultVendors(this);
    }

    @Override
    public HashMap<String, Object> getProperties() {
        if (this instanceof PictureSearch) {
            // A null picture name is logged as an empty string.
            properties.put(EventParam.Name.getKey(), ((PictureSearch) this).getName() == null ? "" : ((PictureSearch) this).getName());

            return properties;
        } else if (this instanceof TextSearch) {
            // The entered text is logged under the entry key, with null turned into an empty
            // string.
            properties.put(EventParam.Entry.getKey(), ((TextSearch) this).getEntry() == null ? "" : ((TextSearch) this).getEntry());

            return properties;
        } else if (SmartScanStarted.instance.equals(this)) {
            return properties;
        } else if (SmartScanHelpClicked.instance.equals(this)) {
            return properties;
        } else if (SmartScanHistoryClicked.instance.equals(this)) {
            return properties;
        } else if (SmartScanPopupClicked.instance.equals(this)) {
            return properties;
        }

        // Smart scan events and any unmatched subtype return the map with nothing added.
        return properties;
    }

    @Override
    public String getEventName() {
        String event = null;

        if (this instanceof PictureSearch) {
            event = "searchByPicture";
        } else if (this instanceof TextSearch) {
            event = "searchByText";
        } else if (SmartScanStarted.instance.equals(this)) {
            event = "smartScanStartEvent";
        } else if (SmartScanHelpClicked.instance.equals(this)) {
            event = "smartScanUserClickOnHelpEvent";
        } else if (SmartScanHistoryClicked.instance.equals(this)) {
            event = "smartScanUserClickedOnHistoryEvent";
        } else if (SmartScanPopupClicked.instance.equals(this)) {
            event = "smartScanUserClickedOnPopupEvent";
        }

        if (event == null) {
            throw new NoWhenBranchMatchedException();
        }

        // For example SmartScanHelpClicked yields "search.smartScanUserClickOnHelpEvent".
        return "search." + event;
    }

    public static final class PictureSearch extends SearchEvent {

        final private String name;

        public PictureSearch(final String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static final class TextSearch extends SearchEvent {

        final private String entry;

        public TextSearch(final String entry) {
            this.entry = entry;
        }

        public String getEntry() {
            return entry;
        }
    }

    /**
     * Holds no data, so one shared instance stands for every smart scan start; the same holds for
     * the three click events below.
     */
    public static final class SmartScanStarted extends SearchEvent {
        final public static SmartScanStarted instance = new SmartScanStarted();

        private SmartScanStarted() {
        }
    }

    public static final class SmartScanHelpClicked extends SearchEvent {
        final public static SmartScanHelpClicked instance = new SmartScanHelpClicked();

        private SmartScanHelpClicked() {
        }
    }

    public static final class SmartScanHistoryClicked extends SearchEvent {
        final public static SmartScanHistoryClicked instance = new SmartScanHistoryClicked();

        private SmartScanHistoryClicked() {
        }
    }

    public static final class SmartScanPopupClicked extends SearchEvent {
        final public static SmartScanPopupClicked instance = new SmartScanPopupClicked();

        private SmartScanPopupClicked() {
        }
    }

}
