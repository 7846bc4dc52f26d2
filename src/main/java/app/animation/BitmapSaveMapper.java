/*
 * Adapts a downloaded Bitmap into the Observable that writes it to a file chosen when the mapper
 * is built, so it can serve as the flatMap step of the image download chain.
 */
package app.animation;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.graphics.Bitmap;

import io.reactivex.ObservableSource;

import java.io.File;

final class BitmapSaveMapper extends Lambda implements Function1 {
    final File file;

    BitmapSaveMapper(File file) {
        super(1);
        this.file = file;
    }

    @Override
    public Object invoke(Object p1) {
        return saveBitmap((Bitmap) p1);
    }

    public final ObservableSource saveBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // The returned Observable does no work until subscribed, so the write runs on whatever
        // thread the outer chain uses.
        return ManualMigrator.saveBitmapAsync(ManualMigrator.instance, bitmap, file);
    }
}
