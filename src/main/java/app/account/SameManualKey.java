/*
 * Predicate that checks whether a Manual has the same VIN as another Manual captured at
 * construction.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

final class SameManualKey extends Lambda implements Function1 {
   final Manual otherManual;

   SameManualKey(Manual otherManual) {
      super(1);
      this.otherManual = otherManual;
   }

   @Override
   public Object invoke(Object arg) {
      return this.sameKey((Manual)arg);
   }

   public final Boolean sameKey(Manual manual) {
      Intrinsics.checkNotNullParameter(manual, "manual");
      Object manualVin = manual.getVin();
      Manual otherManual = this.otherManual;
      // The captured manual's VIN is read on every call, so the check reflects that object's
      // current state. areEqual treats two null VINs as equal.
      return Intrinsics.areEqual(manualVin, otherManual.getVin());
   }
}
