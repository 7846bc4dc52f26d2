/*
 * Holds the integer ID of a single layout resource.
 */
package app.resources;

public abstract class LayoutResourceIds {
    public static final int layoutId = 2130969388;
}
