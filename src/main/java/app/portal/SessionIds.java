/*
 * Picks the sign-in server base URL from the settings through a static Companion singleton. A null
 * reader is handled like an empty server setting. In both cases the result falls back to the fixed
 * default host, so the method never returns an empty string.
 */
package app.portal;

import app.session.SettingsReader;

/**
 * The base URL of the sign-in (GCDM) server: the server setting when one is made, else the
 * placeholder host.
 */
public final class SessionIds {
    public static final Companion Companion = new Companion();

    private SessionIds() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final String sessionId(SettingsReader settingsReader) {
            String server = settingsReader != null ? settingsReader.getServerUrl() : "";
            // No trailing slash: Retrofit takes the bare host as base, and the login and register
            // paths are appended to it.
            return server.isEmpty() ? "https://gcdm.example" : server;
        }
    }
}
