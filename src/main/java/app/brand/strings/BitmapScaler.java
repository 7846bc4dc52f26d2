/*
 * Scales a bitmap so that its longer side fits an 800-pixel square while keeping its aspect ratio,
 * through one shared instance.
 */
package app.brand.strings;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapScaler {
    public static final BitmapScaler instance = new BitmapScaler();

    private BitmapScaler() {
    }

    public final Bitmap scaleBitmap(Bitmap bm) {
        Intrinsics.checkNotNullParameter(bm, "bm");
        Matrix matrix = new Matrix();
        float size = 800.0f;
        // CENTER applies one uniform factor, the smaller of the two side ratios. A 1600x1200
        // bitmap gets 0.5 and becomes 800x600. A 400x200 bitmap gets 2 and becomes 800x400.
        matrix.setRectToRect(new RectF(0.0f, 0.0f, bm.getWidth(), bm.getHeight()), new RectF(0.0f, 0.0f, size, size), Matrix.ScaleToFit.CENTER);
        Bitmap createBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        return createBitmap;
    }
}
