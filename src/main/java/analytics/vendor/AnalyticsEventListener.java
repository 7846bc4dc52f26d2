/*
 * Declares the single log method each analytics vendor implements. Defaults.logDefault calls it
 * with INFO in place of the given level when the value 2 is set in the mask. Example: mask 2 logs
 * INFO, mask 0 logs the given level.
 */
package analytics.vendor;

import analytics.event.AnalyticsEvent;
import analytics.event.LogLevel;

/**
 * An analytics vendor: EventDispatcher hands every event to each registered one.
 */
public interface AnalyticsEventListener {

    void log(AnalyticsEvent event, LogLevel level);

    final class Defaults {
        private Defaults() {
        }

        /**
         * Bit 2 of the mask stands for a level left out by the caller, which then is INFO.
         */
        public static void logDefault(AnalyticsEventListener listener, AnalyticsEvent event, LogLevel level, int mask, Object marker) {
            listener.log(event, (mask & 2) != 0 ? LogLevel.INFO : level);
        }
    }
}
