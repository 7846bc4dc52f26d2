/*
 * Mirrors the stored show-disclaimer flag as an inverted checkbox value. Preferences are read on
 * every isChecked, so no state is cached here, and setChecked and setDontShowAgain act as the same
 * setter.
 */
package app.disclaimer;

import androidx.databinding.BaseObservable;

import app.database.AppPreferences;

/**
 * The "don't show again" checkbox of the legal disclaimer on the About handbook screen. A checked
 * box means the disclaimer is no longer shown at start.
 */
public final class ToggleViewModel extends BaseObservable {
    private final AppPreferences preferences;

    public ToggleViewModel(AppPreferences preferences) {
        this.preferences = preferences;
    }

    public final boolean isChecked() {
        return !preferences.shouldShowLegalDisclaimer();
    }

    public final void setChecked(boolean checked) {
        setDontShowAgain(checked);
    }

    public final void setDontShowAgain(boolean dontShowAgain) {
        // Writes and notifies only on a real change, so setting the current value again does
        // nothing.
        if (dontShowAgain != isChecked()) {
            preferences.setShowLegalDisclaimer(!dontShowAgain);
            notifyChange();
        }
    }
}
