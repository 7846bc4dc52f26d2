package app.animation;

import M4.Function1;

import N4.Intrinsics;
import N4.Lambda;

import android.graphics.Bitmap;

import b4.j_2;

import java.io.File;

/**
 * Turns a downloaded bitmap into a save of that bitmap to the file chosen for this manual, through
 * the migrator singleton.
 */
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

    public final j_2 saveBitmap(Bitmap bitmap) {
        Intrinsics.f(bitmap, "bitmap");
        return ManualMigrator.saveBitmapAsync(ManualMigrator.instance, bitmap, file);
    }
}
