/*
 * Predicate over picture search entries that keeps only those whose target source contains
 * "gfxindex". The predicate is stateless and shared as a single INSTANCE.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

final class GfxIndexFilter extends Lambda implements Function1 {
    public static final GfxIndexFilter INSTANCE = new GfxIndexFilter();

    GfxIndexFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((PictureSearchEntry) o);
    }

    public final Boolean invoke(PictureSearchEntry pictureSearchEntry) {
        Intrinsics.checkNotNullParameter(pictureSearchEntry, "pictureSearchEntry");
        String targetSource = pictureSearchEntry.getTargetSource();
        // The match is case-sensitive and may occur anywhere in the string, so "a/gfxindex/b"
        // passes but "GFXINDEX" does not. An entry with no target source yields false.
        return targetSource != null ? StringsKt.contains(targetSource, "gfxindex", false) : false;
    }
}
