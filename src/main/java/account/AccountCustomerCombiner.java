/*
 * Merges the lists from the account and customer requests into one account/customer pair, and
 * fails with a specific account exception when either side is missing. One shared instance serves
 * as the combiner function for the account stream.
 */
package account;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.exceptions.GCDMAccountException;
import com.sysalio.driversguidecore.model.api.account.AccountResponse;
import com.sysalio.driversguidecore.model.api.account.Customer;

import java.util.Iterator;
import java.util.List;

final class AccountCustomerCombiner extends Lambda implements Function2 {
   /**
    * Stateless, so this single instance is reused by every account stream.
    */
   public static final AccountCustomerCombiner instance = new AccountCustomerCombiner();

   AccountCustomerCombiner() {
      super(2);
   }

   // Pairs the first account with the customer that has the same GCID.
   public final Pair combine(List accountResponse, List customerResponse) {
      Intrinsics.checkNotNullParameter(accountResponse, "accountResponse");
      Intrinsics.checkNotNullParameter(customerResponse, "customerResponse");
      // Only the first account counts, and any others are ignored. An empty list yields null and
      // fails with MissingUserAccountException.
      AccountResponse account = (AccountResponse) CollectionsKt.firstOrNull(accountResponse);
      if (account == null) {
         throw new GCDMAccountException.MissingUserAccountException();
      }

      Iterator iterator = customerResponse.iterator();
      Object element;
      // Linear search that stops at the first customer whose GCID matches. If the list is
      // exhausted, element ends as null, which leads to MissingBusinessPartnerException.
      do {
         if (!iterator.hasNext()) {
            element = null;
            break;
         }
         element = iterator.next();
      } while (!Intrinsics.areEqual(((Customer) element).getGcid(), account.getGcid()));

      Customer customer = (Customer) element;
      if (customer == null) {
         throw new GCDMAccountException.MissingBusinessPartnerException();
      }
      return new Pair(account, customer);
   }

   @Override
   public Object invoke(Object o, Object o1) {
      // Untyped entry point used by RxJava. Both arguments must be lists, or the casts fail.
      return combine((List) o, (List) o1);
   }
}
