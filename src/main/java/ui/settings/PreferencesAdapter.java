/*
 * RecyclerView adapter over a fixed array of ImprintEntry items, built once from the settings
 * reader at construction. Each item's entry type gives its view type. onCreateViewHolder maps that
 * number back to an EntryType, which builds the holder with the preferences object.
 * onBindViewHolder hands the item at the position to the holder's bind.
 */
package ui.settings;

import app.database.AppPreferences;
import app.session.SettingsReader;
import imprint.EntryType;
import imprint.ImprintEntry;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class PreferencesAdapter extends RecyclerView.Adapter {

    private final AppPreferences preferencesManager;
    private final SettingsReader source;
    private final ImprintEntry[] items;

    public PreferencesAdapter(AppPreferences mPreferencesManager, SettingsReader source) {
        super();
        Intrinsics.checkNotNullParameter(mPreferencesManager, "mPreferencesManager");
        this.preferencesManager = mPreferencesManager;
        this.source = source;
        // The array is created once here, so the item count never changes afterwards.
        this.items = ImprintEntry.Companion.createEntries(this.source);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned number must map back through EntryType.Companion.fromViewType in
        // onCreateViewHolder.
        return items[position].getEntry().getEntryType().getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a PreferenceViewHolder.
        bindHolder((PreferenceViewHolder) holder, position);
    }

    public void bindHolder(PreferenceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(items[position]);
    }

    @Override
    public PreferenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return EntryType.Companion.fromViewType(viewType).createViewHolder(parent, preferencesManager);
    }
}
