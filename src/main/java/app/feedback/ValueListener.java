/*
 * Callback receiving a single int, such as a submitted rating.
 */
package app.feedback;

public interface ValueListener {
    void onValueChanged(int value);
}
