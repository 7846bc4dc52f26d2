/* Stand-in for the panorama engine (not served): properties every scene element offers. */
package scene;

public interface SceneElementProperties {

    void setLimitedRadius(float radius);

    void setDepth(float depth);

    void setTilt(float tilt);

    float[] getVertices();
}
