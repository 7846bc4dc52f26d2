/*
 * Wraps one inflated item layout together with its own item view model, which is created once per
 * holder and set on the binding.
 */
package ui.subentry;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import binding.SubentryItemBinding;

import com.sysalio.driversguidecore.model.data.MediaItem;

public final class SubentryViewHolder extends RecyclerView.ViewHolder {
    private final SubentryItemBinding binding;
    private final SubentryItemViewModel viewModel;

    public SubentryViewHolder(SubentryItemBinding mBinding) {
        super(mBinding.getRoot());
        this.binding = mBinding;
        Context context = mBinding.getRoot().getContext();
        this.viewModel = new SubentryItemViewModel(context);
        mBinding.setViewModel(this.viewModel);
    }

    public final void bind(MediaItem subentry) {
        this.viewModel.setSubentry(subentry);
        // Applies the new item to the views immediately rather than at the next frame, so the row
        // shows the right data before it is laid out.
        this.binding.executePendingBindings();
    }

    public final SubentryItemViewModel getViewModel() {
        return this.viewModel;
    }
}
