/*
 * Predicate that keeps only picture search entries flagged as panoramic views, reading the flag
 * straight from the entry. One stateless INSTANCE is shared.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

final class PictureFlagFilter extends Lambda implements Function1 {
    public static final PictureFlagFilter INSTANCE = new PictureFlagFilter();

    PictureFlagFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The untyped bridge casts to PictureSearchEntry, so any other argument type fails with
        // ClassCastException.
        return invoke((PictureSearchEntry) o);
    }

    public final Boolean invoke(PictureSearchEntry obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        return obj.isPanoramicView();
    }
}
