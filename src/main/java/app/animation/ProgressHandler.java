/*
 * Counts each manual whose metadata step has finished and marks the migration complete once the
 * shared counter equals the list size. For a list of 3 starting from zero, the flag is written
 * false, false, then true.
 */
package app.animation;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import android.content.Context;

import java.util.List;

final class ProgressHandler extends Lambda implements Function1 {
    final Context context;

    final List<?> manuals;

    ProgressHandler(Context context, List<?> list) {
        super(1);
        this.context = context;
        this.manuals = list;
    }

    @Override
    public Object invoke(Object p1) {
        countAndUpdate((Unit) p1);
        return Unit.INSTANCE;
    }

    public final void countAndUpdate(Unit unit) {
        ManualMigrator.setCompletedCount(ManualMigrator.getCompletedCount() + 1);
        ManualMigrator.updateMigrationComplete(ManualMigrator.instance, context,
                ManualMigrator.getCompletedCount() == manuals.size());
    }
}
