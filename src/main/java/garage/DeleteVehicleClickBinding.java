/*
 * Wraps a VehicleListViewModel as a one-argument function that passes each vehicle card it gets to
 * onDeleteVehicleClicked and returns Unit. setVehicleList gives each card one of these as its
 * delete callback.
 */
package garage;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

import vehicle.manual.ManualDownloadViewModel;

final class DeleteVehicleClickBinding extends FunctionReference
		implements
		Function1 {

	DeleteVehicleClickBinding(Object obj) {
		super(1, obj, VehicleListViewModel.class, "onDeleteVehicleClicked",
		"onDeleteVehicleClicked(Lcom/sysalio/driversguide/ui/garage/vehicle/VehicleViewModel;)V", 0);
	}
	public Object invoke(Object vehicleViewModel) {
		invokeDeleteVehicle((ManualDownloadViewModel) vehicleViewModel);
		return Unit.INSTANCE;
	}
	public final void invokeDeleteVehicle(ManualDownloadViewModel vehicleViewModel2) {
		Intrinsics.checkNotNullParameter(vehicleViewModel2,"p0");
		// receiver is the object given to the constructor; the cast fails if it is not a
		// VehicleListViewModel.
		Object value = this.receiver;
		((VehicleListViewModel) value).onDeleteVehicleClicked(vehicleViewModel2);
	}
}
