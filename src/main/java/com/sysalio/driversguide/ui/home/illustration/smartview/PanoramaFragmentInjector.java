/*
 * Assigns the manual store to a PanoramaFragment, whose getManualStore then returns it instead of
 * throwing.
 */
package com.sysalio.driversguide.ui.home.illustration.smartview;

import app.account.ManualRepository;

public abstract class PanoramaFragmentInjector {
	public static void injectManualStore(PanoramaFragment instance, ManualRepository manualStore) {
		instance.mManualStore = manualStore;
	}
}
