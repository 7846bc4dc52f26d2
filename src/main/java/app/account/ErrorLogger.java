package app.account;

import A4.Unit;

import M4.Function1;

import N4.Lambda;

import Q5.a_2;

/**
 * Passes every Throwable to a_2.f, then returns Unit.a so that it fits the value-returning invoke.
 */
final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        logError((Throwable) p1);
        return Unit.a;
    }

    public final void logError(Throwable throwable) {
        a_2.f(throwable);
    }
}
