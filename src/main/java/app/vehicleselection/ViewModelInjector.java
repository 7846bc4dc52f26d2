/*
 * Sets the two public fields that VehicleSelectionViewModel reads through getAccountManager and
 * getManualStore, which throw until these setters have run.
 */
package app.vehicleselection;

import account.AccountManager;

import app.account.ManualRepository;

public abstract class ViewModelInjector {
    public static void setAccountManager(VehicleSelectionViewModel instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void setManualStore(VehicleSelectionViewModel instance, ManualRepository manualStore) {
        instance.manualStore = manualStore;
    }
}
