/*
 * Sets the fragment's public manualStore field to the given repository; getManualStore returns it
 * and throws until this assignment has run.
 */
package com.sysalio.driversguide.ui.home.illustration;

import app.account.ManualRepository;

public abstract class IllustrationFragmentInjector {
    public static void injectManualStore(
            final IllustrationFragment injectee,
            final ManualRepository manualStore) {
        injectee.manualStore = manualStore;
    }
}
