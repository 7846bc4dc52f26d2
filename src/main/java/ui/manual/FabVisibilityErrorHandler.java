/*
 * Error callback for ManualViewModel's subscription to the FAB-menu-open stream. It casts its
 * argument to Throwable and logs it; after that error fabOpen keeps its last value, because the
 * stream has ended.
 */
package ui.manual;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class FabVisibilityErrorHandler extends Lambda implements Function1 {
    public static final FabVisibilityErrorHandler INSTANCE = new FabVisibilityErrorHandler();

    FabVisibilityErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Logger.INSTANCE.error(error, "Error setting FAB visibility");
    }
}
