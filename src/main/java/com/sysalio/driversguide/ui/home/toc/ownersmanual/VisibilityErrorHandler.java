/*
 * Error callback for the starting-picture check: it logs the throwable with a fixed message and
 * leaves the search entry's highlight as it was.
 */
package com.sysalio.driversguide.ui.home.toc.ownersmanual;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class VisibilityErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
   public static final VisibilityErrorHandler INSTANCE = new VisibilityErrorHandler();

   VisibilityErrorHandler() {
      super(1);
   }

   @Override
   public final Unit invoke(Throwable it) {
      timber.log.Timber.Forest.e(it, "Error setting search by illustration visibility.");
      return Unit.INSTANCE;
   }
}
