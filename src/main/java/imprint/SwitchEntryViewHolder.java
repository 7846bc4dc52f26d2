/*
 * Holder for a switch row that creates one SwitchViewModel per holder and attaches it to the
 * binding once. On each bind it swaps the entry inside that model.
 */
package imprint;

import app.binding.ImprintSwitchEntryBinding;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import ui.settings.PreferenceViewHolder;

public final class SwitchEntryViewHolder extends PreferenceViewHolder {
    private final ImprintSwitchEntryBinding binding;
    /**
     * Runs after the super constructor returns, so itemView already refers to the root passed to
     * super.
     */
    private final SwitchViewModel viewModel = new SwitchViewModel(itemView.getContext());

    private static View rootOf(ImprintSwitchEntryBinding mBinding) {
        Intrinsics.checkNotNullParameter(mBinding, "mBinding");
        View root = mBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public SwitchEntryViewHolder(ImprintSwitchEntryBinding mBinding) {
        super(rootOf(mBinding));
        this.binding = mBinding;
        mBinding.setViewModel(this.viewModel);
    }

    @Override
    public void bind(ImprintEntry entry) {
        if (entry != null) {
            this.viewModel.bindEntry(entry);
        }
        // Forces pending binding updates now, so a recycled row shows the new entry's title and
        // state before it is drawn. This still runs when entry is null.
        this.binding.executePendingBindings();
    }
}
