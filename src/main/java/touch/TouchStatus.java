/*
 * Has one constant: a touch outside any scene element.
 */
package touch;

/**
 * Whether a touch is on a scene element.
 */
public enum TouchStatus {
    PLSceneElementTouchStatusOut
}
