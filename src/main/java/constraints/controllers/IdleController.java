/*
 * Gates work that requires the device to be idle on a Boolean tracker value. Such specs are
 * reported as met only when the tracker reports true.
 */
package constraints.controllers;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

public final class IdleController extends ConstraintController {
    public IdleController(ConstraintTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
    }

    @Override
    public boolean isConstrained(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        return workSpec.constraints.requiresDeviceIdle();
    }

    @Override
    public boolean isConstrainedValue(Object value) {
        // Example: false from the tracker inverts to true, so the matching specs stay not met. A
        // non-Boolean value would throw ClassCastException.
        return invert(((Boolean) value).booleanValue());
    }

    public boolean invert(boolean z) {
        return !z;
    }
}
