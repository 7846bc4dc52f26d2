package app.account;

import M4.l_2;

import N4.Intrinsics;
import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualKeyInList extends Lambda implements l_2 {
   final List vins;

   ManualKeyInList(List vins) {
      super(1);
      this.vins = vins;
   }

   @Override
   public Object a(Object arg) {
      return this.keyInList((Manual)arg);
   }

   /**
    * True when the manual's VIN is among the captured VINs, by the list's own contains.
    */
   public final Boolean keyInList(Manual manual) {
      Intrinsics.f(manual, "manual");
      return this.vins.contains(manual.getVin());
   }
}
