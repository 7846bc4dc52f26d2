package app.account;

import B4.n_2;

import M4.Function1;

import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualContentsProvider extends Lambda implements Function1 {
    public static final ManualContentsProvider INSTANCE = new ManualContentsProvider();

    ManualContentsProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return contents((Manual) p1);
    }

    public final List contents(Manual manual) {
        List list;
        // Reads the picture search entries once. A null manual and a null list both take the
        // n_2.j() fallback.
        if (manual == null || (list = manual.getPictureSearchEntries()) == null) {
            list = n_2.j();
        }
        return list;
    }
}
