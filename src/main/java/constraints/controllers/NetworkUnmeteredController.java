/*
 * Gates work that needs an unmetered network on a NetworkState value from the tracker.
 */
package constraints.controllers;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.NetworkType;

public final class NetworkUnmeteredController extends ConstraintController {
    public NetworkUnmeteredController(ConstraintTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
    }

    @Override
    public boolean isConstrained(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        NetworkType networkType = workSpec.constraints.getRequiredNetworkType();
        // TEMPORARILY_UNMETERED specs are gated here only from SDK level 30. On lower levels this
        // controller does not match them.
        return networkType == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    public boolean isConstrainedValue(Object value) {
        return invertValue((NetworkState) value);
    }

    public boolean invertValue(NetworkState networkState) {
        Intrinsics.checkNotNullParameter(networkState, "value");
        // Blocks when the network is disconnected or metered. Example: connected and unmetered
        // gives false, so the specs are met, while connected and metered gives true, so they are
        // not met.
        return !networkState.isConnected() || networkState.isMetered();
    }
}
