/*
 * Shared, stateless error callback that logs the given Throwable at error level with a fixed
 * message about a failed manual update.
 */
package app.account;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class LogManualUpdateError extends Lambda implements Function1 {
   public static final LogManualUpdateError INSTANCE = new LogManualUpdateError();

   LogManualUpdateError() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      this.logError((Throwable)arg);
      // Unit is returned to satisfy the Function1 contract.
      return Unit.INSTANCE;
   }

   public final void logError(Throwable error) {
      timber.log.Timber.e(error, "Failed to update manual");
   }
}
