/*
 * Reacts to each cancel flag from the download dialog's view model. Every value is forwarded to
 * the download's state subject, and a true value also closes the dialog and releases the download
 * from the UI.
 */
package app.home.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import io.reactivex.subjects.Subject;

final class DownloadCompletionCallback extends Lambda implements Function1 {
    final Subject subject;
    final DownloadProgressDialogFragment fragment;

    DownloadCompletionCallback(Subject downloadFailedSubject, DownloadProgressDialogFragment downloadProgressDialogFragment) {
        super(1);
        this.subject = downloadFailedSubject;
        this.fragment = downloadProgressDialogFragment;
    }

    @Override
    public Object invoke(Object obj) {
        boolean isComplete = ((Boolean) obj).booleanValue();
        onComplete(isComplete);
        return Unit.INSTANCE;
    }

    /**
     * The value is forwarded first, so the subject sees true before the dialog is dismissed and
     * the download is released; the initial false only reaches the subject.
     */
    public final void onComplete(boolean isComplete) {
        this.subject.onNext(Boolean.valueOf(isComplete));
        if (isComplete) {
            this.fragment.dismiss();
            DownloadProgressDialogFragment.releaseDownload(this.fragment);
        }
    }
}
