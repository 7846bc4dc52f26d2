/* Stand-in for the panorama engine (not served): a panorama image, its camera and its elements. */
package panorama;

import java.util.ArrayList;
import java.util.List;

import scene.Scene;
import scene.SceneElement;

public class SceneGraph implements Scene {

    private final Camera camera = new Camera();
    private final List<SceneElement> children = new ArrayList<SceneElement>();
    private PanoramaImage panorama;

    public Camera getCamera() {
        return camera;
    }

    public void setPanorama(PanoramaImage panorama) {
        this.panorama = panorama;
    }

    public PanoramaImage getPanorama() {
        return panorama;
    }

    public void addChild(SceneElement element) {
        children.add(element);
    }

    public SceneElement getChild(int index) {
        return children.get(index);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
