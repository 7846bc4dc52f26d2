/*
 * Exposes account load results to data binding and passes long clicks on the login button to a
 * listener. The user stream is built lazily from the account manager and mapped to login statuses.
 * Dependencies arrive through the application's inject call in the constructor, and the getters
 * throw while a field is still null.
 */
package app.login;

import kotlin.Lazy;
import kotlin.LazyKt;

import account.AccountManager;

import app.database.AppPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import com.sysalio.driversguide.DriversGuideApplication;

public final class LoginViewModel extends  BaseObservable {

    public AccountManager mAccountManager;
    public AppPreferences mTracker;
    public View.OnLongClickListener mLongClickListener;
    private final  ObservableBoolean mBusy = new ObservableBoolean(false);
    /**
     * Built in the constructor before injection, but its provider runs only on the first getUser
     * call, so the account manager must be set by then.
     */
    private  final  Lazy mUser;

    public LoginViewModel(Context context) {
        super();
        // Resolves the user state from the account manager on first access.
        final class UserProvider extends Lambda implements Function0 {
            UserProvider() {
                super(0);
            }

            @Override
            public final PublishSubject invoke() {
                return LoginViewModel.this.getAccountManager().getAccountLoadState();
            }
        }
        mUser = LazyKt.lazy(new UserProvider());

        // This has to come after the lazy is built only so the field is final-assigned; the lazy
        // still reads the account manager on first use, not here.
        DriversGuideApplication.Companion.from(context).inject(this);
    }

    public AccountManager getAccountManager() {
        AccountManager accountManager = this.mAccountManager;
        if (accountManager != null) {
            return accountManager;
        }
        // This always throws, so the null return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("accountManager");
        return null;
    }

    public final Subject getUser() {
        Lazy lazy = this.mUser;
        // The first call runs UserProvider and caches its subject, and later calls return that
        // same subject.
        return (Subject) lazy.getValue();
    }

    public View.OnLongClickListener getLongClickListener() {
        View.OnLongClickListener listener = this.mLongClickListener;
        if (listener != null) {
            return listener;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mLongClickListener");
            return null;
        }
    }

    /** Each account load result as a login status: a successful load is signed in, a failed one signed out. */
    public final io.reactivex.Observable<app.data.LoginStatus> observeLoginStatus() {
        // The cast assumes every emitted item is a DialogResult; anything else fails with a
        // ClassCastException inside the stream.
        return getUser().map(result -> new app.data.LoginStatus(((s2.DialogResult) result).isSuccess()));
    }

    public final void performLongClick(View loginButton) {
        // A null button is rejected before the listener lookup, which throws as well if no
        // listener was set.
        Intrinsics.checkNotNullParameter(loginButton, "loginButton");
        this.getLongClickListener().onLongClick(loginButton);

    }

}
