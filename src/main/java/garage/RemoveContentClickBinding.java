/*
 * Wraps a VehicleListViewModel as a one-argument function that passes each vehicle card it gets to
 * onRemoveContentClicked and returns Unit. setVehicleList gives each card one of these as its
 * remove-content callback.
 */
package garage;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

import vehicle.manual.ManualDownloadViewModel;

final class RemoveContentClickBinding extends FunctionReference
		implements Function1 {
	RemoveContentClickBinding(Object obj) {
		super(1, obj, VehicleListViewModel.class, "onRemoveContentClicked",
				"onRemoveContentClicked(Lcom/sysalio/driversguide/ui/garage/vehicle/VehicleViewModel;)V", 0);
	}
	public Object invoke(Object vehicleViewModel) {
		invokeRemoveContent((ManualDownloadViewModel) vehicleViewModel);
		return Unit.INSTANCE;
	}
	public final void invokeRemoveContent(ManualDownloadViewModel vehicleViewModel2) {
		Intrinsics.checkNotNullParameter(vehicleViewModel2,"p0");
		// receiver is the object given to the constructor; the cast fails if it is not a
		// VehicleListViewModel.
		Object value = this.receiver;
		((VehicleListViewModel) value).onRemoveContentClicked(vehicleViewModel2);
	}
}
