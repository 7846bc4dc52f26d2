/*
 * Bound function reference passed by updateCustomerName as its error callback. It routes a failed
 * name update to the AccountManager's userNameChangeError, which logs it and emits an error result
 * on nameChangeState.
 */
package account;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class UserNameChangeErrorRef extends FunctionReferenceImpl implements Function1 {
   UserNameChangeErrorRef(Object receiver) {
      super(1, receiver, AccountManager.class, "userNameChangeError", "userNameChangeError(Ljava/lang/Throwable;)V", 0);
   }

   @Override
   public Object invoke(Object o) {
      invoke((Throwable) o);
      return Unit.INSTANCE;
   }

   public final void invoke(Throwable p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      AccountManager.access$userNameChangeError((AccountManager) this.receiver, p0);
   }
}
