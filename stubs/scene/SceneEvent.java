/* Stand-in for the panorama engine (not served): an event the engine hands to scene elements. */
package scene;

public class SceneEvent {

    private final Scene scene;

    public SceneEvent(Scene scene) {
        this.scene = scene;
    }

    public Scene getScene() {
        return scene;
    }
}
