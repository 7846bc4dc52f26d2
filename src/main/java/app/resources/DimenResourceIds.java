/*
 * Integer IDs of three margin dimension resources, kept as constants.
 */
package app.resources;

public abstract class DimenResourceIds {
    public static final int marginSmall = 2131165392;
    public static final int marginMedium = 2131165393;
    public static final int marginLarge = 2131165394;
}
