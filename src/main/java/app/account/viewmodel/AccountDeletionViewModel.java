/*
 * Drives an account-deletion screen through the DeletionState values. startDeletion posts Deleting
 * and asks the account manager to reload, and the reload-state subscription made in the
 * constructor passes each DialogResult to ResultHandler. On success, Deleted is posted, and 1500
 * ms later, on a Timer thread, DeletionCompletionTask clears the session and posts Completed. On
 * failure, Ready is posted and the error is emitted on deletionSubject.
 */
package app.account.viewmodel;

import kotlin.Unit;

import account.AccountManager;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;

import com.sysalio.driversguide.DriversGuideApplication;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import s2.DialogResult;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Timer;

public final class AccountDeletionViewModel extends BaseObservable {

    public AccountManager accountManager;
    private final MutableLiveData stateLiveData;
    private LiveData liveState;
    private final Subject deletionSubject;
    private final Context context;
    private Disposable disposable;

    public AccountDeletionViewModel(Context context) {
        this.context = context;
        this.stateLiveData = new MutableLiveData();
        this.liveState = this.stateLiveData;
        this.deletionSubject = BehaviorSubject.create();

        // Injection must run before the subscription below, because getAccountManager throws while
        // accountManager is still null.
        DriversGuideApplication.Companion.componentOf(context).inject(this);

        Function1 resultHandler = handleResult();
        Disposable sub = getAccountManager().getReloadState()
                .subscribe(result -> resultHandler.invoke(result));

        this.disposable = sub;
    }

    private Function1 handleResult() {
        class ResultHandler extends Lambda implements Function1 {
            ResultHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object result) {
                handle((DialogResult) result);
                return Unit.INSTANCE;
            }

            public final void handle(DialogResult result) {
                if (result.isSuccess()) {
                    // Deleted shows first; the timer task moves the state on to Completed only
                    // after clearing the session.
                    stateLiveData.postValue(DeletionState.Deleted);

                    Timer timer = new Timer();
                    // State changes use postValue rather than setValue because this task posts
                    // from the Timer's own thread, and postValue delivers the value to observers
                    // on the main thread.
                    timer.schedule(new DeletionCompletionTask(AccountDeletionViewModel.this), 1500);
                } else {
                    stateLiveData.postValue(DeletionState.Ready);

                    Throwable error = result.getError();
                    // A failed result with no error still emits a plain Throwable, since RxJava
                    // rejects null items; the BehaviorSubject replays this latest error to later
                    // subscribers.
                    if (error == null) {
                        error = new Throwable();
                    }
                    deletionSubject.onNext(error);
                }
            }
        }

        return new ResultHandler();
    }

    /**
     * Static accessor that lets DeletionCompletionTask post to the private mutable state.
     */
    public static final MutableLiveData getStateLiveData(AccountDeletionViewModel viewModel) {
        return viewModel.stateLiveData;
    }

    public final void startDeletion() {
        stateLiveData.postValue(DeletionState.Deleting);
        getAccountManager().reloadAccount();
    }

    /**
     * Ends the reloadState subscription, so a closed screen no longer handles reload results.
     */
    public final void dispose() {
        disposable.dispose();
    }

    public final Subject getDeletionSubject() {
        return deletionSubject;
    }

    public final AccountManager getAccountManager() {
        AccountManager manager = accountManager;
        if (manager != null) {
            return manager;
        }

        // Throws when injection never set accountManager, so the null return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("accountManager");
        return null;
    }

    public final LiveData getLiveState() {
        return this.liveState;
    }
}
