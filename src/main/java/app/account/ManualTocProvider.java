package app.account;

import B4.n_2;

import M4.Function1;

import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualTocProvider extends Lambda implements Function1 {
    public static final ManualTocProvider INSTANCE = new ManualTocProvider();

    ManualTocProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return toc((Manual) p1);
    }

    public final List toc(Manual manual) {
        List list;
        // Reads the manual's animations. A null manual or a null animation list takes the n_2.j()
        // fallback.
        if (manual == null || (list = manual.getAnimations()) == null) {
            list = n_2.j();
        }
        return list;
    }
}
