package app.animation;

import A4.Unit;

import M4.Function1;

import N4.Lambda;

import Q5.Timber;

import android.content.Context;

/**
 * Handles a failed image fetch or save. It passes the error to Timber and stores completion as
 * false, overriding any earlier true.
 */
final class MigrationErrorHandler extends Lambda implements Function1 {
    final Context context;

    MigrationErrorHandler(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Object invoke(Object p1) {
        logAndReset((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void logAndReset(Throwable th) {
        Timber.a.d(th);
        ManualMigrator.updateMigrationComplete(ManualMigrator.instance, context, false);
    }
}
