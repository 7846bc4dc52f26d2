/*
 * A shared predicate that keeps a PictureSearchEntry only when it is marked as a rear view; invoke
 * casts its argument and delegates to hasFlagK.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

final class PictureEntryFlagFilter extends Lambda implements Function1 {
    public static final PictureEntryFlagFilter INSTANCE = new PictureEntryFlagFilter();

    PictureEntryFlagFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return hasFlagK((PictureSearchEntry) p1);
    }

    public final Boolean hasFlagK(PictureSearchEntry obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        // The result is exactly isRearView(); a null entry is rejected first instead of counting
        // as false.
        return obj.isRearView();
    }
}
