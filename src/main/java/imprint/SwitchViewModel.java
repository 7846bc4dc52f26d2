/*
 * Observable model behind a switch row. bindEntry stores a SwitchEntry and raises property change
 * notices, and the title and checked getters then read through that entry with the model's
 * context. A switch entry must be bound before any getter or setChecked runs, since each throws
 * UninitializedPropertyAccessException while none is set.
 */
package imprint;

import android.content.Context;

import androidx.databinding.BaseObservable;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchViewModel extends BaseObservable {
    private final Context context;
    private SwitchEntry switchEntry;

    public SwitchViewModel(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
    }

    public final String getTitle() {
        SwitchEntry mEntry = this.switchEntry;
        if (mEntry == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEntry");
            mEntry = null;
        }
        return mEntry.getTitle(this.context);
    }

    public final boolean isChecked() {
        SwitchEntry mEntry = this.switchEntry;
        if (mEntry == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEntry");
            mEntry = null;
        }
        return mEntry.isChecked(this.context);
    }

    public final void setChecked(boolean v) {
        // Writing only on a real change means a value equal to the current state neither calls the
        // setter nor notifies; example: current true and v true returns at once.
        if (isChecked() != v) {
            SwitchEntry mEntry = this.switchEntry;
            if (mEntry == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEntry");
                mEntry = null;
            }
            mEntry.setChecked(v, this.context);
            // Raises the same property id that bindEntry raises last.
            notifyPropertyChanged(132);
        }
    }

    public final void bindEntry(ImprintEntry entry) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        // Entries of any other kind are rejected with IllegalArgumentException before the stored
        // entry changes, so a failed bind keeps the previous entry.
        if (!(entry.getEntry() instanceof SwitchEntry)) {
            throw new IllegalArgumentException("ImprintEntry is not a switch entry".toString());
        }
        this.switchEntry = (SwitchEntry) entry.getEntry();
        // Two property change notices follow the swap so bound views re-read the new entry.
        notifyPropertyChanged(133);
        notifyPropertyChanged(132);
    }
}
