package app.account;

import A4.Unit;

import M4.Function1;

import N4.Lambda;

import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

final class PictureEntryConsumerB extends Lambda implements Function1 {
    public static final PictureEntryConsumerB INSTANCE = new PictureEntryConsumerB();

    PictureEntryConsumerB() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        consumeB((PictureSearchEntry) p1);
        return Unit.a;
    }

    /**
     * Nothing is read from the entry. A null argument gets through the cast in invoke, but any
     * other type throws.
     */
    public final void consumeB(PictureSearchEntry pictureSearchEntry) {
    }
}
