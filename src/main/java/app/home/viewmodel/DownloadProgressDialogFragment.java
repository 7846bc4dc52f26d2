/*
 * Shows a non-cancelable progress dialog for one download, named by a UUID in its arguments, and
 * ends it on completion, user cancel or error. onCreate injects the manager and resolves the UUID,
 * onCreateDialog builds the view model that onResume's subscriptions then need, and onPause
 * disposes both subscriptions. Progress values from the manager update the view model on the main
 * thread, and a value of 1000 sends a completion result, releases the download and dismisses. A
 * cancel emission goes to the state subject and, when true, closes and releases the same way. On
 * error the download is released, the failure is reported, an error dialog with retry may appear
 * and a timing event is dispatched.
 */
package app.home.viewmodel;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import analytics.event.EventDispatcher;
import analytics.event.AnimationEvent;

import app.binding.AbstractStatusBinding;
import app.brand.strings.AnalyticsEvent;
import app.download.DownloadManager;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguidecore.model.parser.metadata.MetadataException;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

import io.reactivex.Observable;

import reporting.CrashReporter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.subjects.BehaviorSubject;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

public final class DownloadProgressDialogFragment extends DialogFragment {
    public static final Companion companion = new Companion(null);
    /**
     * Progress subscription; each observeProgress2 call replaces it, and both pause and
     * cancelDownload dispose it.
     */
    private Disposable mDisposable;
    /**
     * Cancel-button subscription; it is disposed before each resubscribe so that only one is live,
     * and again on pause.
     */
    private Disposable mCancelDisposable;
    public DownloadManager mDownloadManager;
    /**
     * Set once in onCreate; every reader throws an uninitialized-property exception if onCreate
     * has not run.
     */
    private UUID mDownloadUuid;
    /**
     * Created in onCreateDialog, so it is null until the dialog exists; observeProgress2 and the
     * callbacks throw in that case.
     */
    private DownloadViewModel mViewModel;
    // "unused_request_code" means no fragment result is sent
    private String requestCode = "unused_request_code";

    /**
     * Returns the injected manager, or throws when injection has not set it;
     * throwUninitializedPropertyAccessException always throws, so the trailing return null is
     * never reached.
     */
    public final DownloadManager getDownloadManager() {
        DownloadManager downloadManager = this.mDownloadManager;
        if (downloadManager != null) {
            return downloadManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDownloadManager");
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        UUID downloadUUID;
        super.onCreate(savedInstanceState);
        // Injection must come first, because both fallback branches below call
        // getDownloadManager().
        DriversGuideApplication.Companion.get(requireContext()).inject(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The typed getSerializable overload exists from API 33. Older releases use the
            // untyped call, and any value that is not a UUID becomes null.
            if (Build.VERSION.SDK_INT >= 33) {
                downloadUUID = arguments.getSerializable("download_uuid", UUID.class);
            } else {
                Serializable readValue = arguments.getSerializable("download_uuid");
                if (!(readValue instanceof UUID)) {
                    readValue = null;
                }
                downloadUUID = (UUID) readValue;
            }
            // A missing or wrongly typed UUID is replaced by a new registration from the manager,
            // with the same warning as when the arguments are missing.
            if (downloadUUID == null) {
                Logger.INSTANCE.warn("[onCreate] UUID null. Re-register to continue downloading without progress indication");
                downloadUUID = getDownloadManager().register();
            }
        } else {
            Logger.INSTANCE.warn("[onCreate] UUID null. Re-register to continue downloading without progress indication");
            downloadUUID = getDownloadManager().register();
        }
        this.mDownloadUuid = downloadUUID;
        Bundle requestArguments = getArguments();
        // Without arguments or without the key, requestCode becomes null; sendProgressResult
        // treats null like the sentinel and sends nothing.
        this.requestCode = requestArguments != null ? requestArguments.getString("dialog_request_code_key") : null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The inflated layout is bound to a new view model, and onResume needs that model before
        // it subscribes.
        AbstractStatusBinding dataBinding = (AbstractStatusBinding) DataBindingUtil.inflate(LayoutInflater.from(requireContext()), 2131558466, null, false);
        DownloadViewModel downloadViewModel = new DownloadViewModel(getString(2131886279));
        this.mViewModel = downloadViewModel;
        dataBinding.setModel(downloadViewModel);
        // Back press and outside taps do not close this dialog; it closes through the dismiss
        // calls in the callbacks below.
        setCancelable(false);
        AlertDialog create = new AlertDialog.Builder(requireContext(), 2131951618).setView(dataBinding.getRoot()).create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing here pairs with the disposal in onPause, so each resume starts fresh
        // subscriptions, and the cancel BehaviorSubject replays its latest value to each one.
        observeProgress2();
    }

    /**
     * Ends the progress subscription first so that no further progress or error reaches the
     * dialog, then tells the manager the UI no longer holds this download. The completion, cancel
     * and error paths reach it through releaseDownload.
     */
    private final void cancelDownload() {
        Disposable disposable = this.mDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        DownloadManager downloadManager = getDownloadManager();
        UUID uuid = this.mDownloadUuid;
        if (uuid == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDownloadUuid");
            uuid = null;
        }
        downloadManager.releaseFromUi(uuid);
    }

    @Override
    public void onPause() {
        // Both subscriptions end when the fragment leaves the foreground; releaseFromUi is not
        // called here, so the download itself stays registered.
        super.onPause();
        Disposable disposable = this.mDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        if (this.mCancelDisposable != null) {
            this.mCancelDisposable.dispose();
        }
    }

    /**
     * Wires two subscriptions: cancel emissions from the view model and progress from the manager,
     * observed on the main thread. It runs again on every resume and on retry.
     */
    private final void observeProgress2() {
        DownloadProgressDialogFragment downloadProgressDialogFragment = this;
        DownloadManager downloadManager = downloadProgressDialogFragment.getDownloadManager();
        UUID uuid = downloadProgressDialogFragment.mDownloadUuid;
        if (uuid == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDownloadUuid");
            uuid = null;
        }
        Observable mProgressObservable = downloadManager.getProgressObservable(uuid);
        DownloadManager stateManager = downloadProgressDialogFragment.getDownloadManager();
        UUID stateUuid = downloadProgressDialogFragment.mDownloadUuid;
        if (stateUuid == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDownloadUuid");
            stateUuid = null;
        }
        BehaviorSubject mStateSubject = stateManager.getStateSubject(stateUuid);
        // If the manager returns no progress observable or no state subject for this UUID, nothing
        // is subscribed and the dialog stays as it is.
        if (mProgressObservable != null && mStateSubject != null) {
            DownloadViewModel downloadViewModel = this.mViewModel;
            if (downloadViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                downloadViewModel = null;
            }
            Observable cancelObservable = downloadViewModel.getCancelObservable();
            final Function1 completionCallback = new DownloadCompletionCallback(mStateSubject, this);
            Consumer completionConsumer = p -> DownloadProgressDialogFragment.invokeOnSuccess(completionCallback, p);
            final Function1 completionFailureCallback = DownloadCancelFailureCallback.INSTANCE;
            // Disposing the previous cancel subscription keeps a single listener after repeated
            // resume or retry calls.
            if (this.mCancelDisposable != null) {
                this.mCancelDisposable.dispose();
            }
            // A BehaviorSubject delivers its current value at once on subscribe, so the completion
            // callback first sees false, or true if cancel was already pressed.
            this.mCancelDisposable = cancelObservable.subscribe(completionConsumer, p -> DownloadProgressDialogFragment.invokeOnError(completionFailureCallback, p));
            // Progress moves to the main thread because the callback updates the bound view model
            // and may dismiss the dialog.
            Observable downloadProgress = mProgressObservable.observeOn(AndroidSchedulers.mainThread());

            final class ProgressCallback extends Lambda implements Function1 {
                ProgressCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    onProgress(((Number) o).intValue());
                    return Unit.INSTANCE;
                }

                /**
                 * Example: a value of 500 only updates the bar, while 1000 sends the result before
                 * release and dismiss.
                 */
                public final void onProgress(int progress) {
                    DownloadViewModel viewModel = DownloadProgressDialogFragment.access$getMViewModel$p(DownloadProgressDialogFragment.this);
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                        viewModel = null;
                    }
                    viewModel.setProgress(progress);
                    // 1000 is the completed download
                    if (progress == 1000) {
                        // The result code is -1, the value of Activity.RESULT_OK, with restart
                        // false and complete true.
                        DownloadProgressDialogFragment.deliverProgressResult(DownloadProgressDialogFragment.this, -1, false, true);
                        DownloadProgressDialogFragment.releaseDownload(DownloadProgressDialogFragment.this);
                        DownloadProgressDialogFragment.this.dismiss();
                    }
                }
            }
            final Function1 progressCallback = new ProgressCallback();
            Consumer progressConsumer = p -> DownloadProgressDialogFragment.invokeOnProgress(progressCallback, p);

            final class ErrorCallback extends Lambda implements Function1 {
                ErrorCallback() {
                    super(1);
                }

                /**
                 * Handles the error dialog's answer. ErrorDialogFragment sends -1 for both buttons
                 * together with a retry flag. With retry, the bar resets to 0, the streams are
                 * resubscribed, restart true is reported and the dialog is dismissed. Without
                 * retry, the dialog is just dismissed. A result code of 0 also dismisses, and
                 * other codes or request keys are ignored.
                 */
                private static final void onDialogResult(DownloadProgressDialogFragment fragment, String requestKey, Bundle bundle) {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(requestKey, "requestKey");
                    Intrinsics.checkNotNullParameter(bundle, "bundle");
                    if (requestKey.equals("download_progress_fragment_request_code")) {
                        int resultCode = bundle.getInt("alert_dialog_result_code_key");
                        if (resultCode != -1) {
                            if (resultCode == 0) {
                                fragment.dismiss();
                            }
                        } else {
                            if (bundle.getBoolean("retry", false)) {
                                DownloadViewModel viewModel = DownloadProgressDialogFragment.access$getMViewModel$p(fragment);
                                if (viewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                                    viewModel = null;
                                }
                                viewModel.setProgress(0);
                                DownloadProgressDialogFragment.restartDownload(fragment);
                                DownloadProgressDialogFragment.deliverProgressResult(fragment, -1, true, false);
                            }
                            fragment.dismiss();
                        }
                    }
                }

                @Override
                public Object invoke(Object o) {
                    onError((Throwable) o);
                    return Unit.INSTANCE;
                }

                /**
                 * Runs when the progress stream fails. The download is released first so that no
                 * more events arrive, then the failure is reported. Only a MetadataException with
                 * source info yields a user error, and only a user error leads to the retry
                 * dialog.
                 */
                public final void onError(Throwable throwable) {
                    Logger logger = Logger.INSTANCE;
                    logger.error(throwable, "Failed to download animations");
                    DownloadProgressDialogFragment.releaseDownload(DownloadProgressDialogFragment.this);
                    UUID startUuid = null;
                    AnalyticsEvent userError;
                    Unit reported;
                    if (throwable != null) {
                        // The MetadataException's source info becomes both the crash-report detail
                        // and the dialog's message event; any other throwable is reported with
                        // null detail and shows no dialog.
                        if (throwable instanceof MetadataException) {
                            userError = ((MetadataException) throwable).getSourceInfo();
                        } else {
                            userError = null;
                        }
                        CrashReporter.INSTANCE.report(throwable, userError);
                        reported = Unit.INSTANCE;
                    } else {
                        reported = null;
                        userError = null;
                    }
                    // reported and shown stay null only on the skipped branches, so these warnings
                    // mark a null throwable or a missing user error.
                    if (reported == null) {
                        logger.warn("observeProgress(): throwable is null");
                    }
                    Unit shown;
                    if (userError != null) {
                        DownloadProgressDialogFragment fragment = DownloadProgressDialogFragment.this;
                        DialogFragment errorDialog = ErrorDialogFragment.companion.newInstanceForMessageId(2131886549, userError, true, "download_progress_fragment_request_code");
                        // The listener uses the same request key the error dialog was created
                        // with, and this fragment is its lifecycle owner.
                        fragment.getParentFragmentManager().setFragmentResultListener("download_progress_fragment_request_code", fragment, (requestKey, bundle) -> onDialogResult(fragment, requestKey, bundle));
                        errorDialog.show(fragment.getChildFragmentManager(), "dialog_error");
                        shown = Unit.INSTANCE;
                    } else {
                        shown = null;
                    }
                    if (shown == null) {
                        logger.warn("observeProgress(): Unable to show the dialog, userError is null");
                    }
                    // Elapsed time is the current epoch milliseconds minus the manager's start
                    // time for this UUID; for example 12500 minus 10000 gives 2500.0, which is
                    // dispatched as a DownloadFinished event on this error path.
                    long time = new Date().getTime();
                    DownloadManager downloadManager = DownloadProgressDialogFragment.this.getDownloadManager();
                    UUID downloadUuid = DownloadProgressDialogFragment.access$getMDownloadUuid$p(DownloadProgressDialogFragment.this);
                    if (downloadUuid == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDownloadUuid");
                    } else {
                        startUuid = downloadUuid;
                    }
                    double elapsed = time - downloadManager.getStartTime(startUuid);
                    AnimationEvent.DownloadFinished event = new AnimationEvent.DownloadFinished(elapsed);
                    EventDispatcher.instance.dispatch(event);
                }
            }
            final Function1 errorCallback = new ErrorCallback();
            // The progress subscription is kept here; cancelDownload ends only that one, while
            // pause also ends the cancel subscription. Its error path goes to ErrorCallback.
            this.mDisposable = downloadProgress.subscribe(progressConsumer, p -> DownloadProgressDialogFragment.invokeOnCompletion(errorCallback, p));
        }
    }

    /**
     * These four wrappers adapt the Kotlin function objects to RxJava Consumers. They differ only
     * in name, and each one null-checks and invokes its callback.
     */
    private static final void invokeOnSuccess(Function1 callback, Object o) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(o);
    }

    private static final void invokeOnError(Function1 callback, Object o) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(o);
    }

    private static final void invokeOnProgress(Function1 callback, Object o) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(o);
    }

    private static final void invokeOnCompletion(Function1 callback, Object o) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(o);
    }

    /**
     * Posts a fragment result to the parent manager under requestCode, and sends nothing when
     * requestCode is null or the sentinel. Example: completion calls it with -1, false and true,
     * so restart_download is false and download_complete is true.
     */
    private final void sendProgressResult(int resultCode, boolean restartDownload, boolean downloadComplete) {
        String requestCode = this.requestCode;
        if (requestCode != null && !Intrinsics.areEqual(requestCode, "unused_request_code")) {
            Bundle result = new Bundle();
            result.putBoolean("restart_download", restartDownload);
            result.putBoolean("download_complete", downloadComplete);
            result.putInt("download_progress_result_code_key", resultCode);
            getParentFragmentManager().setFragmentResult(requestCode, result);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker x) {
            this();
        }

        private Companion() {
        }

        /**
         * requestCode must be non-null. downloadUuid may be null, and then onCreate registers a
         * new download.
         */
        public final DownloadProgressDialogFragment newInstance(UUID downloadUuid, String requestCode) {
            Intrinsics.checkNotNullParameter(requestCode, "requestCode");
            DownloadProgressDialogFragment fragment = new DownloadProgressDialogFragment();
            Bundle args = new Bundle();
            args.putSerializable("download_uuid", downloadUuid);
            args.putString("dialog_request_code_key", requestCode);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * These static accessors give the local callback classes, and sibling classes such as
     * DownloadCompletionCallback, access to private state and methods.
     */
    public static final UUID access$getMDownloadUuid$p(DownloadProgressDialogFragment fragment) {
        return fragment.mDownloadUuid;
    }

    public static final DownloadViewModel access$getMViewModel$p(DownloadProgressDialogFragment fragment) {
        return fragment.mViewModel;
    }

    /**
     * Runs observeProgress2 again with the same UUID; nothing else is reset here.
     */
    public static final void restartDownload(DownloadProgressDialogFragment fragment) {
        fragment.observeProgress2();
    }

    public static final void releaseDownload(DownloadProgressDialogFragment fragment) {
        fragment.cancelDownload();
    }

    public static final void deliverProgressResult(DownloadProgressDialogFragment fragment, int resultCode, boolean restartDownload, boolean downloadComplete) {
        fragment.sendProgressResult(resultCode, restartDownload, downloadComplete);
    }
}
