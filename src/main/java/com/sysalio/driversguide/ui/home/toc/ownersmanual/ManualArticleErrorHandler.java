/*
 * Error callback for the fragment's entry-and-link load: any failure logs one fixed message, the
 * throwable is not attached, and nothing is shown.
 */
package com.sysalio.driversguide.ui.home.toc.ownersmanual;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ManualArticleErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
   public static final ManualArticleErrorHandler INSTANCE = new ManualArticleErrorHandler();

   ManualArticleErrorHandler() {
      super(1);
   }

   @Override
   public final Unit invoke(Throwable it) {
      timber.log.Timber.Forest.e("Error locating manual's article");
      return Unit.INSTANCE;
   }
}
