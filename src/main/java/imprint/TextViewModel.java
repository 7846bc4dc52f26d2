/*
 * Observable model behind a content row. bindEntry stores the whole entry as body along with its
 * TextEntry, then raises two property change notices so bound views re-read them.
 */
package imprint;

import android.content.Context;

import androidx.databinding.BaseObservable;

import kotlin.jvm.internal.Intrinsics;

public final class TextViewModel extends BaseObservable {
    private ImprintEntry body;
    private final Context context;
    private TextEntry textEntry;

    public TextViewModel(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
    }

    /**
     * Throws UninitializedPropertyAccessException until bindEntry has run, unlike getText, which
     * returns null in that case.
     */
    public final ImprintEntry getBody() {
        ImprintEntry imprintEntry = this.body;
        if (imprintEntry != null) {
            return imprintEntry;
        }
        Intrinsics.throwUninitializedPropertyAccessException("body");
        return null;
    }

    public final CharSequence getText() {
        TextEntry textEntry = this.textEntry;
        // Returns getTextResource, the unformatted text resource, so an entry whose textResId is 0
        // gives null here.
        return textEntry != null ? textEntry.getTextResource(this.context) : null;
    }

    public final void bindEntry(ImprintEntry entry) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        // Any entry whose payload is not a TextEntry is rejected before either field changes.
        if (!(entry.getEntry() instanceof TextEntry)) {
            throw new IllegalArgumentException("ImprintEntry is not a text entry".toString());
        }
        this.body = entry;
        this.textEntry = (TextEntry) entry.getEntry();
        notifyPropertyChanged(64);
        notifyPropertyChanged(10);
    }
}
