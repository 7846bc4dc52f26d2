/*
 * Static setter for AccountDeletionViewModel's accountManager, which getAccountManager requires to
 * be non-null.
 */
package app.account.viewmodel;

import account.AccountManager;

public abstract class AccountManagerInjector {

    public static void setAccountManager(AccountDeletionViewModel viewModel, AccountManager accountManager) {
        viewModel.accountManager = accountManager;
    }

}
