package app.account;

import M4.l_2;

import N4.m_2;
import N4.n_2;

import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

final class PictureFlagFilter extends n_2 implements l_2 {
    public static final PictureFlagFilter INSTANCE = new PictureFlagFilter();

    PictureFlagFilter() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        // The untyped override casts its argument, so anything other than a PictureSearchEntry
        // fails with ClassCastException.
        return invoke((PictureSearchEntry) o);
    }

    public final Boolean invoke(PictureSearchEntry obj) {
        m_2.f(obj, "obj");
        return obj.isPanoramicView();
    }
}
