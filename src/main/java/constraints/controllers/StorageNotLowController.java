/*
 * Gates work that requires storage not to be low on a Boolean tracker value. A true value lifts
 * the constraint for the matching specs.
 */
package constraints.controllers;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

public final class StorageNotLowController extends ConstraintController {
    public StorageNotLowController(ConstraintTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
    }

    @Override
    public boolean isConstrained(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        return workSpec.constraints.requiresStorageNotLow();
    }

    @Override
    public boolean isConstrainedValue(Object value) {
        // Example: true inverts to false, so the specs are reported as met, while false keeps them
        // not met. A non-Boolean value would throw ClassCastException.
        return invert(((Boolean) value).booleanValue());

    }

    public boolean invert(boolean z) {
        return !z;
    }
}
