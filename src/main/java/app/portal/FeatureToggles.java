/*
 * Reports the account feature switch: the static isEnabled always returns true, whatever the
 * settings or instance state.
 */
package app.portal;

/**
 * The account feature switch (sign-in, the account's vehicles and consents). The account
 * feature is part of this app, so it is on.
 */
public final class FeatureToggles {
    public static final FeatureToggles instance = new FeatureToggles();

    private FeatureToggles() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
