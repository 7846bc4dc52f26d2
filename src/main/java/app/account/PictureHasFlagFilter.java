/*
 * A shared predicate that keeps a PictureSearchEntry only when it is marked as a front view;
 * invoke casts its argument and delegates to hasFlag.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

final class PictureHasFlagFilter extends Lambda implements Function1 {
    public static final PictureHasFlagFilter INSTANCE = new PictureHasFlagFilter();

    PictureHasFlagFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return hasFlag((PictureSearchEntry) p1);
    }

    public final Boolean hasFlag(PictureSearchEntry obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        // The result is exactly isFrontView(); a null entry is rejected first instead of counting
        // as false.
        return obj.isFrontView();
    }
}
