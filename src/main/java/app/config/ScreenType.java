/*
 * AppConfig.getScreenType always answers Phone here; Idc25 is the only other value.
 */
package app.config;

/**
 * The kind of display the manual pages are laid out for.
 */
public enum ScreenType {
    Phone,
    Idc25
}
