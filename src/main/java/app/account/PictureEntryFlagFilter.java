package app.account;

import M4.Function1;

import N4.Intrinsics;
import N4.Lambda;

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

    /**
     * Keeps an entry exactly when isRearView() is true; PictureHasFlagFilter tests isFrontView()
     * instead.
     */
    public final Boolean hasFlagK(PictureSearchEntry obj) {
        Intrinsics.f(obj, "obj");
        return obj.isRearView();
    }
}
