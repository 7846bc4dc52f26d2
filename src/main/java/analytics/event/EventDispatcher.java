package analytics.event;

import java.util.ArrayList;
import java.util.Iterator;
import analytics.vendor.AnalyticsEventListener;

/**
 * Dispatches events to all registered vendors.
 *
 * Register all vendors first, and then dispatch events.
 */
public final class EventDispatcher {
	public static final EventDispatcher instance = new EventDispatcher();
	/**
	 * Static and unsynchronized; registering while dispatch iterates makes the iterator throw
	 * ConcurrentModificationException.
	 */
	private static ArrayList<AnalyticsEventListener> vendors = new ArrayList<>();

	private EventDispatcher() {
	}

	public final void registerVendor(final AnalyticsEventListener vendor) {
		vendors.add(vendor);
	}

	/**
	 * Vendors receive each event in registration order; a vendor registered twice receives it
	 * twice.
	 */
	public final void dispatch(final AnalyticsEvent event) {
		final Iterator<AnalyticsEventListener> it = vendors.iterator();

		while (it.hasNext()) {
			// Passes the event to each vendor, leaving the remaining argument at its default
			AnalyticsEventListener.Defaults.logDefault(it.next(), event, null, 2, null);
		}

	}
}
