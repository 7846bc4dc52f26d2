/* Stand-in for the panorama engine (not served): a touch on the scene. */
package scene;

public class TouchEvent extends SceneEvent {

    public TouchEvent(Scene scene) {
        super(scene);
    }
}
