/*
 * Runs the last step after a positive add-vehicles result. It is a one-argument Kotlin function
 * fed the delay timer's Long: it deletes the unchecked vehicles, closes the fragment's loading
 * dialog, then starts the home screen in a fresh task.
 */
package app.vehicleselection;

import com.sysalio.driversguide.ui.home.HomeActivity;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class HomeRedirectHandler extends Lambda implements Function1 {
    final VehicleSelectionFragment fragment;

    HomeRedirectHandler(VehicleSelectionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        navigateHome((Long)value);
        // The Long tick is not used, and Unit is the Kotlin void result.
        return Unit.INSTANCE;
    }

    public final void navigateHome(Long time) {
        fragment.getViewModel().deleteSelectedVehicles();
        VehicleSelectionFragment.dismissLoading(fragment);
        Intent intent = HomeActivity.Companion.createIntent(fragment.getContext());
        // a new task: the start's routing runs again (the running singleTask home would only get onNewIntent)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
    }
}
