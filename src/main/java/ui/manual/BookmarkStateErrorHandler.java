/*
 * Error callback for the bookmark-state script subscription in ManualViewModel's onPageFinished.
 * It casts its argument to Throwable and logs it with a fixed message, so when the lookup fails no
 * disableBookmarks script is evaluated.
 */
package ui.manual;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class BookmarkStateErrorHandler extends Lambda implements Function1 {
    public static final BookmarkStateErrorHandler INSTANCE = new BookmarkStateErrorHandler();

    BookmarkStateErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Logger.INSTANCE.error(error, "Failed to update bookmark state");
    }
}
