package app.account;

import A4.Unit;

import M4.l_2;

import N4.Lambda;

final class LogManualUpdateError extends Lambda implements l_2 {
   public static final LogManualUpdateError INSTANCE = new LogManualUpdateError();

   LogManualUpdateError() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      this.logError((Throwable)arg);
      return Unit.INSTANCE;
   }

   /**
    * Logs a fixed message without any manual key, unlike LogIndexError.
    */
   public final void logError(Throwable error) {
      Q5.a_2.g(error, "Failed to update manual");
   }
}
