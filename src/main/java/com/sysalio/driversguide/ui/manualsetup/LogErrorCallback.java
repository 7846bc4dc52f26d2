/*
 * Logs the throwable from a failed manual lookup. One shared instance serves as that lookup's
 * error handler.
 */
package com.sysalio.driversguide.ui.manualsetup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class LogErrorCallback extends Lambda implements Function1 {
   public static final LogErrorCallback INSTANCE = new LogErrorCallback();

   LogErrorCallback() {
      super(1);
   }

   @Override
   public Object invoke(Object e) {
      this.logError((Throwable)e);
      return Unit.INSTANCE;
   }

   /**
    * Passes the throwable to the logger with no extra message.
    */
   public final void logError(Throwable e) {
      Logger.INSTANCE.logThrowable(e);
   }
}
