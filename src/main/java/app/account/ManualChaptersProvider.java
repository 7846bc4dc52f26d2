package app.account;

import B4.n_2;

import M4.Function1;

import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualChaptersProvider extends Lambda implements Function1 {
    public static final ManualChaptersProvider INSTANCE = new ManualChaptersProvider();

    ManualChaptersProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return chapters((Manual) p1);
    }

    public final List chapters(Manual manual) {
        List list;
        // Reads the manual's animations. A null manual and a null animation list both fall back to
        // n_2.j().
        if (manual == null || (list = manual.getAnimations()) == null) {
            list = n_2.j();
        }
        return list;
    }
}
