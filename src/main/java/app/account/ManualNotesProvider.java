package app.account;

import B4.n_2;

import M4.Function1;

import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualNotesProvider extends Lambda implements Function1 {
    public static final ManualNotesProvider INSTANCE = new ManualNotesProvider();

    ManualNotesProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return notes((Manual) p1);
    }

    public final List notes(Manual manual) {
        List list;
        // Reads the manual's indexes. A null manual and a null index list both fall back to
        // n_2.j().
        if (manual == null || (list = manual.getIndexes()) == null) {
            list = n_2.j();
        }
        return list;
    }
}
