/*
 * Predicate that keeps a Manual when its VIN is present in the list captured at construction.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualKeyInList extends Lambda implements Function1 {
   final List vins;

   ManualKeyInList(List vins) {
      super(1);
      this.vins = vins;
   }

   @Override
   public Object invoke(Object arg) {
      return this.keyInList((Manual)arg);
   }

   public final Boolean keyInList(Manual manual) {
      Intrinsics.checkNotNullParameter(manual, "manual");
      // Membership uses the captured list's own contains, so matching follows the equals-based
      // lookup of that list against manual.getVin().
      return this.vins.contains(manual.getVin());
   }
}
