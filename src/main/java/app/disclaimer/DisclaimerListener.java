/*
 * Links the disclaimer card's views to the preferences and to the observers. The checkbox callback
 * only remembers the box state, and the accept click is where it takes effect. Accepts go out
 * through a PublishSubject, so only subscribers present at the click get them.
 */
package app.disclaimer;

import android.widget.CompoundButton;
import androidx.databinding.BaseObservable;
import app.database.AppPreferences;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The legal disclaimer card's actions: the checkbox asks not to show the disclaimer again, the
 * accept button records that choice and tells the observers.
 */
public final class DisclaimerListener extends BaseObservable {
    private final AppPreferences preferences;
    private final PublishSubject<Boolean> accepted = PublishSubject.create();
    private boolean dontShowAgain;

    public DisclaimerListener(AppPreferences preferences) {
        this.preferences = preferences;
    }

    public final void onConsentChanged(CompoundButton button, boolean checked) {
        dontShowAgain = checked;
    }

    public final void onAcceptClick() {
        // An unchecked box leaves the stored setting as it was.
        if (dontShowAgain) {
            preferences.setShowLegalDisclaimer(false);
        }
        accepted.onNext(Boolean.TRUE);
    }

    /**
     * Emits once for every accept.
     */
    public final Observable<Boolean> observe() {
        return accepted;
    }
}
