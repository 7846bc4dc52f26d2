/*
 * Adapts the exterior view's position callback to an ExteriorViewChangeCallback on the binding
 * side, adding the integer id given at construction. One callback method can then serve several
 * views and tell them apart.
 */
package app.callback;

import com.sysalio.driversguide.ui.home.illustration.smartview.Exterior360HotspotImageView;

/**
 * A position listener of the 360-degree exterior view that hands the new position to its binding
 * together with the id the binding gave it.
 */
public final class ExteriorChangeListener implements Exterior360HotspotImageView.ExteriorViewChangeListener {
    private final ExteriorViewChangeCallback callback;
    private final int sourceId;

    public ExteriorChangeListener(ExteriorViewChangeCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onPositionChanged(int position) {
        // The position is passed on unchanged, on the calling thread.
        callback.onExteriorPositionChanged(sourceId, position);
    }

    public interface ExteriorViewChangeCallback {
        void onExteriorPositionChanged(int sourceId, int position);
    }
}
