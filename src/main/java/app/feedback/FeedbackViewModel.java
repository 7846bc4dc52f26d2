/*
 * Backs a data-bound rating form with a rating out of maxRating 10 that starts at the maximum.
 * Text, fraction, icon and message are all derived from that rating, and the form switches between
 * input and submitted views. submitRating passes the rating to the ValueListener and flips which
 * section is visible. openStore opens a store page and then pushes true into a subject that starts
 * at false.
 */
package app.feedback;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.sysalio.driversguide.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.databinding.BaseObservable;

import app.database.AppPreferences;
import app.portal.BrandStrings;

import io.reactivex.Observable;

import kotlin.text.StringsKt;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public final class FeedbackViewModel extends BaseObservable {

    public static final Companion Companion = new Companion(null);

    private final Context context;

    private final AppPreferences preferencesManager;

    private final ValueListener feedbackHandler;

    private int rating;

    private final int maxRating;

    /**
     * BehaviorSubject created with false, so each subscriber first gets the latest value;
     * markFeedbackShown moves it to true.
     */
    private final Subject ratingSubject;

    private final int lowThreshold;

    /**
     * Ratings at or above this resource value select the high icon and message.
     */
    private final int highThreshold;

    private int count;

    /**
     * False until submitRating; drives both visibility getters.
     */
    private boolean submitted;

    public FeedbackViewModel(Context mContext, AppPreferences mPreferencesManager, ValueListener feedbackHandler) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mPreferencesManager, "mPreferencesManager");
        Intrinsics.checkNotNullParameter(feedbackHandler, "feedbackHandler");
        this.context = mContext;
        this.preferencesManager = mPreferencesManager;
        // maxRating is assigned before rating is initialised from getMaxRating; in the other order
        // rating would start at 0.
        this.maxRating = 10;
        BehaviorSubject subject = BehaviorSubject.createDefault(Boolean.FALSE);
        Intrinsics.checkNotNullExpressionValue(subject, "createDefault(...)");
        this.ratingSubject = subject;
        this.lowThreshold = mContext.getResources().getInteger(R.integer.app_review_low_threshold);
        this.highThreshold = mContext.getResources().getInteger(R.integer.app_review_high_threshold);
        this.rating = getMaxRating();
        this.feedbackHandler = feedbackHandler;
    }

    /**
     * Starts with a market URI; if the base package name contains "china" (case-sensitive) it
     * switches to a web store page, else if no activity handles the market URI it falls back to
     * the Play Store web page.
     */
    private final Intent buildStoreIntent() {
        Intent intent = new Intent("android.intent.action.VIEW");
        String basePackageName = BrandStrings.getBasePackageName();
        intent.setData(Uri.parse("market://details?id=" + basePackageName));
        if (StringsKt.contains(basePackageName, "china", false)) {
            intent.setData(Uri.parse("http://android.app.qq.com/myapp/detail.htm?apkName=" + basePackageName));
        } else if (intent.resolveActivity(this.context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + basePackageName));
        }
        return intent;
    }

    public final String getRatingText() {
        String string = Integer.toString(getRating());
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    /**
     * Float division, e.g. rating 7 gives 0.7; setRating does not clamp, so 12 would give 1.2.
     */
    public final float getRatingFraction() {
        return (float) getRating() / getMaxRating();
    }

    public final Observable getRatingSubject() {
        return this.ratingSubject;
    }

    /**
     * The subject emits true only after startActivity returns; if that call throws, nothing is
     * emitted.
     */
    public final void openStore() {
        this.context.startActivity(buildStoreIntent());
        markFeedbackShown();
    }

    /**
     * The listener receives the rating before submitted flips; the notifications then make bound
     * views re-read the visibility state.
     */
    public final void submitRating() {
        this.feedbackHandler.onValueChanged(this.rating);
        this.submitted = true;
        notifyPropertyChanged(57);
        notifyPropertyChanged(56);
    }

    /**
     * No range check; each notified id makes data binding re-read a bound property derived from
     * the rating.
     */
    public final void setRating(int rating) {
        this.rating = rating;
        notifyPropertyChanged(112);
        notifyPropertyChanged(113);
        notifyPropertyChanged(124);
        notifyPropertyChanged(55);
        notifyPropertyChanged(54);
    }

    public final void markFeedbackShown() {
        this.ratingSubject.onNext(true);
    }

    /**
     * Example: with a threshold of 8, rating 8 gives the first resource id and 7 the second.
     */
    public final int getRatingIconRes() {
        return getRating() >= this.highThreshold ? 2131886561 : 2131886562;
    }

    public final String getRatingMessage() {
        String string;
        if (getRating() >= this.highThreshold) {
            String string2 = this.context.getString(R.string.app_feedback_form_submit_rating_high);
            Intrinsics.checkNotNull(string2);
            string = string2;
        } else {
            // The low-rating message is formatted with the brand label.
            string = app.brand.strings.BrandStrings.formatWithBrandLabel(this.context, R.string.app_feedback_form_submit_rating_low);
        }
        return string;
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE: this section shows only after submitRating, and
     * getFormVisibility is its mirror.
     */
    public final int getSubmitVisibility() {
        return this.submitted ? 0 : 8;
    }

    public final int getFormVisibility() {
        return this.submitted ? 8 : 0;
    }

    public final int getMaxRating() {
        return this.maxRating;
    }

    public final String getMaxRatingText() {
        String string = Integer.toString(getMaxRating());
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final int getRatingCount() {
        return this.count;
    }

    public final String getRatingCountText() {
        String string = Integer.toString(getRatingCount());
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    public final int getRating() {
        return this.rating;
    }
}
