/*
 * Holds three final floats and is built only through of, because the constructor is private.
 */
package structs;

/**
 * An immutable point or direction in the panorama's 3D space.
 */
public final class Vector3 {

    public final float x;
    public final float y;
    public final float z;

    private Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Each call makes a new object; no instances are shared or cached.
     */
    public static Vector3 of(float x, float y, float z) {
        return new Vector3(x, y, z);
    }
}
