package app.account;

import B4.n_2;

import M4.Function1;

import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualIndexProvider extends Lambda implements Function1 {
    public static final ManualIndexProvider INSTANCE = new ManualIndexProvider();

    ManualIndexProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return index((Manual) p1);
    }

    public final List index(Manual manual) {
        List list;
        // Reads the manual's sub-entries. A null manual and a null sub-entry list both fall back
        // to n_2.j().
        if (manual == null || (list = manual.getSubEntries()) == null) {
            list = n_2.j();
        }
        return list;
    }
}
