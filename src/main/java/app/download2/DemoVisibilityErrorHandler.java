/*
 * Kotlin one-argument function singleton that logs any Throwable it receives as a failure to set
 * the demo manual visibility, then returns Unit.
 */
package app.download2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class DemoVisibilityErrorHandler extends Lambda implements Function1 {
    public static final DemoVisibilityErrorHandler INSTANCE = new DemoVisibilityErrorHandler();

    DemoVisibilityErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object pobj) {
        onError((Throwable) pobj);
        return Unit.INSTANCE;
    }

    public final void onError(Throwable error) {
        Logger.INSTANCE.error(error, "Error setting \"download demo manual\" visibility");
    }
}
