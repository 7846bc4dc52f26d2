/*
 * A shared, do-nothing callback for PictureSearchEntry values; invoke casts its argument, calls
 * the empty consumeB and returns Unit.INSTANCE as the required result.
 */
package app.account;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

final class PictureEntryConsumerB extends Lambda implements Function1 {
    public static final PictureEntryConsumerB INSTANCE = new PictureEntryConsumerB();

    PictureEntryConsumerB() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        consumeB((PictureSearchEntry) p1);
        return Unit.INSTANCE;
    }

    /**
     * The entry is never read, so any entry, including null, passes through without effect.
     */
    public final void consumeB(PictureSearchEntry pictureSearchEntry) {
    }
}
