/*
 * Observable data-binding object that keeps the context, preferences object and settings reader.
 * On each call it builds from them a new list adapter or a vertical linear layout manager.
 */
package ui.settings;

import app.database.AppPreferences;
import app.session.SettingsReader;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PreferencesViewModel extends BaseObservable {
    private final Context context;
    private final AppPreferences preferencesManager;
    /**
     * May be null; it is passed to each adapter without a check.
     */
    private final SettingsReader config;

    public PreferencesViewModel(Context mContext, AppPreferences mPreferencesManager, SettingsReader source) {
        super();
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mPreferencesManager, "mPreferencesManager");
        this.context = mContext;
        this.preferencesManager = mPreferencesManager;
        this.config = source;
    }

    /**
     * Each call creates a new adapter, which builds its entry array from config again.
     */
    public final PreferencesAdapter createAdapter() {
        return new PreferencesAdapter(preferencesManager, config);
    }

    public final RecyclerView.LayoutManager createLayoutManager() {
        return (new LinearLayoutManager(context));
    }
}
