/*
 * Static setters that assign ProfileViewModel's public accountManager, customerStore and dataStore
 * fields; until the first two are set, the view model's matching getters throw.
 */
package app.account.viewmodel;

import account.AccountManager;

import app.account.ManualRepository;
import app.core.CustomerRepository;

public abstract class ProfileInjector {

    public static void setAccountManager(ProfileViewModel viewModel, AccountManager accountManager) {
        viewModel.accountManager = accountManager;
    }

    public static void setCustomerStore(ProfileViewModel viewModel, CustomerRepository customerStore) {
        viewModel.customerStore = customerStore;
    }

    public static void setDataStore(ProfileViewModel viewModel, ManualRepository dataStore) {
        viewModel.dataStore = dataStore;
    }

}
