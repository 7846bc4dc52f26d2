package app.account;

import M4.l_2;

import N4.m_2;
import N4.n_2;

import com.sysalio.driversguidecore.model.data.Manual;

final class ManualVinMapper extends n_2 implements l_2 {
    public static final ManualVinMapper INSTANCE = new ManualVinMapper();

    ManualVinMapper() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        return invoke((Manual) o);
    }

    public final String invoke(Manual obj) {
        m_2.f(obj, "obj");
        // May be null; PdfStore skips manuals whose VIN is null.
        return obj.getVin();
    }
}
