package app.account;

import A4.p_2;

import M4.l_2;

import N4.n_2;

import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

final class PictureEntryConsumer2 extends n_2 implements l_2 {
    public static final PictureEntryConsumer2 INSTANCE = new PictureEntryConsumer2();

    PictureEntryConsumer2() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        // The cast still runs, so a non-PictureSearchEntry argument throws ClassCastException even
        // though the entry is ignored.
        invoke((PictureSearchEntry) o);
        return p_2.a;
    }

    // Intentionally does nothing with the entry.
    public final void invoke(PictureSearchEntry pictureSearchEntry) {
    }
}
