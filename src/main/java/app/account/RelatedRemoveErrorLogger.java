package app.account;

import A4.Unit;

import M4.Function1;

import N4.Lambda;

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
    public Object a(Object o) {
        logError((Throwable)o);
        return Unit.a;
    }

    public final void logError(Throwable error) {
        Q5.a_2.g(error, "Failed to remove related bookmarks for manual");
    }
}
