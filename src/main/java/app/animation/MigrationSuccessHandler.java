/*
 * Success consumer for the image save chain that publishes the manual's VIN to the migrator's
 * LiveData; setValue needs the main thread, which the chain's observeOn provides.
 */
package app.animation;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class MigrationSuccessHandler extends Lambda implements Function1 {
    final String vin;

    MigrationSuccessHandler(String str) {
        super(1);
        this.vin = str;
    }

    @Override
    public Object invoke(Object p1) {
        publishSuccess((Unit) p1);
        return Unit.INSTANCE;
    }

    public final void publishSuccess(Unit unit) {
        ManualMigrator.instance.getMigrationState().setValue(vin);
    }
}
