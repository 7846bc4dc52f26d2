/*
 * A shared callback that accepts a PictureSearchEntry and does nothing with it, returning
 * Unit.INSTANCE so it fits a Function1 that must return a value.
 */
package app.account;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

final class PictureEntryConsumer extends Lambda implements Function1 {
    public static final PictureEntryConsumer INSTANCE = new PictureEntryConsumer();

    PictureEntryConsumer() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        consume((PictureSearchEntry) p1);
        return Unit.INSTANCE;
    }

    /**
     * It neither reads nor checks the entry, so a null entry is accepted.
     */
    public final void consume(PictureSearchEntry pictureSearchEntry) {
    }
}
