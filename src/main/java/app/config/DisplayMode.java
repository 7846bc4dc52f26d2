/*
 * AppConfig.getDisplayMode picks one of these from the brand the app is built for.
 */
package app.config;

/**
 * The brand family the screens and the rendered manual pages are styled for.
 */
public enum DisplayMode {
    BMW,
    MINI
}
