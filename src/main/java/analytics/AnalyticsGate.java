/*
 * Turns the user's analytics choice into Countly consents: all of them when enabled, only the
 * ALWAYS list when not. Nothing happens before Countly is initialized.
 */
package analytics;

import ly.count.android.sdk.Countly;

/**
 * Applies the analytics opt-in to Countly: it runs with consent required, and the consents follow
 * the user's choice, except the remote config (it carries the required app version).
 */
public final class AnalyticsGate {
    /** The consents that the opt-in does not govern. */
    public static final String[] ALWAYS = {Countly.CountlyFeatureNames.remoteConfig};

    private AnalyticsGate() {
    }

    public static void setEnabled(Countly countly, boolean enabled) {
        if (!countly.isInitialized()) {
            return;
        }
        if (enabled) {
            countly.consent().giveConsentAll();
        } else {
            // Removing first and then giving ALWAYS back keeps remote config consented; the
            // reverse order would remove it again.
            countly.consent().removeConsentAll();
            countly.consent().giveConsent(ALWAYS);
        }
    }
}
