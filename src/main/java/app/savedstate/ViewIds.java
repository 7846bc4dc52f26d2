/*
 * Holds the tag key under which ViewTreeOwners stores a view's saved-state owner.
 */
package app.savedstate;

public abstract class ViewIds {
    public static final int viewTagKey = 2131362517;
}
