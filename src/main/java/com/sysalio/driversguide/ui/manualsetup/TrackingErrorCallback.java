/*
 * Logs a failure to load the selected manual for the download-finished event, with a fixed
 * message, so the error ends in the log instead of the global Rx error path.
 */
package com.sysalio.driversguide.ui.manualsetup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class TrackingErrorCallback extends Lambda implements Function1 {
   public static final TrackingErrorCallback INSTANCE = new TrackingErrorCallback();

   TrackingErrorCallback() {
      super(1);
   }

   @Override
   public Object invoke(Object it) {
      this.logError((Throwable)it);
      return Unit.INSTANCE;
   }

   public final void logError(Throwable it) {
      Logger.INSTANCE.logError(it, "Failed to track download completion");
   }
}
