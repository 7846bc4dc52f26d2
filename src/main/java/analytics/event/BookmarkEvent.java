/*
 * Models bookmark creation and deletion as two nested subclasses of a base whose private
 * constructor keeps the family closed. The base picks the event name and the single property, the
 * bookmark name, from the runtime subclass, and writes that property into a map each event object
 * keeps for itself.
 */
package analytics.event;

import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import analytics.vendor.AnalyticsEventListener;
import analytics.vendor.EventParam;
import analytics.vendor.LoggingCategory;

public abstract class BookmarkEvent implements AnalyticsEvent {

	final private HashMap<String, Object> properties = new HashMap<>();

    private BookmarkEvent() {
	}

    public LoggingCategory getLoggingType() {
        return LoggingCategory.BookmarkLogging;
    }

    public List<AnalyticsEventListener> getVendors() {
        return AnalyticsEvent.VendorDefaults.getDefaultVendors(this);
    }

	@Override
	public HashMap<String, Object> getProperties() {

		if (this instanceof BookmarkCreated) {
			// A null bookmark name is logged as an empty string.
			properties.put(EventParam.Name.getKey(), (((BookmarkCreated) this).getName() == null) ? "" : ((BookmarkCreated) this).getName());

			return properties;
		}
		else if (this instanceof BookmarkDeleted) {
			properties.put(EventParam.Name.getKey(), (((BookmarkDeleted) this).getName() == null) ? "" : ((BookmarkDeleted) this).getName());

			return properties;
		}

		// A subtype with no branch throws here instead of returning an empty map.
		throw new NoWhenBranchMatchedException();
	}

	@Override
	public String getEventName() {
		String event = null;

		if (this instanceof BookmarkCreated) {
			event = "created";
		}
		else if (this instanceof BookmarkDeleted) {
			event = "deleted";
		}

		if (event == null) {
			throw new NoWhenBranchMatchedException();
		}

		// For example BookmarkDeleted yields "bookmark.deleted".
		return "bookmark." + event;
	}

	public static final class BookmarkCreated extends BookmarkEvent {

		final private String name;

		public BookmarkCreated(final String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	public static final class BookmarkDeleted extends BookmarkEvent {

		final private String name;

		public BookmarkDeleted(final String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

}
