/*
 * Error callback that logs a Throwable through Timber at error level, with the captured manual key
 * formatted into the message.
 */
package app.account;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class LogIndexError extends Lambda implements Function1 {
   final String manualKey;

   LogIndexError(String manualKey) {
      super(1);
      this.manualKey = manualKey;
   }

   @Override
   public Object invoke(Object arg) {
      this.logError((Throwable)arg);
      // Returns Unit so the callback fits a Kotlin function type that has no result.
      return Unit.INSTANCE;
   }

   public final void logError(Throwable error) {
      String manualKey = this.manualKey;
      timber.log.Timber.e(error, "Failed to find index for manual (%s)", manualKey);
   }
}
