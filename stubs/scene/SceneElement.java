/*
 * Stand-in for the panorama engine (not served): base of the elements placed on the panorama
 * sphere. It keeps the element's state; the stand-in engine does not render it.
 */
package scene;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import parse.core.BaseComponent;
import touch.TouchStatus;

public abstract class SceneElement extends BaseComponent {

    private long id;
    private boolean enabled;
    private float radius;
    private float maxRadius;
    private float opacity;
    private List<Texture> textures;
    private TouchStatus touchStatus;

    protected SceneElement(long id) {
        super();
        this.id = id;
    }

    @Override
    protected void initialize() {
        enabled = true;
        radius = 1.0f;
        maxRadius = 1.0f;
        opacity = 1.0f;
        textures = new ArrayList<Texture>();
        touchStatus = TouchStatus.PLSceneElementTouchStatusOut;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }

    public float getMaxRadius() {
        return maxRadius;
    }

    protected void applyLimitedRadius(float radius) {
        setRadius(radius);
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public float getTouchedAlpha() {
        return opacity;
    }

    public List<Texture> getTextures() {
        return textures;
    }

    public TouchStatus getTouchStatus() {
        return touchStatus;
    }

    /**
     * Returns whether the element takes part in events: only an enabled element does.
     */
    public boolean handleEvent(Object event) {
        return enabled;
    }

    protected abstract void draw(GL10 gl, SceneEvent event);

    protected void postDraw(GL10 gl) {
    }
}
