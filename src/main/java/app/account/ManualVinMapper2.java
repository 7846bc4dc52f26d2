package app.account;

import M4.l_2;

import N4.m_2;
import N4.n_2;

import com.sysalio.driversguidecore.model.data.Manual;

final class ManualVinMapper2 extends n_2 implements l_2 {
    public static final ManualVinMapper2 INSTANCE = new ManualVinMapper2();

    ManualVinMapper2() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        return invoke((Manual) o);
    }

    public final String invoke(Manual obj) {
        m_2.f(obj, "obj");
        // Same mapping as ManualVinMapper; changing one leaves the other unchanged.
        return obj.getVin();
    }
}
