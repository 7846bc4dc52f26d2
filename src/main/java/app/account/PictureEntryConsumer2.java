/*
 * No-op consumer for picture search entries, usable wherever a one-argument callback is required
 * but the entry needs no handling.
 */
package app.account;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

final class PictureEntryConsumer2 extends Lambda implements Function1 {
    public static final PictureEntryConsumer2 INSTANCE = new PictureEntryConsumer2();

    PictureEntryConsumer2() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((PictureSearchEntry) o);
        // Function1 must return an object, so the bridge returns Unit.INSTANCE as the Kotlin form
        // of a void result.
        return Unit.INSTANCE;
    }

    // Intentionally does nothing with the entry.
    public final void invoke(PictureSearchEntry pictureSearchEntry) {
    }
}
