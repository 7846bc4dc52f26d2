package app.account;

import M4.l_2;

import N4.Intrinsics;
import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

final class ManualMatchesKey extends Lambda implements l_2 {
   final String vin;

   ManualMatchesKey(String vin) {
      super(1);
      this.vin = vin;
   }

   @Override
   public Object a(Object arg) {
      return this.matchesKey((Manual)arg);
   }

   /**
    * Matches a manual only on its VIN against the VIN captured at construction.
    */
   public final Boolean matchesKey(Manual manual) {
      Intrinsics.f(manual, "manual");
      Object manualVin = manual.getVin();
      String expectedVin = this.vin;
      return Intrinsics.a(manualVin, expectedVin);
   }
}
