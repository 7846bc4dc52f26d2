package app.account;

import M4.l_2;

import N4.n_2;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualPdfListMapper extends n_2 implements l_2 {
    public static final ManualPdfListMapper INSTANCE = new ManualPdfListMapper();

    ManualPdfListMapper() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        return invoke((Manual) o);
    }

    public final List invoke(Manual manual) {
        List links = manual != null ? manual.getLinks() : null;
        // A null manual and a null link list both take the fallback instead of returning null.
        return links == null ? B4.n_2.j() : links;
    }
}
