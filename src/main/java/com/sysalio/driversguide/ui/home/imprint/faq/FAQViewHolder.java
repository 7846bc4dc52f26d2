/*
 * Holds one FAQ row. It creates a single FAQItemViewModel from the row view's context, attaches it
 * to the binding once, and on every bind swaps in the new entry and flushes the binding
 * immediately.
 */
package com.sysalio.driversguide.ui.home.imprint.faq;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FaqBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FAQViewHolder extends RecyclerView.ViewHolder {
    private final FaqBinding binding;
    private final FAQItemViewModel viewModel;

    public FAQViewHolder(FaqBinding mBinding) {
        super(mBinding.getRoot());
        Intrinsics.checkNotNullParameter(mBinding, "mBinding");
        this.binding = mBinding;
        final var context = mBinding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // One view model lives for the holder's whole life and is reused when RecyclerView
        // recycles the row for another position.
        this.viewModel = new FAQItemViewModel(context);
        mBinding.setFaqModel((FAQItemViewModel) this.viewModel);
    }

    public final void bind(FAQListFragment.FAQEntry faq) {
        this.viewModel.setFaq(faq);
        // Applies the binding at once instead of on the next frame, so a recycled row never shows
        // the previous entry's question while it is being reused.
        this.binding.executePendingBindings();
    }
}
