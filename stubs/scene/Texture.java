/* Stand-in for the panorama engine (not served): a texture of a scene element. */
package scene;

import javax.microedition.khronos.opengles.GL10;

public interface Texture {

    /**
     * Returns the GL name of the texture, 0 while it is not loaded.
     */
    int loadTexture(GL10 gl);
}
