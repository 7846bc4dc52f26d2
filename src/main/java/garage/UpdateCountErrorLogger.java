/*
 * Logs a throwable as a failure to count manual updates. VehicleListViewModel uses the single
 * shared instance as the error handler both for the update-in-progress stream and for vehicle
 * activation.
 */
package garage;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import logging.Logger;

import kotlin.jvm.internal.Lambda;

final class UpdateCountErrorLogger extends Lambda
		implements Function1 {
	public static final UpdateCountErrorLogger INSTANCE = new UpdateCountErrorLogger();

	UpdateCountErrorLogger() {
		super(1);
	}
	public Object invoke(Object throwable) {
		logError((Throwable) throwable);
		return Unit.INSTANCE;
	}
	public final void logError(Throwable throwable) {
		Logger.INSTANCE.error(throwable, "Failed to count number of manual updates." );
	}
}
