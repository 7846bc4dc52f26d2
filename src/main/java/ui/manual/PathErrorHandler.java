/*
 * Error callback for the local-file lookup started in onPageFinished. It casts its argument to
 * Throwable and logs it, so currentPath keeps its previous value for that page.
 */
package ui.manual;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class PathErrorHandler extends Lambda implements Function1 {
    public static final PathErrorHandler INSTANCE = new PathErrorHandler();

    PathErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Logger.INSTANCE.error(error, "Failed to update local copy of file path");
    }
}
