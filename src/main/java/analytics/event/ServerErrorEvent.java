/*
 * Models server errors as HTTP error events carrying a status code. The base stores the code as a
 * string in a map kept per event object and gives every matched event the name serverError, with
 * no prefix.
 */
package analytics.event;

import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import analytics.vendor.AnalyticsEventListener;
import analytics.vendor.EventParam;
import analytics.vendor.LoggingCategory;

/**
 * Server error events.
 */
public abstract class ServerErrorEvent implements AnalyticsEvent {
	// Each child must have its own properties.
	final private HashMap<String, Object> properties = new HashMap<>();

	private ServerErrorEvent() {
	}

    public LoggingCategory getLoggingType() {
        return LoggingCategory.BackendErrorLogging;
    }

    public List<AnalyticsEventListener> getVendors() {
        return AnalyticsEvent.VendorDefaults.getDefaultVendors(this);
    }

	@Override
	public HashMap<String, Object> getProperties() {

		if (this instanceof HttpErrorEvent) {
			// Converted to a string, so a status of 404 is stored as "404" rather than as an
			// Integer.
			properties.put(EventParam.HttpStatusCode.getKey(), String.valueOf(((HttpErrorEvent) this).getStatusCode()));
		}

		return properties;
	}

	@Override
	public String getEventName() {
		String event = null;

		if (this instanceof HttpErrorEvent) {
			event = "serverError";
		}

		// Any subtype other than HttpErrorEvent throws.
		if (event == null) {
			throw new NoWhenBranchMatchedException();
		}

		return event;
	}

	/**
	 * HTTP server errors.
	 */
	public static final class HttpErrorEvent extends ServerErrorEvent {
		final private int statusCode;
		public HttpErrorEvent(final int statusCode) {
			this.statusCode = statusCode;
		}
		final public int getStatusCode() {
			return statusCode;
		}
	}

}
