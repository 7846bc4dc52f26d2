/*
 * Backs a data-bound view that shows a picture-search illustration and its hotspot list. setEntry
 * stores the entry, refreshes the bindings and starts an asynchronous Picasso load from the
 * manual's folder. The load finishes in bitmapTarget, which calls setBitmap to publish the image.
 * Rows of the adapter that getAdapter builds report presses through hotspotListener, which sets
 * the selected hotspot. openHotspot turns a hotspot into an Intent and starts it.
 * updateHotspotState does nothing until getAdapter has built an adapter, so setEntry has to come
 * before it.
 */
package com.sysalio.driversguide.ui.home.illustration;

import com.sysalio.driversguide.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.event.EventDispatcher;
import analytics.event.SearchEvent;
import app.brand.strings.FileUtils;
import util.TransitionUtils;
import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.PictureSearchEntry;
import com.sysalio.driversguidecore.model.data.PictureSearchHotspot;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public final class IllustrationViewModel extends BaseObservable {
    /**
     * Used to find the manual folder, to build layout managers and to start intents. The screen
     * transition is applied only when this is an Activity.
     */
    private final Context context;
    private PictureSearchEntry entry;
    private Bitmap bitmap;
    private PictureSearchHotspot hotspot;
    private PictureSearchHotspotAdapter adapter;
    /**
     * Becomes true on the first setBitmap call and is never reset, so getVisibility stays VISIBLE
     * from then on.
     */
    private boolean bitmapLoaded;

    /**
     * Notifies the binding so that views bound to getHotspot re-read the selection.
     */
    private void setHotspot(final PictureSearchHotspot hotspot) {
        this.hotspot = hotspot;
        notifyPropertyChanged(107);
    }

    /**
     * Handed to every adapter that getAdapter creates. A null press is ignored, so the current
     * selection is kept.
     */
    private final HotspotViewModel.OnHotspotPressedListener hotspotListener = new HotspotViewModel.OnHotspotPressedListener() {
        @Override
        public void onHotspotPressed(final PictureSearchHotspot hotspot) {
            if (hotspot != null) {
                setHotspot(hotspot);
            }
        }
    };

    /**
     * Picasso keeps only a weak reference to a Target, so this field keeps the callbacks reachable
     * until the load ends.
     */
    private final Target bitmapTarget = new Target() {
        @Override
        public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
            setBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(final Exception e, final Drawable errorDrawable) {
            // A failed load also goes through setBitmap, which replaces any earlier bitmap with
            // null.
            setBitmap(null);
            Timber.Forest.w("Failed to load illustration");
        }

        @Override
        public void onPrepareLoad(final Drawable placeHolderDrawable) {
            // Nothing to do here
        }
    };

    /**
     * Returns without loading when there is no entry, no manual or no image path. Otherwise the
     * image name is resolved against the manual folder that is keyed by the manual's VIN.
     */
    private void loadIllustration() {
        if (entry == null) {
            return;
        }

        Manual manual = entry.getManual();

        if (manual == null) {
            return;
        }

        File manualPath = FileUtils.toFile(FileUtils.getManualPath(context, manual.getVin()));

        String imageName = entry.getImagePath();

        if (imageName != null) {
            File imagePath = new File(manualPath, imageName);
            // The result goes to bitmapTarget rather than to an ImageView, so the view gets the
            // bitmap only through the getBitmap binding.
            Picasso.get().load(imagePath).noFade().noPlaceholder().into(bitmapTarget);
        }
    }

    public IllustrationViewModel(final Context context) {
        this.context = context;
    }

    /**
     * Bindings are notified before the load starts because the load completes later and publishes
     * the image on its own through setBitmap.
     */
    public void setEntry(final PictureSearchEntry entry) {
        this.entry = entry;
        notifyPropertyChanged(2);
        notifyPropertyChanged(66);
        loadIllustration();
    }

    /**
     * Builds a new adapter on every call while an entry is set, and that adapter becomes the one
     * updateHotspotState changes. With no entry it returns the previous adapter, which may be
     * null.
     */
    public PictureSearchHotspotAdapter getAdapter() {
        if (entry != null) {
            adapter = new PictureSearchHotspotAdapter(entry.getHotspots(), hotspotListener);
        }
        return adapter;
    }

    public int getVisibility() {
        return bitmapLoaded ? View.VISIBLE : View.GONE;
    }

    /**
     * Never returns null. It falls back to an empty list when there is no entry or the entry has
     * no hotspots.
     */
    public List getHotspots() {
        List hotspots = entry != null ? entry.getHotspots() : null;
        return hotspots != null ? hotspots : CollectionsKt.emptyList();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public PictureSearchHotspot getHotspot() {
        return hotspot;
    }

    /**
     * A new LinearLayoutManager is created on each call because a RecyclerView cannot share one
     * with another.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context);
    }

    /**
     * The link type decides the Intent. Only ARTICLE links send a PictureSearch analytics event
     * with the hotspot name. When no Intent can be built, only a warning is logged and nothing is
     * started.
     */
    public void openHotspot(final PictureSearchHotspot hotspot) {
        HotspotLinkType linkType = HotspotLinkType.Companion.fromHotspot(hotspot);
        Intent intent = linkType.createIntent(context, hotspot);
        if (intent != null) {
            if (linkType == HotspotLinkType.ARTICLE) {
                SearchEvent.PictureSearch event = new SearchEvent.PictureSearch(hotspot.getName());
                EventDispatcher.instance.dispatch(event);
            }
            context.startActivity(intent);
            if (context instanceof Activity) {
                TransitionUtils.nextTransition((Activity) context, R.anim.next_screen_in, R.anim.next_screen_exit);
            }
        } else {
            Timber.Forest.w("Failed to create an intent for hotspot with target " + hotspot.getTarget());
        }
    }

    /**
     * Has no effect until getAdapter has created an adapter.
     */
    public void updateHotspotState(final boolean enable, final PictureSearchHotspot item) {
        if (adapter != null) {
            adapter.updateSelection(enable, item);
        }
    }

    public void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
        bitmapLoaded = true;
        notifyPropertyChanged(71);
        notifyPropertyChanged(26);
    }
}
