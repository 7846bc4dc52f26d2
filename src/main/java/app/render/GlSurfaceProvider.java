/*
 * One object exposing the GL, GL10 and GL11 interfaces with their extensions, plus the
 * GLSurfaceView used for rendering.
 */
package app.render;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL10Ext;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public interface GlSurfaceProvider extends GL, GL10, GL10Ext, GL11, GL11Ext {
    GLSurfaceView getGlSurfaceView();
}
