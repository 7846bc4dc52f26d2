/*
 * Observable state for one hotspot row. The view holder sets position, hotspot and current
 * selection, and the bound getters turn them into the row number, label and background. Selection
 * changes go out through the listener, while openHotspot turns the hotspot's link type into an
 * Intent and starts it.
 */
package com.sysalio.driversguide.ui.home.illustration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import analytics.event.EventDispatcher;
import analytics.event.SearchEvent;

import com.sysalio.driversguide.R;
import com.sysalio.driversguidecore.model.data.PictureSearchHotspot;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import util.TransitionUtils;

public final class HotspotViewModel extends BaseObservable {
    @NotNull
    private final Context context;
    private PictureSearchHotspot hotspot;
    private int position;
    @NotNull
    private final HotspotViewModel.OnHotspotPressedListener listener;
    private PictureSearchHotspot selectedHotspot;

    public HotspotViewModel(
            @NotNull final Context mContext,
            @NotNull final HotspotViewModel.OnHotspotPressedListener mOnPressedRowHotspotListener) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mOnPressedRowHotspotListener, "mOnPressedRowHotspotListener");
        context = mContext;
        listener = mOnPressedRowHotspotListener;
    }

    /**
     * Does nothing when no hotspot is bound. The link type decides which Intent is built; a null
     * Intent is only logged with the hotspot's target.
     */
    public final void openHotspot() {
        final PictureSearchHotspot hotspot = this.hotspot;
        if (hotspot != null) {
            final HotspotLinkType linkType = HotspotLinkType.Companion.fromHotspot(hotspot);
            final Intent intent = linkType.createIntent(this.context, hotspot);
            if (intent != null) {
                // Only article links send the picture-search analytics event, and it is sent
                // before the activity starts.
                if (linkType == HotspotLinkType.ARTICLE) {
                    final SearchEvent.PictureSearch event = new SearchEvent.PictureSearch(hotspot.getName());
                    EventDispatcher.instance.dispatch(event);
                }
                this.context.startActivity(intent);
                final Context context = this.context;
                // The fade transition needs an Activity; with any other Context the activity still
                // starts, just without it.
                if (context instanceof Activity) {
                    TransitionUtils.nextTransition((Activity) context, R.anim.fade_in, R.anim.fade_out);
                }
            } else {
                final String target = hotspot.getTarget();
                timber.log.Timber.Forest.w("Failed to create an intent for hotspot with target %s", target);
            }
        }
    }

    @Bindable
    @Nullable
    public final Drawable getBackgroundDrawable() {
        final PictureSearchHotspot hotspot = this.hotspot;
        // A row counts as selected only when it holds a hotspot equal to the selected one, so with
        // both null the marker drawable is used, not the pressed fill color.
        return (hotspot != null && Intrinsics.areEqual(hotspot, selectedHotspot)) ?
                (Drawable) (new ColorDrawable(ContextCompat.getColor(context, R.color.button_fill_sub_pressed))) :
                ContextCompat.getDrawable(context, R.drawable.ic_map_marker_fill);
    }

    @Bindable
    @NotNull
    public final String getDisplayNumber() {
        // Converts the zero-based adapter position to a one-based label: position 0 shows "1".
        return String.valueOf(position + 1);
    }

    @Bindable
    @NotNull
    public final String getHotspotName() {
        final PictureSearchHotspot hotspot = this.hotspot;
        // With no hotspot, String.valueOf on the null reference yields the text "null".
        return String.valueOf(hotspot != null ? hotspot.getName() : null);
    }

    /**
     * Checked true reports this row's hotspot to the listener; unchecked reports null instead.
     */
    public final void onSelectedChanged(final boolean mode) {
        if (mode) {
            this.listener.onHotspotPressed(hotspot);
        } else {
            this.listener.onHotspotPressed(null);
        }
    }

    public final void setHotspot(final PictureSearchHotspot hotspot) {
        this.hotspot = hotspot;
        // Each setter stores its value and then notifies data binding so the bound getters are
        // read again; a selection change refreshes two bound properties.
        this.notifyPropertyChanged(102);
    }

    public final void setSelectedHotspot(final PictureSearchHotspot selectedHotspot) {
        this.selectedHotspot = selectedHotspot;
        this.notifyPropertyChanged(8);
        this.notifyPropertyChanged(125);
    }

    public final void setPosition(final int position) {
        this.position = position;
        this.notifyPropertyChanged(76);
    }

    public interface OnHotspotPressedListener {
        void onHotspotPressed(final PictureSearchHotspot hotspot);
    }
}
