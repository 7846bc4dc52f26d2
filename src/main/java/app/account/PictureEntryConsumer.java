package app.account;

import A4.Unit;

import M4.Function1;

import N4.Lambda;

import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

final class PictureEntryConsumer extends Lambda implements Function1 {
    public static final PictureEntryConsumer INSTANCE = new PictureEntryConsumer();

    PictureEntryConsumer() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        consume((PictureSearchEntry) p1);
        return Unit.a;
    }

    /**
     * Nothing is read from the entry. A null argument passes the cast in invoke, but any other
     * type throws.
     */
    public final void consume(PictureSearchEntry pictureSearchEntry) {
    }
}
