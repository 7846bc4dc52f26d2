/*
 * Error callback for the local-file lookup started in ManualViewModel.setCurrentUrl. It casts its
 * argument to Throwable and logs it, so currentPath keeps its previous value when that lookup
 * fails.
 */
package ui.manual;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class FileLoadErrorHandler extends Lambda implements Function1 {
    public static final FileLoadErrorHandler INSTANCE = new FileLoadErrorHandler();

    FileLoadErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Logger.INSTANCE.error(error, "Error loading file");
    }
}
