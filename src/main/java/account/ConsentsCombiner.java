/*
 * Joins a policy consent list with the account/customer pair captured at construction, producing a
 * CustomerAccount for the account stream. One instance is created per pair, so every consent list
 * emitted for that pair combines with the same account and customer.
 */
package account;

import kotlin.Pair;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.api.account.AccountResponse;
import com.sysalio.driversguidecore.model.api.account.Customer;

import java.util.List;

import com.sysalio.driversguidecore.model.api.account.CustomerAccount;

final class ConsentsCombiner extends Lambda implements Function1 {
   final Pair accountAndCustomer;

   ConsentsCombiner(Pair accountAndCustomer) {
      super(1);
      this.accountAndCustomer = accountAndCustomer;
   }

   @Override
   public Object invoke(Object o) {
      return invoke((List) o);
   }

   public final CustomerAccount invoke(List policyConsents) {
      Intrinsics.checkNotNullParameter(policyConsents, "policyConsents");
      // The pair holds the account first and the customer second, while CustomerAccount takes the
      // customer first.
      return new CustomerAccount((Customer) this.accountAndCustomer.getSecond(), (AccountResponse) this.accountAndCustomer.getFirst(), policyConsents);
   }
}
