/*
 * Holds source names as constant strings returned by static methods. The class cannot be
 * instantiated from outside.
 */
package app.analytics;

/**
 * Where an analytics record about a manual comes from.
 */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    /**
     * The manual was opened by the start screen's account check, as after a manual setup.
     */
    public static String getManualSetup() {
        return "ManualSetup";
    }
}
