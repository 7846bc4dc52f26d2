/*
 * Static helpers that apply a drawable resource or a tint colour to an ImageView. The singleton
 * instance holds no state.
 */
package app.brand.strings;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageViewUtils {
    public static final ImageViewUtils instance = new ImageViewUtils();

    private ImageViewUtils() {
    }

    public static final void setImage(ImageView imageView, int i) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        imageView.setImageResource(i);
    }

    /**
     * The int is a colour value, not a resource id, and ImageView applies it with its default
     * SRC_ATOP mode.
     */
    public static final void setColorFilter(ImageView imageView, int i) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        imageView.setColorFilter(i);
    }

    public static final void setColorFilterState(ImageView imageView, ColorStateList colorStateList) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(colorStateList, "colorStateList");
        // Only the list's default colour is applied, so pressed, disabled and other state colours
        // are ignored and the tint does not follow view state.
        imageView.setColorFilter(colorStateList.getDefaultColor());
    }
}
