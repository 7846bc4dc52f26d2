/*
 * Sets a floating action button's background tint to a single color.
 */
package garage;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.ColorStateList;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Utility class setting background color of a {@link FloatingActionButton}.
 */
public abstract class FabColorUtils {
	public static final void setFabBackgroundColor(FloatingActionButton fab, int color) {
		Intrinsics.checkNotNullParameter(fab, "fab");
		// ColorStateList.valueOf maps every state to the same color, so pressed and disabled
		// states keep this tint; color is an ARGB value, not a resource id.
		fab.setBackgroundTintList(ColorStateList.valueOf(color));
	}

}
