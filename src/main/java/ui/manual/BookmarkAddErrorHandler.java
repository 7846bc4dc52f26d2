/*
 * Stateless singleton error callback for ManualViewModel.addBookmark. The untyped invoke casts its
 * argument to Throwable, logs it with a fixed message and returns Unit, so a failed add leaves no
 * other trace.
 */
package ui.manual;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class BookmarkAddErrorHandler extends Lambda implements Function1 {
    public static final BookmarkAddErrorHandler INSTANCE = new BookmarkAddErrorHandler();

    BookmarkAddErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Logger.INSTANCE.error(error, "Failed to add bookmark");
    }
}
