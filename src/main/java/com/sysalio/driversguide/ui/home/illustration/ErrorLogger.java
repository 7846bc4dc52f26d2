/*
 * Singleton function object that logs a Throwable at error level through Timber with a fixed
 * message; the untyped invoke casts its argument, delegates to the typed one and returns Unit.
 */
package com.sysalio.driversguide.ui.home.illustration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger INSTANCE;

    ErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object throwable) {
        this.invoke((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        timber.log.Timber.Forest.e(error, "Failed to find picture search entry");
    }

    static {
        INSTANCE = new ErrorLogger();
    }
}
