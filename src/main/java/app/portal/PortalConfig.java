/*
 * Exposes the sign-in hub and the privacy service key through a static Companion singleton, so
 * callers write PortalConfig.Companion.getHub(...). getHub reads the GCDM hub setting and maps it
 * to one of three Hub singletons.
 */
package app.portal;

import app.brand.strings.Hub;
import app.session.SettingsReader;

/**
 * The sign-in hub and the privacy service key of the configured session.
 */
public final class PortalConfig {
    public static final Companion Companion = new Companion();

    private PortalConfig() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The stored hub setting: US is the secondary hub, China the tertiary one, the rest of
         * the world (and no setting) the primary one.
         */
        public final Hub getHub(SettingsReader settingsReader) {
            // A null reader is treated like an unset hub, so it yields the primary hub instead of
            // failing.
            SettingsReader.GcdmHub hub = settingsReader != null ? settingsReader.getGcdmHub() : SettingsReader.GcdmHub.KEY_DEFAULT;
            switch (hub) {
                case KEY_US:
                    return Hub.Secondary.INSTANCE;
                case KEY_CN:
                    return Hub.Tertiary.INSTANCE;
                // Any hub value other than US and CN, including the default key, selects the
                // primary hub.
                default:
                    return Hub.Primary.INSTANCE;
            }
        }

        public final String getApiKey(SettingsReader settingsReader) {
            return "YOUR_PRIVACY_API_KEY";
        }
    }
}
