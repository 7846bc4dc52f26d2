package app.account;

import B4.n_2;

import M4.Function1;

import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualWarningsProvider extends Lambda implements Function1 {
    public static final ManualWarningsProvider INSTANCE = new ManualWarningsProvider();

    ManualWarningsProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return warnings((Manual) p1);
    }

    public final List warnings(Manual manual) {
        List list;
        // Reads the manual's links. A null manual or a null link list both fall back to n_2.j().
        if (manual == null || (list = manual.getLinks()) == null) {
            list = n_2.j();
        }
        return list;
    }
}
