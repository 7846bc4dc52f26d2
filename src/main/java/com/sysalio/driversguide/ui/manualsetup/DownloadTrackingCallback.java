/*
 * Sends a ManualDownloadFinished analytics event that pairs a manual's description with a duration
 * fixed at construction.
 */
package com.sysalio.driversguide.ui.manualsetup;

import analytics.event.EventDispatcher;
import analytics.event.ManualEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DownloadTrackingCallback extends Lambda implements Function1 {
   /**
    * Milliseconds computed by the fragment before the selected-manual lookup starts, so time spent
    * in that lookup is not counted.
    */
   final long durationMs;

   DownloadTrackingCallback(long durationMs) {
      super(1);
      this.durationMs = durationMs;
   }

   @Override
   public Object invoke(Object description) {
      this.track((String)description);
      return Unit.INSTANCE;
   }

   public final void track(String it) {
      ManualEvent.ManualDownloadFinished finished = new ManualEvent.ManualDownloadFinished(it, this.durationMs);
      EventDispatcher.instance.dispatch(finished);
   }
}
