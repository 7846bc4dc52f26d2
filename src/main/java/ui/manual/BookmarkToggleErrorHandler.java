/*
 * Error callback for the existence check in ManualViewModel.toggleBookmark. It casts its argument
 * to Throwable and logs it, so on failure neither add nor remove runs and no analytics event is
 * dispatched.
 */
package ui.manual;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class BookmarkToggleErrorHandler extends Lambda implements Function1 {
    public static final BookmarkToggleErrorHandler INSTANCE = new BookmarkToggleErrorHandler();

    BookmarkToggleErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Logger.INSTANCE.error(error, "Error toggling bookmark");
    }
}
