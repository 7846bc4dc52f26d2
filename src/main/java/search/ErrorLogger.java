/*
 * Shared, stateless error callback for the search results stream. It casts what it receives to
 * Throwable, logs it with a fixed message and returns Unit, as the Kotlin function type requires.
 */
package search;

import logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        logError((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable throwable) {
        Logger.INSTANCE.error(throwable, "Error filtering index entries");
    }
}
