/*
 * Adapts a hotspot image view's pressed-state callback to a HotspotPressedCallback on the binding
 * side, adding the integer id given at construction. One callback method can then serve several
 * views and tell them apart.
 */
package app.callback;

import com.sysalio.driversguide.ui.home.illustration.HotspotImageView;
import com.sysalio.driversguidecore.model.data.PictureSearchHotspot;

/**
 * A hotspot pressed-state listener of a hotspot image view that hands the change to its binding
 * together with the id the binding gave it.
 */
public final class HotspotPressedListener implements HotspotImageView.OnImageHotspotPressedListener {
    private final HotspotPressedCallback callback;
    private final int sourceId;

    public HotspotPressedListener(HotspotPressedCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onHotspotPressed(boolean pressed, PictureSearchHotspot hotspot) {
        // The pressed flag and the hotspot keep the view's order and values; only the id is added
        // in front.
        callback.onHotspotStateChanged(sourceId, pressed, hotspot);
    }

    public interface HotspotPressedCallback {
        void onHotspotStateChanged(int sourceId, boolean pressed, PictureSearchHotspot hotspot);
    }
}
