/*
 * Gates work whose required network type is CONNECTED on a NetworkState value from the tracker.
 * Specs that need any other network type are not matched by this controller.
 */
package constraints.controllers;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.NetworkType;

public final class NetworkConnectedController extends ConstraintController {
    public NetworkConnectedController(ConstraintTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
    }

    @Override
    public boolean isConstrained(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstrainedValue(Object value) {
        return invertValue((NetworkState) value);

    }

    public boolean invertValue(NetworkState networkState) {
        Intrinsics.checkNotNullParameter(networkState, "value");
        // Blocks unless the network is both connected and validated. A connected but unvalidated
        // network still gives true, so the matching specs are reported as not met.
        return !networkState.isConnected() || !networkState.isValidated();
    }
}
