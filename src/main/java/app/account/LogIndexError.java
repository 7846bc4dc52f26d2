package app.account;

import A4.Unit;

import M4.l_2;

import N4.Lambda;

final class LogIndexError extends Lambda implements l_2 {
   final String manualKey;

   LogIndexError(String manualKey) {
      super(1);
      this.manualKey = manualKey;
   }

   @Override
   public Object a(Object arg) {
      this.logError((Throwable)arg);
      return Unit.INSTANCE;
   }

   /**
    * The captured manual key fills the %s placeholder, and the throwable is passed first.
    */
   public final void logError(Throwable error) {
      String manualKey = this.manualKey;
      Q5.a_2.g(error, "Failed to find index for manual (%s)", manualKey);
   }
}
