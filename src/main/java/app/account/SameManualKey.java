package app.account;

import M4.l_2;

import N4.Intrinsics;
import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

final class SameManualKey extends Lambda implements l_2 {
   final Manual otherManual;

   SameManualKey(Manual otherManual) {
      super(1);
      this.otherManual = otherManual;
   }

   @Override
   public Object a(Object arg) {
      return this.sameKey((Manual)arg);
   }

   /**
    * Compares VINs with the captured manual. otherManual is read on every call, so it must not be
    * null.
    */
   public final Boolean sameKey(Manual manual) {
      Intrinsics.f(manual, "manual");
      Object manualVin = manual.getVin();
      Manual otherManual = this.otherManual;
      return Intrinsics.a(manualVin, otherManual.getVin());
   }
}
