/*
 * Assigns the manual store to a SmartViewPictureFragment, whose getManualStore then returns it
 * instead of throwing.
 */
package com.sysalio.driversguide.ui.home.illustration.smartview;

import app.account.ManualRepository;

public abstract class SmartViewFragmentInjector {
	public static void injectManualStore(SmartViewPictureFragment instance, ManualRepository manualStore) {
		instance.mManualStore = manualStore;
	}
}
