/*
 * Shared single-instance function of one argument that logs the throwable it receives at error
 * level, with a fixed message about starting an intent.
 */
package ui.subentry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class StartErrorLogger extends Lambda implements Function1 {
    public static final StartErrorLogger INSTANCE = new StartErrorLogger();

    StartErrorLogger() {
        super(1);
    }

    public final void logError(Throwable error) {
        Timber.Forest.e(error, "Failed to start intent");
    }

    @Override
    public Unit invoke(Object obj) {
        // An argument that is not a Throwable fails this cast with a ClassCastException.
        this.logError((Throwable)obj);
        return Unit.INSTANCE;
    }
}
