/*
 * Bound function reference used by addManualVehicle. It forwards the update response to the
 * AccountManager's addVehiclesSuccess, which stores the returned customer and emits success on
 * addVehiclesState. The name and signature strings only describe the target to Kotlin's
 * function-reference support.
 */
package account;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.sysalio.driversguidecore.model.api.account.CustomerAccount;

final class AddManualSuccessRef extends FunctionReferenceImpl implements Function1 {
   AddManualSuccessRef(Object receiver) {
      super(1, receiver, AccountManager.class, "addVehiclesSuccess", "addVehiclesSuccess(Lcom/sysalio/driversguidecore/model/api/account/CustomerAccount;)V", 0);
   }

   @Override
   public Object invoke(Object o) {
      invoke((CustomerAccount) o);
      return Unit.INSTANCE;
   }

   public final void invoke(CustomerAccount p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      AccountManager.access$addVehiclesSuccess((AccountManager) this.receiver, p0);
   }
}
