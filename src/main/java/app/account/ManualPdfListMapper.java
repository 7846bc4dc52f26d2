/*
 * Maps a possibly null Manual to its list of links and never returns null.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualPdfListMapper extends Lambda implements Function1 {
    public static final ManualPdfListMapper INSTANCE = new ManualPdfListMapper();

    ManualPdfListMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Manual) o);
    }

    public final List invoke(Manual manual) {
        // A null manual and a manual whose links are null both fall back to an empty list, so
        // downstream code can iterate without checks.
        List links = manual != null ? manual.getLinks() : null;
        return links == null ? kotlin.collections.CollectionsKt.emptyList() : links;
    }
}
