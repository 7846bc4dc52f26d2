/*
 * Error consumer for the image download and save chain: it logs the Throwable and stores the
 * migration as not complete, which can replace a true flag written earlier by ProgressHandler.
 */
package app.animation;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

import android.content.Context;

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
        Timber.Forest.e(th);
        ManualMigrator.updateMigrationComplete(ManualMigrator.instance, context, false);
    }
}
