/*
 * Formats an event as its logging type, name and property map separated by spaces, and writes it
 * to Timber at the priority matching the level.
 */
package analytics.vendor;

import analytics.event.AnalyticsEvent;
import analytics.event.LogLevel;
import timber.log.Timber;

/**
 * Writes every analytics event, and so every crash report, to the log.
 */
public final class LogVendor implements AnalyticsEventListener {
    @Override
    public void log(AnalyticsEvent event, LogLevel level) {
        String line = event.getLoggingType() + " " + event.getEventName() + " " + event.getProperties();
        switch (level) {
            case ERROR:
                Timber.e(line);
                break;
            case WARN:
                Timber.w(line);
                break;
            case INFO:
                Timber.i(line);
                break;
            // Any level other than ERROR, WARN and INFO is written at debug priority.
            default:
                Timber.d(line);
                break;
        }
    }
}
