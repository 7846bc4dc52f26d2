/*
 * Holds one media item for a list row and exposes its text, icon and visibility values to data
 * binding. It also turns a tap into an intent request. drillDown asks for the item's intent
 * asynchronously. Progress goes to a loading subject, failures go to an error subject, and the
 * resulting intent goes to an intent subject, all of which the adapter subscribes to. setSubentry
 * replaces the item and notifies bound views to re-read every getter.
 */
package ui.subentry;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.BaseObservable;

import com.sysalio.driversguidecore.model.data.MediaItem;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.File;

import kotlin.Unit;

import app.navigation.SubentryIntentsKt;

import timber.log.Timber;

public final class SubentryItemViewModel extends BaseObservable {
    private final Context context;
    private MediaItem subentry;
    /**
     * Starts at FALSE and replays its latest value, so a new subscriber learns the current state
     * at once.
     */
    private final Subject loadingSubject;
    private final Subject errorSubject;
    /**
     * A PublishSubject keeps no value, so an intent emitted while nothing is subscribed is never
     * delivered later.
     */
    private final Subject intentSubject;

    public SubentryItemViewModel(Context mContext) {
        super();
        this.context = mContext;
        BehaviorSubject isLoading = BehaviorSubject.createDefault(Boolean.FALSE);
        this.loadingSubject = isLoading;
        BehaviorSubject throwable = BehaviorSubject.create();
        this.errorSubject = throwable;
        PublishSubject intent = PublishSubject.create();
        this.intentSubject = intent;
    }

    private final void emitIntent(Intent intent) {
        // Loading is cleared before the intent is emitted.
        this.loadingSubject.onNext(Boolean.FALSE);
        this.intentSubject.onNext(intent);
    }

    private static final void onDrillDownIntent(SubentryItemViewModel this$0, Intent it) {
        this$0.emitIntent(it);
    }

    /**
     * On failure the error is logged, published on the error subject, and then loading is cleared.
     */
    private static final void onDrillDownError(SubentryItemViewModel this$0, Throwable it) {
        Timber.Forest.e(it, "Failed to get subentry intent");
        this$0.errorSubject.onNext(it);
        this$0.loadingSubject.onNext(Boolean.FALSE);
    }

    public final String getTitle() {
        MediaItem subentry = this.subentry;
        // Without an item, the text getters return an empty string.
        if (subentry == null) return "";
        else {
            return String.valueOf(subentry != null ? subentry.getTitle() : null);
        }
    }

    public final float getIconSize() {
        return this.context.getResources().getDimension(this.getIconResId());
    }

    public final int getIconResId() {
        MediaItem subentry = this.subentry;
        // Chooses one of two dimension resources depending on whether the item has a subtitle;
        // getIconSize reads the chosen one in pixels.
        return (subentry != null ? subentry.getSubtitle() : null) == null ? 2131165495 : 2131165780;
    }

    public final Subject getLoadingSubject() {
        return this.loadingSubject;
    }

    public final void setSubentry(MediaItem mediaItem) {
        this.subentry = mediaItem;
        this.notifyChange();
    }

    public final void drillDown() {
        MediaItem subentry = this.subentry;
        Unit unit = null;
        if (subentry != null) {
            // A null request means the item offers no intent. In that case nothing is emitted, and
            // no log line is written because unit is still set below.
            Single intentRequest = SubentryIntentsKt.createSubentryIntent(this.context, subentry);
            if (intentRequest != null) {
                // Loading is set to the item's showsLoading value before subscribing, so it is
                // already in place when the result or the error handler clears it.
                this.loadingSubject.onNext(subentry.showsLoading());
                intentRequest.subscribe(
                        intent -> onDrillDownIntent(this, (Intent) intent),
                        error -> onDrillDownError(this, (Throwable) error));
                // onDrillDown runs right after subscribing, whatever the request's outcome, and
                // the request may still be pending at that point.
                subentry.onDrillDown();
            }
            unit = Unit.INSTANCE;
        }

        if (unit == null)
            Timber.Forest.i("drillDown(): mSubentry is null");
    }

    public final String getSubtitle() {
        MediaItem subentry = this.subentry;
        if (subentry == null) return "";
        else {
            return String.valueOf(subentry != null ? subentry.getSubtitle() : null);
        }
    }

    public final int getVisibility() {
        MediaItem subentry = this.subentry;
        // 8 and 0 are View.GONE and View.VISIBLE, so the subtitle view is hidden when the item has
        // no subtitle.
        return (subentry != null ? subentry.getSubtitle() : null) == null ? 8 : 0;
    }

    public final Subject getErrorSubject() {
        return this.errorSubject;
    }

    /**
     * Returns null when there is no item or no icon file; otherwise it returns a Picasso request
     * that loads that file.
     */
    public final RequestCreator getIconImage() {
        RequestCreator requestCreator = null;
        MediaItem subentry = this.subentry;
        if (subentry != null) {
            File imageFile = subentry.getIconFile(this.context);
            if (imageFile != null) {
                requestCreator = Picasso.get().load(imageFile);
            }
        }

        return requestCreator;
    }

    public final int getChevronVisibility() {
        MediaItem subentry = this.subentry;
        // The chevron is shown only for an item that can drill down; without an item it stays
        // gone.
        if (subentry != null && subentry.hasDrillDown()) {
            return 0;
        }

        return 8;
    }

    public final Observable getIntentSubject() {
        return this.intentSubject;
    }
}
