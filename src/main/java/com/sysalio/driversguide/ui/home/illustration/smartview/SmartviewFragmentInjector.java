package com.sysalio.driversguide.ui.home.illustration.smartview;

import app.account.ManualRepository;

import app.database.AppPreferences;

/**
 * A class with injectors for {@link SmartviewFragment}.
 */
public abstract class SmartviewFragmentInjector {

    /**
     * Injects values into the {@link SmartviewFragment}.
     *
     */
    public static void injectManualStore(SmartviewFragment instance, ManualRepository manualStore) {
        // Both fields must be set before onCreate reads them through getManualStore and
        // getPreferencesManager, which throw when unset.
        instance.mManualStore = manualStore;
    }
    public static void injectPreferencesManager(SmartviewFragment instance, AppPreferences appPreferences) {
        instance.preferencesManager = appPreferences;
    }
}
