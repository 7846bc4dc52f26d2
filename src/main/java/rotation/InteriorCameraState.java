/*
 * Holds one camera orientation as three mutable float angles.
 */
package rotation;

/**
 * The camera's rotation in degrees: pitch, yaw and roll.
 */
public final class InteriorCameraState {

    public float pitch;
    public float yaw;
    public float roll;

    /**
     * All three angles start at 0.
     */
    public InteriorCameraState() {
    }

    public InteriorCameraState(float pitch, float yaw, float roll) {
        setAngles(pitch, yaw, roll);
    }

    /**
     * The fields are public, so callers may also set them one by one; setAngles writes all three
     * together.
     */
    public void setAngles(float pitch, float yaw, float roll) {
        this.pitch = pitch;
        this.yaw = yaw;
        this.roll = roll;
    }
}
