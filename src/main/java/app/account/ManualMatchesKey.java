/*
 * Predicate that reports whether a Manual's VIN equals the VIN given when the predicate was
 * created.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

final class ManualMatchesKey extends Lambda implements Function1 {
   final String vin;

   ManualMatchesKey(String vin) {
      super(1);
      this.vin = vin;
   }

   @Override
   public Object invoke(Object arg) {
      return this.matchesKey((Manual)arg);
   }

   public final Boolean matchesKey(Manual manual) {
      Intrinsics.checkNotNullParameter(manual, "manual");
      Object manualVin = manual.getVin();
      String expectedVin = this.vin;
      // The comparison is null-safe: both VINs null gives true, and exactly one null gives false.
      return Intrinsics.areEqual(manualVin, expectedVin);
   }
}
