/*
 * Static setters that write each dependency straight into LoginViewModel's public fields. None of
 * them checks for null, so a missing value is only caught later by the view model's getters.
 */
package app.login;

import account.AccountManager;

import app.database.AppPreferences;

import android.view.View;

public abstract class LoginViewModelSetters {

    public static void  setAccountManager(
            LoginViewModel loginViewModel,
            AccountManager accountManager) {
        loginViewModel.mAccountManager = accountManager;
    }

    public static void setLongClickListener(LoginViewModel loginViewModel,
            View.OnLongClickListener listener) {
        loginViewModel.mLongClickListener =listener;
    }
    public static void setTracker(LoginViewModel loginViewModel,
                                                       AppPreferences tracker) {
        loginViewModel.mTracker =tracker;
    }
}
