package analytics;

import ly.count.android.sdk.Countly;

/**
 * Applies the analytics opt-in to Countly: it runs with consent required, and the consents follow
 * the user's choice.
 */
public final class AnalyticsGate {
    private AnalyticsGate() {
    }

    public static void setEnabled(Countly countly, boolean enabled) {
        if (!countly.isInitialized()) {
            return;
        }
        if (enabled) {
            countly.consent().giveConsentAll();
        } else {
            countly.consent().removeConsentAll();
        }
    }
}
