/*
 * Singleton Kotlin function that logs a Throwable through Logger.error and returns Unit;
 * ProfileViewModel.refresh uses it as the error handler for the name-change subscription.
 */
package app.account.viewmodel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class ProfileUpdateErrorLogger extends Lambda implements Function1 {

    public static final ProfileUpdateErrorLogger instance = new ProfileUpdateErrorLogger();

    ProfileUpdateErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        logError((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable error) {
        Logger.INSTANCE.error(error);
    }
}
