/*
 * Mutable float 3D vector. cross and plus build new vectors from the components; normalize
 * rescales this one in place and returns it for chaining.
 */
package math;

/**
 * A 3D vector whose components can be changed in place. cross and plus return new vectors;
 * normalize changes this one.
 */
public final class MutableVector3 {

    public float x;
    public float y;
    public float z;

    public MutableVector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Right-handed cross product. Example: (1,0,0) × (0,1,0) = (0,0,1).
     */
    public MutableVector3 cross(MutableVector3 other) {
        return new MutableVector3(
                y * other.z - z * other.y,
                z * other.x - x * other.z,
                x * other.y - y * other.x);
    }

    public MutableVector3 plus(MutableVector3 other) {
        return new MutableVector3(x + other.x, y + other.y, z + other.z);
    }

    /**
     * Scales this vector to length 1; a zero vector stays zero.
     */
    public MutableVector3 normalize() {
        // Example: (3,0,4) has length 5 and becomes (0.6,0,0.8).
        float length = (float) Math.sqrt(x * x + y * y + z * z);
        if (length != 0f) {
            x /= length;
            y /= length;
            z /= length;
        }
        return this;
    }
}
