/*
 * Static hooks that set a NavigationFragment's preferences object on its public field and its
 * settings reader through setConfig.
 */
package ui.settings;

import app.database.AppPreferences;
import app.session.SettingsReader;

public abstract class SettingsFragmentInjector {
    public static void injectPreferencesManager(NavigationFragment instance, AppPreferences preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }

    public static void injectConfig(NavigationFragment instance, SettingsReader source) {
        instance.setConfig(source);
    }
}
