/*
 * Holds one row of the hotspot list. The constructor builds a HotspotViewModel from the row's
 * context and the press listener and attaches it to the row binding once, and bind reuses that
 * same model each time the row is recycled.
 */
package com.sysalio.driversguide.ui.home.illustration;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import binding.HotspotRowBinding;

import com.sysalio.driversguidecore.model.data.PictureSearchHotspot;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HotspotViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final HotspotRowBinding binding;
    @NotNull
    private final HotspotViewModel viewModel;

    public HotspotViewHolder(
            @NotNull final HotspotRowBinding mBinding,
            @NotNull final HotspotViewModel.OnHotspotPressedListener onPressedRowHotspotListener) {
        super(mBinding.getRoot());
        Intrinsics.checkNotNullParameter(mBinding, "mBinding");
        Intrinsics.checkNotNullParameter(onPressedRowHotspotListener, "onPressedRowHotspotListener");
        binding = mBinding;
        final Context context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        viewModel = new HotspotViewModel(context, onPressedRowHotspotListener);
        mBinding.setViewModel(viewModel);
    }

    public final void bind(
            final int position,
            @Nullable final PictureSearchHotspot hotspot,
            @Nullable final PictureSearchHotspot selectedHotspot) {
        viewModel.setPosition(position);
        viewModel.setHotspot(hotspot);
        viewModel.setSelectedHotspot(selectedHotspot);
        // Applies the changed bindings now instead of on the next frame, so a recycled row does
        // not briefly show the previous hotspot's values.
        binding.executePendingBindings();
    }
}
