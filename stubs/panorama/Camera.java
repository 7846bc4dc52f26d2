/* Stand-in for the panorama engine (not served): the camera in the middle of the panorama sphere. */
package panorama;

import rotation.InteriorCameraState;

public class Camera {

    private final InteriorCameraState rotation = new InteriorCameraState();
    private float fov;
    private float minFov;
    private float maxFov;
    private float zoom;
    private int zoomLevel;

    public void setRotation(float yaw, float pitch, float roll, boolean animated) {
        rotation.setAngles(pitch, yaw, roll);
    }

    public InteriorCameraState getLookAtRotation() {
        return new InteriorCameraState(rotation.pitch, rotation.yaw, rotation.roll);
    }

    public void setMinFov(float minFov) {
        this.minFov = minFov;
    }

    public void setMaxFov(float maxFov) {
        this.maxFov = maxFov;
    }

    /**
     * The field of view is kept between the minimum and the maximum once they are set.
     */
    public void setFov(float fov) {
        this.fov = maxFov > 0f ? Math.max(minFov, Math.min(maxFov, fov)) : fov;
    }

    public float getFov() {
        return fov;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }
}
