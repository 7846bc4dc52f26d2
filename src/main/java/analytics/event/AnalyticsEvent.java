/*
 * Defines what each analytics event supplies to listeners: a logging category, target vendors, an
 * event name and a property map. The shared vendor default returns an empty list for every event.
 */
package analytics.event;

import analytics.vendor.AnalyticsEventListener;
import analytics.vendor.LoggingCategory;
import java.util.HashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;

public interface AnalyticsEvent {

	LoggingCategory getLoggingType();

	List<AnalyticsEventListener> getVendors();

	String getEventName();

	HashMap<String, Object> getProperties();

	abstract class VendorDefaults {

		public static List<AnalyticsEventListener> getDefaultVendors(AnalyticsEvent event) {
			return CollectionsKt.emptyList();
		}

	}

}
