/*
 * Static hooks that give an ImprintFragment its preferences object, written straight to its field,
 * and its settings reader, passed through setCallbacks.
 */
package ui.settings;

import app.database.AppPreferences;
import app.session.SettingsReader;

import com.sysalio.driversguide.ui.home.imprint.ImprintFragment;

public abstract class ImprintInjector {

    public static void injectPreferencesManager(ImprintFragment instance, AppPreferences preferencesManager) {
        instance.mPreferencesManager = preferencesManager;
    }

    public static void injectConfig(ImprintFragment instance, SettingsReader callbacks) {
        instance.setCallbacks(callbacks);
    }
}
