/*
 * Keeps bitmaps for manuals in a process-wide static map keyed by VIN and notifies registered
 * CacheWatcher listeners. loadManual either reports an already cached VIN at once or, when the
 * VIN's image file exists, hands a ManualTarget to Picasso, and that target writes the resized
 * result back into the map. createRequest lets views ask Picasso for a placeholder that a
 * Transformation swaps for the cached bitmap.
 */
package app.brand.strings;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.ui.ImageProvider;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ManualBitmapCache {
    public static final ManualBitmapCache INSTANCE = new ManualBitmapCache();
    private static final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private static final List<CacheWatcher> watchers = new ArrayList();
    /**
     * Picasso holds a Target only weakly, so each target is kept here until ManualTarget removes
     * itself after its resize ends.
     */
    private static final List<ManualTarget> pendingTargets = new ArrayList();
    private static final HashMap<String, Bitmap> bitmaps = new HashMap<>();

    private ManualBitmapCache() {
    }

    public static final HashMap<String, Bitmap> getBitmaps() {
        return bitmaps;
    }

    public static final io.reactivex.disposables.CompositeDisposable getDisposables() {
        return disposables;
    }

    public static final List<ManualTarget> getPendingTargets() {
        return pendingTargets;
    }

    public final void preloadManuals(List<Manual> manuals, Context context, int size, int width) {
        Intrinsics.checkNotNullParameter(manuals, "manuals");
        Intrinsics.checkNotNullParameter(context, "context");
        Iterator<Manual> it = manuals.iterator();
        while (it.hasNext()) {
            loadManual(it.next(), context, size, width);
        }
    }

    public final boolean containsVin(String vin) {
        Intrinsics.checkNotNullParameter(vin, "vin");
        return bitmaps.containsKey(vin);
    }

    public final void loadManual(Manual manual, Context context, int size, int width) {
        Intrinsics.checkNotNullParameter(manual, "man");
        Intrinsics.checkNotNullParameter(context, "context");
        File qualifier = FileUtils.ensureDirectory(FileUtils.imageFile(context, manual.getVin()));
        if (bitmaps.get(manual.getVin()) != null) {
            INSTANCE.notifyWatchers();
            return;
        }
        // Argument order matters: ManualTarget stores its first argument as width and its second
        // as height, so size becomes the target's height.
        ManualTarget target = new ManualTarget(width, size, manual);
        // Without a file on disk, nothing is loaded and no watcher is notified.
        if (qualifier.exists()) {
            pendingTargets.add(target);
            Picasso.get().load(qualifier).into(target);
        }
    }

    public final RequestCreator createRequest(final String vin) {
        Intrinsics.checkNotNullParameter(vin, "vin");
        RequestCreator asCached = Picasso.get().load(ImageProvider.INSTANCE.getPlaceholder());
        // Swaps in the cached bitmap for this VIN when one is present
        RequestCreator createRequest = asCached.transform(new com.squareup.picasso.Transformation() {
            @Override
            public Bitmap transform(Bitmap bitmap) {
                // When a bitmap is cached, the incoming placeholder bitmap is recycled and the
                // cached one is returned in its place; otherwise the placeholder passes through
                // unchanged.
                Bitmap bm = bitmaps.get(vin);
                if (bm != null) {
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    return bm;
                }
                return bitmap;
            }

            @Override
            public String key() {
                // Picasso tells transformed results apart by this key, so including the VIN keeps
                // one VIN's result from being reused for another.
                return "LoadBitmapWithPicasso--" + vin;
            }
        });
        Intrinsics.checkNotNullExpressionValue(createRequest, "transform(...)");
        return createRequest;
    }

    public final void notifyWatchers() {
        for (CacheWatcher watcher : watchers) {
            watcher.onCacheUpdated();
        }
    }

    /**
     * Adding the same watcher twice makes it receive two calls per notification; removeWatcher
     * drops one occurrence.
     */
    public final void addWatcher(CacheWatcher watcher) {
        Intrinsics.checkNotNullParameter(watcher, "watcher");
        watchers.add(watcher);
    }

    public final void removeWatcher(CacheWatcher watcher) {
        Intrinsics.checkNotNullParameter(watcher, "watcher");
        watchers.remove(watcher);
    }
}
