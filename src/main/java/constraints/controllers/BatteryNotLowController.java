/*
 * Gates work that requires the battery not to be low on a Boolean tracker value. A true value
 * lifts the constraint for the matching specs.
 */
package constraints.controllers;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;

public final class BatteryNotLowController extends ConstraintController {
    public BatteryNotLowController(BatteryNotLowTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
    }

    @Override
    public boolean isConstrained(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        return workSpec.constraints.requiresBatteryNotLow();
    }

    @Override
    public boolean isConstrainedValue(Object value) {
        // Example: true inverts to false, so the base class reports the specs as met, while false
        // keeps them not met. A non-Boolean value would throw ClassCastException.
        return invert(((Boolean) value).booleanValue());

    }

    public boolean invert(boolean z) {
        return !z;
    }
}
