/*
 * Callback receiving an initial width and height together with a scale factor.
 */
package app.animation;

public interface SizeListener {
    void onScaleChanged(int initialWidth, int initialHeight, float scaleFactor);
}
