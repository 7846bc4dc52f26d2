/*
 * Stand-in for the panorama engine and its GL renderer (not served). It does not render a sphere:
 * it shows the panorama image flat in the container it is attached to, keeps the hotspot views
 * there, and has no gyroscope or touch rotation.
 */
package panorama;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class PanoramaController {

    private final Context context;
    private ViewGroup container;
    private ImageView surface;
    private SceneGraph scene;
    private HotspotTouchListener hotspotTouchListener;

    public PanoramaController(Context context) {
        this.context = context;
    }

    public void attachTo(ViewGroup container) {
        this.container = container;
        surface = new ImageView(context);
        surface.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(surface, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showScene();
    }

    public void prepare() {
    }

    public void setRotatable(boolean rotatable) {
    }

    public void setZoomable(boolean zoomable) {
    }

    public void setInteractive(boolean interactive) {
    }

    public void setActive(boolean active) {
    }

    public void startRotation() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void release() {
        scene = null;
        if (container != null && surface != null) {
            container.removeView(surface);
        }
        surface = null;
        container = null;
    }

    /**
     * Touches are not used for rotation here, so none is consumed.
     */
    public boolean handleTouch(MotionEvent event) {
        return false;
    }

    public void addHotspotNode(View view) {
        if (container != null && view.getParent() == null) {
            container.addView(view);
        }
    }

    public void setScene(SceneGraph scene) {
        this.scene = scene;
        showScene();
    }

    public void setHotspotTouchListener(HotspotTouchListener listener) {
        this.hotspotTouchListener = listener;
    }

    /**
     * The height of the drawing surface; screen y runs down from it.
     */
    public float getPitchLimit() {
        return container != null ? container.getHeight() : 0f;
    }

    private void showScene() {
        if (surface != null && scene != null && scene.getPanorama() != null) {
            surface.setImageBitmap(scene.getPanorama().getBitmap());
        }
    }
}
