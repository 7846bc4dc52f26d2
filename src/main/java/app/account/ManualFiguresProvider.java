package app.account;

import B4.n_2;

import M4.Function1;

import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualFiguresProvider extends Lambda implements Function1 {
    public static final ManualFiguresProvider INSTANCE = new ManualFiguresProvider();

    ManualFiguresProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return figures((Manual) p1);
    }

    public final List figures(Manual manual) {
        List list;
        // Reads the manual's sub-entries. A null manual or a null sub-entry list takes the n_2.j()
        // fallback.
        if (manual == null || (list = manual.getSubEntries()) == null) {
            list = n_2.j();
        }
        return list;
    }
}
