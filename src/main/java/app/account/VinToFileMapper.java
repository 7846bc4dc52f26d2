package app.account;

import app.brand.strings.FileUtils;

import M4.l_2;

import N4.m_2;
import N4.n_2;

import android.content.Context;

import java.io.File;

final class VinToFileMapper extends n_2 implements l_2 {
    /**
     * Kept for the mapper's lifetime and used for every VIN lookup.
     */
    final Context context;

    VinToFileMapper(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Object a(Object o) {
        return invoke((String) o);
    }

    public final File invoke(String vin) {
        m_2.f(vin, "vin");
        return FileUtils.getVinFile(this.context, vin);
    }
}
