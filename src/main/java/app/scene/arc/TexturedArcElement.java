/*
 * Draws a textured quad in OpenGL ES 1.x, placed by azimuth and elevation in degrees at the
 * element's radius. Setters that change position, size or radius only mark the element dirty. The
 * next draw rebuilds the four corners and the vertex and texture-coordinate buffers, then binds
 * the first texture and renders a four-vertex triangle strip. Events the base class handles also
 * pass the trimmed texture path to a validator.
 */
package app.scene.arc;

import scene.SceneElement;
import scene.SceneEvent;
import scene.Scene;
import scene.Texture;
import scene.TouchEvent;

import touch.TouchStatus;

import buffers.BufferUtils;

import structs.Vector3;

import math.MutableVector3;

import parse.tree.DefaultValidator;
import parse.tree.Validator;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class TexturedArcElement extends SceneElement implements
        ArcElementProperties {

    /**
     * Stored at twice the value passed to setHeight and halved by getHeight; width works the same
     * way.
     */
    private float height;
    private float width;
    private float[] vertices;
    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;
    private android.view.View view;
    private float azimuth;
    private float elevation;
    private float scale;
    private float alpha;
    /**
     * Set by initialize and by any real change to position, size or radius; rebuildBuffers
     * recomputes geometry only while it is set.
     */
    private boolean dirty;

    private String texturePath;

    public TexturedArcElement(long id, float azimuth, float elevation) {
        super(id);
        setAzimuth(azimuth);
        setElevation(elevation);
    }

    public TexturedArcElement(long id, float azimuth, float elevation,
                              float width, float height) {
        super(id);
        setAzimuth(azimuth);
        setElevation(elevation);
        setWidth(width);
        setHeight(height);
    }

    @Override
    public void setLimitedRadius(float radius) {
        // Caps the request at getMaxRadius(), so any larger value is passed on as the maximum.
        applyLimitedRadius(Math.min(radius, getMaxRadius()));
    }

    /**
     * Copies values[0] through values[targetOffset-1] into the same indices of target, so
     * targetOffset works as a count; 12 fills indices 0 to 11.
     */
    protected void copyFloats(float[] target, int targetOffset, float... values) {
        for (int i = 0; i < targetOffset; i++) {
            target[i] = values[i];
        }
    }

    protected void rebuildBuffers(GL10 gl) {
        if (!dirty) {
            return;
        }

        // Cleared before the rebuild, so later draws skip this work until a setter marks the
        // element dirty again.
        dirty = false;

        float[] textureCoordinates = new float[8];
        List<Vector3> arcPoints = computeArcPoints(gl);

        Vector3 topLeft = arcPoints.get(0);
        Vector3 topRight = arcPoints.get(1);
        Vector3 bottomRight = arcPoints.get(2);
        Vector3 bottomLeft = arcPoints.get(3);

        // Corners go in as x,y,z triples in the order top-left, top-right, bottom-right,
        // bottom-left, which is the order the triangle strip reads them.
        copyFloats(vertices, 12, topLeft.x, topLeft.y, topLeft.z,
                topRight.x, topRight.y, topRight.z,
                bottomRight.x, bottomRight.y, bottomRight.z,
                bottomLeft.x, bottomLeft.y, bottomLeft.z);

        copyFloats(textureCoordinates, 8, 1, 1, 0, 1, 1, 0, 0, 0);

        this.vertexBuffer = BufferUtils.toFloatBuffer(vertices);
        this.texCoordBuffer = BufferUtils.toFloatBuffer(textureCoordinates);
    }

    /**
     * Each corner is the center point pushed along two directions at right angles to it, then
     * normalized. The offsets don't grow with radius, so a larger radius gives the quad a smaller
     * angular size.
     */
    protected List<Vector3> computeArcPoints(GL10 gl) {

        List<Vector3> corners = new ArrayList<Vector3>(4);

        Vector3 center = computePoint(azimuth, elevation);
        Vector3 immediateNeighbor = computePoint(azimuth + 0.0001f, elevation);

        // Two axes spanning the plane around the center point, derived from a nearby point
        MutableVector3 horizontalAxis = new MutableVector3(center.x, center.y, center.z);
        // Crossing the nearby point with the center gives a direction at right angles to the
        // center; crossing that with the center gives a second one at right angles to both.
        MutableVector3 verticalAxis = new MutableVector3(immediateNeighbor.x, immediateNeighbor.y, immediateNeighbor.z).cross(horizontalAxis);
        MutableVector3 verticalAxisOrtho = new MutableVector3(verticalAxis.x, verticalAxis.y, verticalAxis.z).cross(horizontalAxis);

        verticalAxis.normalize();
        verticalAxisOrtho.normalize();

        float halfWidth = width * 1.0f;
        float halfHeight = height * 1.0f;

        // With the default size 0.05, stored as 0.1: arcRadius = sqrt(0.01 + 0.01) ≈ 0.1414 and
        // angle = asin(0.1 / 0.1414) = π/4.
        float arcRadius = (float) Math.sqrt(halfWidth * halfWidth + halfHeight
                * halfHeight);
        float angle = (float) Math.asin(halfHeight / arcRadius);

        // With angle π/4 these are 3π/4, π/4, 5π/4 and 7π/4, so the cosine and sine terms carry
        // the signs (-,+), (+,+), (-,-) and (+,-), one pair per corner.
        float angle1 = (float) Math.PI - angle;
        float angle2 = angle;
        float angle3 = (float) Math.PI + angle;
        float angle4 = (float) Math.PI * 2 - angle;

        float[] angles = new float[]{angle1, angle2, angle3, angle4};

        MutableVector3 currentVertex = new MutableVector3(0, 0, 0);
        for (int i = 0; i < angles.length; i++) {
            float currentAngle = angles[i];

            currentVertex.x = horizontalAxis.x + (float) Math.cos(currentAngle)
                    * arcRadius * verticalAxis.x
                    + (float) Math.sin(currentAngle) * arcRadius
                    * verticalAxisOrtho.x;
            currentVertex.y = horizontalAxis.y + (float) Math.cos(currentAngle)
                    * arcRadius * verticalAxis.y
                    + (float) Math.sin(currentAngle) * arcRadius
                    * verticalAxisOrtho.y;
            currentVertex.z = horizontalAxis.z + (float) Math.cos(currentAngle)
                    * arcRadius * verticalAxis.z
                    + (float) Math.sin(currentAngle) * arcRadius
                    * verticalAxisOrtho.z;
            currentVertex.normalize();
            corners.add(Vector3.of(currentVertex.x, currentVertex.y,
                    currentVertex.z));
        }

        return corners;
    }

    /**
     * Converts degrees to a point at distance getRadius(); the constant is π/180. Azimuth 0 with
     * elevation 0 gives (0, 0, r), azimuth 90 gives (0, r, 0), and azimuth 0 with elevation 90
     * gives (-r, 0, 0) because elevation is negated.
     */
    protected Vector3 computePoint(float azimuth, float elevation) {
        float radius = getRadius();

        double azimuthRad = (90 - azimuth) * 0.017453292f;
        double elevationRad = -elevation * 0.017453292f;
        float vertexY = radius * (float) Math.cos(azimuthRad);
        float vertexZ = radius * (float) Math.sin(azimuthRad)
                * (float) Math.cos(elevationRad);
        float vertexX = radius * (float) Math.sin(azimuthRad)
                * (float) Math.sin(elevationRad);
        return Vector3.of(vertexX, vertexY, vertexZ);
    }

    public float getHeight() {
        return height / 2;
    }

    public android.view.View getView() {
        return view;
    }

    public float getWidth() {
        return width / 2;
    }

    @Override
    protected void initialize() {
        super.initialize();
        // Resets position, size, radius and appearance to defaults and sets dirty, so the first
        // draw builds geometry.
        vertices = new float[12];
        setWidth(0.05f);
        setHeight(0.05f);
        elevation = 0;
        azimuth = 0;
        setEnabled(true);
        setRadius(1.0f);
        texturePath = null;
        setLimitedRadius(0.8f);
        setOpacity(0.8f);
        scale = 1;
        alpha = 1;
        dirty = true;
    }

    public void setAzimuth(float azimuth) {

        if (this.azimuth != azimuth) {
            this.azimuth = azimuth;
            dirty = true;
        }
    }

    public void setElevation(float elevation) {

        if (this.elevation != elevation) {
            this.elevation = elevation;
            dirty = true;
        }
    }

    public void setHeight(float height) {
        if (height >= 0 && height <= 1) {
            // Compares against the halved stored value, so repeating the same height leaves the
            // element clean. Values outside 0 to 1 are ignored without error; for example, 0.05 is
            // stored as 0.1.
            if (getHeight() != height) {
                this.height = 2.0f * height * 1.0f;
                dirty = true;
            }
        }
    }

    public void setView(android.view.View view) {
        this.view = view;
    }

    public void setWidth(float width) {
        if (width >= 0 && width <= 1) {
            if (getWidth() != width) {
                this.width = 2.0f * width * 1.0f;
                dirty = true;
            }
        }
    }

    @Override
    public void setRadius(float radius) {
        if (getRadius() != radius) {
            super.setRadius(radius);
            dirty = true;
        }
    }

    @Override
    protected void draw(GL10 gl, SceneEvent sceneEvent) {

        rebuildBuffers(gl);

        List<Texture> textures = getTextures();
        int textureId = 0;

        // Only the first texture is used. An id of 0 means nothing was loaded, and drawing is
        // skipped until both the id and the buffers exist.
        if (textures.size() > 0) {

            Texture tex = textures.get(0);
            textureId = tex.loadTexture(gl);
        }

        if (textureId == 0 || vertexBuffer == null || texCoordBuffer == null) {
            return;
        }

        gl.glEnable(GL10.GL_TEXTURE_2D);

        boolean sceneEnabled = false;
        Scene scene = sceneEvent.getScene();

        if (scene != null) {
            sceneEnabled = scene.isEnabled();
        }
        float alpha;
        // Uses the touched alpha while the scene is enabled or the touch status is Out, and the
        // setAlpha value otherwise.
        if (sceneEnabled
                || (getTouchStatus() == TouchStatus.PLSceneElementTouchStatusOut)) {
            alpha = getTouchedAlpha();
        } else {
            alpha = this.alpha;
        }
        gl.glColor4f(1, 1, 1, alpha);

        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);

        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        gl.glEnable(GL10.GL_CULL_FACE);
        gl.glCullFace(GL10.GL_FRONT);

        gl.glShadeModel(GL10.GL_SMOOTH);

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);

        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

        // Turns off the states enabled above so the next element starts without them.
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisable(GL10.GL_BLEND);

        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }

    @Override
    protected void postDraw(GL10 gl) {
    }

    @Override
    public boolean handleEvent(Object e) {

        // Only events the base class accepts continue here. A null or empty path skips validation
        // but still returns true.
        if (super.handleEvent(e)) {

            if (texturePath != null && texturePath.length() > 0) {

                Validator validator = new DefaultValidator();
                if (e instanceof TouchEvent) {

                    TouchEvent touchEvent = (TouchEvent) e;
                    validator.accepts(touchEvent.getScene(), texturePath);
                } else if (e instanceof SceneEvent) {

                    SceneEvent genericEvent = (SceneEvent) e;
                    validator.accepts(genericEvent.getScene(), texturePath);
                }
            }

            return true;
        }

        return false;
    }

    @Override
    public void setTexturePath(String texturePath) {
        // Trimmed here, so a path of only spaces becomes empty and handleEvent then skips
        // validation; null stays null.
        this.texturePath = texturePath == null ? texturePath : texturePath
                .trim();
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public float getScale() {
        return this.scale;
    }

    @Override
    public void setOffset(float offsetX, float offsetY, float offsetZ) {
        // NO OP
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    protected void finalize() throws Throwable {

        texCoordBuffer = null;
        vertexBuffer = null;
        vertices = null;
        super.finalize();
    }

    @Override
    public void setDepth(float depth) {
        // null implementation
    }

    @Override
    public void setTilt(float tilt) {
        // null implementation

    }

    @Override
    public float[] getVertices() {
        // Null until rebuildBuffers has run once, even though initialize already creates the
        // array.
        return vertexBuffer != null ? vertices : null;
    }
}
