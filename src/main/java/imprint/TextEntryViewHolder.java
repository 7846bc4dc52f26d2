/*
 * Holder for a content row that builds one TextViewModel from the item view's context and attaches
 * it to the binding in the constructor. On each bind it points that model at the new entry.
 */
package imprint;

import app.binding.ImprintTextEntryBinding;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import ui.settings.PreferenceViewHolder;

public final class TextEntryViewHolder extends PreferenceViewHolder {
    private final ImprintTextEntryBinding binding;
    private final TextViewModel viewModel;

    private static View rootOf(ImprintTextEntryBinding mBinding) {
        Intrinsics.checkNotNullParameter(mBinding, "mBinding");
        View root = mBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public TextEntryViewHolder(ImprintTextEntryBinding mBinding) {
        super(rootOf(mBinding));
        this.binding = mBinding;
        // itemView is usable here because the super call above has already received the binding's
        // root.
        Context context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        this.viewModel = new TextViewModel(context);
        mBinding.setViewModel(this.viewModel);
    }

    @Override
    public void bind(ImprintEntry entry) {
        if (entry != null) {
            this.viewModel.bindEntry(entry);
        }
        // Flushes the binding at once so recycled rows show the new text immediately. A null entry
        // skips the model update, so the previous entry's values stay.
        this.binding.executePendingBindings();
    }
}
