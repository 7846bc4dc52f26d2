/*
 * Holds a single theme resource id as a compile-time constant.
 */
package themeres;

public abstract class ThemeResources {

	public static final int THEME_RES_ID = 2131886125;
}
