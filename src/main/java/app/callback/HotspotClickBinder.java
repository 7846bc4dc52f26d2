/*
 * Adapts a hotspot image view's click callback to a HotspotClickCallback on the binding side,
 * adding the integer id given at construction. One callback method can then serve several views
 * and tell them apart.
 */
package app.callback;

import com.sysalio.driversguide.ui.home.illustration.HotspotImageView;
import com.sysalio.driversguidecore.model.data.PictureSearchHotspot;

/**
 * A hotspot click listener of a hotspot image view that hands the click to its binding together
 * with the id the binding gave it.
 */
public final class HotspotClickBinder implements HotspotImageView.OnHotspotClickListener {
    private final HotspotClickCallback callback;
    private final int sourceId;

    public HotspotClickBinder(HotspotClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onHotspotClick(PictureSearchHotspot hotspot) {
        // The hotspot is passed on as the view gave it, on the calling thread.
        callback.onHotspotClick(sourceId, hotspot);
    }

    public interface HotspotClickCallback {
        void onHotspotClick(int sourceId, PictureSearchHotspot hotspot);
    }
}
