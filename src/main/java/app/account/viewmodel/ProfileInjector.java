package app.account.viewmodel;

import account.AccountManager;

import app.account.ManualRepository;
import app.core.CustomerRepository;

/**
 * Field setters for ProfileViewModel; accountManager and customerStore must be set before refresh
 * or the lazy subjects are used.
 */
public abstract class ProfileInjector {

    public static void injectAccountManager(ProfileViewModel viewModel, AccountManager accountManager) {
        viewModel.accountManager = accountManager;
    }

    public static void injectCustomerRepository(ProfileViewModel viewModel, CustomerRepository customerStore) {
        viewModel.customerStore = customerStore;
    }

    public static void injectManualRepository(ProfileViewModel viewModel, ManualRepository dataStore) {
        viewModel.dataStore = dataStore;
    }

}
