/*
 * Holds one drawable resource id as a compile-time int constant.
 */
package app.resources2;

public abstract class DrawableIds {

  public static final int ICON_ID = 2131230828;
}
