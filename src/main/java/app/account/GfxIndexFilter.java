package app.account;

import M4.l_2;

import N4.m_2;
import N4.n_2;

import V4.g_2;

import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

final class GfxIndexFilter extends n_2 implements l_2 {
    public static final GfxIndexFilter INSTANCE = new GfxIndexFilter();

    GfxIndexFilter() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        return invoke((PictureSearchEntry) o);
    }

    public final Boolean invoke(PictureSearchEntry pictureSearchEntry) {
        m_2.f(pictureSearchEntry, "pictureSearchEntry");
        String targetSource = pictureSearchEntry.getTargetSource();
        // A null target source gives false directly, so the check never receives null.
        return targetSource != null ? g_2.I(targetSource, "gfxindex", false, 2, null) : false;
    }
}
