/*
 * Base for list row holders. Each subclass fills its row from one ImprintEntry in bind, which
 * PreferencesAdapter calls.
 */
package ui.settings;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import imprint.ImprintEntry;

public abstract class PreferenceViewHolder extends RecyclerView.ViewHolder {

    public abstract void bind(ImprintEntry entry);


    protected PreferenceViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
