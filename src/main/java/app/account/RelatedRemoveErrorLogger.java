package app.account;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Error handler for removeAllForVin. It holds no per-call data, so the one INSTANCE serves every
 * call.
 */
final class RelatedRemoveErrorLogger extends Lambda implements Function1 {
    public static final RelatedRemoveErrorLogger INSTANCE = new RelatedRemoveErrorLogger();

    RelatedRemoveErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        logError((Throwable)o);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable error) {
        timber.log.Timber.e(error, "Failed to remove related bookmarks for manual");
    }
}
