/*
 * Holds the state the download progress layout binds to: a fixed title, an observable progress
 * integer and a cancel flag stream. The progress dialog subscribes to the cancel stream and writes
 * progress values, and pressing the button pushes true into the stream.
 */
package app.home.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableInt;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

import io.reactivex.subjects.Subject;
import io.reactivex.subjects.BehaviorSubject;

public final class DownloadViewModel extends BaseObservable {
    private final Subject cancelSubject;
    private final ObservableInt progress;
    private final String title;

    public DownloadViewModel(String title) {
        this.title = title;
        this.progress = new ObservableInt();
        // Starting at false means each new subscriber gets false at once until cancel is pressed,
        // and after that every later subscription gets true.
        BehaviorSubject createDefault = BehaviorSubject.createDefault(Boolean.FALSE);
        Intrinsics.checkNotNullExpressionValue(createDefault, "createDefault(...)");
        this.cancelSubject = createDefault;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ObservableInt getProgress() {
        return this.progress;
    }

    public final Observable getCancelObservable() {
        return this.cancelSubject;
    }

    public final void cancel() {
        this.cancelSubject.onNext(true);
    }

    public final void setProgress(int progressValue) {
        getProgress().set(progressValue);
    }

    /** The dialog's button cancels the download. */
    public final void onMessageClicked() {
        cancel();
    }
}
