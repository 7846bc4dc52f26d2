/*
 * Shared, stateless error consumer for the per-manual metadata chain; it only logs the Throwable
 * through Timber, so a metadata failure leaves the stored completion flag untouched.
 */
package app.animation;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        logError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable th) {
        Timber.Forest.e(th);
    }
}
