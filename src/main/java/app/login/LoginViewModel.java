package app.login;

import A4.d_2;
import A4.e_2;

import account.AccountManager;

import app.database.AppPreferences;

import N4.m_2;
import N4.n_2;

import M4.a_2;

import y4.b_2;
import y4.c_2;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import com.sysalio.driversguide.DriversGuideApplication;

/**
 * Login screen state. Its account manager, tracker and long-click listener are assigned after
 * construction, through injection.
 */
public final class LoginViewModel extends  BaseObservable {

    public AccountManager mAccountManager;
    public AppPreferences mTracker;
    public View.OnLongClickListener mLongClickListener;
    private final  ObservableBoolean mBusy = new ObservableBoolean(false);
    private  final  d_2 mUser;

    public LoginViewModel(Context context) {
        super();
        // Resolves the user state from the account manager on first access.
        final class UserProvider extends n_2 implements a_2 {
            UserProvider() {
                super(0);
            }

            @Override
            public final b_2 c() {
                return LoginViewModel.this.getAccountManager().getAccountLoadState();
            }
        }
        // Only the provider is stored here. It reads the account manager when the value is first
        // requested, which can be after injection below has set it.
        mUser = e_2.b(new UserProvider());

        // Injection must finish before getUser or performLongClick run; until then the getters
        // find null fields.
        DriversGuideApplication.Companion.from(context).inject(this);
    }

    /**
     * When the field is still null, the call naming the field runs and null is returned.
     */
    public AccountManager getAccountManager() {
        AccountManager accountManager = this.mAccountManager;
        if (accountManager != null) {
            return accountManager;
        }
        m_2.q("accountManager");
        return null;
    }

    public final c_2 getUser() {
        d_2 lazy = this.mUser;
        return (c_2) lazy.getValue();
    }

    public View.OnLongClickListener getLongClickListener() {
        View.OnLongClickListener listener = this.mLongClickListener;
        if (listener != null) {
            return listener;
        } else {
            m_2.q("mLongClickListener");
            return null;
        }
    }

    /**
     * Passes the button to the injected listener as if it had been long-pressed itself. The
     * listener's boolean result is dropped.
     */
    public final void performLongClick(View loginButton) {
        m_2.f(loginButton, "loginButton");
        this.getLongClickListener().onLongClick(loginButton);

    }

}
