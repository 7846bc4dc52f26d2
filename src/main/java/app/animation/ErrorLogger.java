package app.animation;

import A4.Unit;

import M4.Function1;

import N4.Lambda;

import Q5.Timber;

/**
 * Shared, stateless logger for metadata failures. Unlike MigrationErrorHandler, it leaves the
 * completion flag untouched.
 */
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
        Timber.a.d(th);
    }
}
