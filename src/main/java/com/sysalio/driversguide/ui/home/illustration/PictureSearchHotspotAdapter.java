package com.sysalio.driversguide.ui.home.illustration;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import binding.HotspotRowBinding;

import com.sysalio.driversguide.R;
import com.sysalio.driversguidecore.model.data.PictureSearchHotspot;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the hotspot list and the single selected hotspot. Every row compares its own hotspot with
 * that selection when it is bound.
 */
public final class PictureSearchHotspotAdapter extends RecyclerView.Adapter<HotspotViewHolder> {
    @NotNull
    private final List<PictureSearchHotspot> hotspots;
    @Nullable
    private PictureSearchHotspot selectedHotspot;
    @NotNull
    private final HotspotViewModel.OnHotspotPressedListener hotspotListener;

    public PictureSearchHotspotAdapter(
            @NotNull final List<PictureSearchHotspot> mHotspots,
            @NotNull final HotspotViewModel.OnHotspotPressedListener mOnPressedRowHotspotListener) {
        Intrinsics.checkNotNullParameter(mHotspots, "mHotspots");
        Intrinsics.checkNotNullParameter(mOnPressedRowHotspotListener, "mOnPressedRowHotspotListener");
        hotspots = mHotspots;
        hotspotListener = mOnPressedRowHotspotListener;
    }

    @Override
    public int getItemCount() {
        return hotspots.size();
    }

    @Override
    public void onBindViewHolder(@NotNull final HotspotViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(position, hotspots.get(position), selectedHotspot);
    }

    @NotNull
    @Override
    public HotspotViewHolder onCreateViewHolder(
            @NotNull final ViewGroup parent,
            final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        final HotspotRowBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.list_item_illustration_entry,
                parent,
                false
        );
        Intrinsics.checkNotNull(binding);
        return new HotspotViewHolder(binding, hotspotListener);
    }

    /**
     * With mode true, this stores the hotspot as selected and redraws its row and the row that held
     * the previous selection. With false, it clears the selection and redraws the row that held it.
     * A hotspot that is not in the list, or null, still updates the selection but redraws no row
     * for it, since indexOf then gives -1.
     */
    public final void updateSelection(boolean mode, PictureSearchHotspot hotspot) {
        int index;
        if (mode) {
            int previous = hotspots.indexOf(selectedHotspot);
            selectedHotspot = hotspot;
            index = this.hotspots.indexOf(hotspot);
            if (previous >= 0 && previous != index) {
                notifyItemChanged(previous);
            }
        } else {
            index = hotspots.indexOf(selectedHotspot);
            selectedHotspot = null;
        }

        if (index < 0) {
            return;
        }

        notifyItemChanged(index);
    }
}
