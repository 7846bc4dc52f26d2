/*
 * Shared single-instance function of one argument that logs the throwable it receives at error
 * level, with a fixed message about updating the loading state.
 */
package ui.subentry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class LoadingErrorLogger extends Lambda implements Function1 {
    public static final LoadingErrorLogger INSTANCE = new LoadingErrorLogger();

    LoadingErrorLogger() {
        super(1);
    }

    public final void logError(Throwable error) {
        Timber.Forest.e(error, "Failed to update intent loading state");
    }

    @Override
    public Unit invoke(Object obj) {
        // An argument that is not a Throwable fails this cast with a ClassCastException.
        this.logError((Throwable)obj);
        return Unit.INSTANCE;
    }
}
