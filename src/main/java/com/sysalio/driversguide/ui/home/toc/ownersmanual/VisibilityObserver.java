/*
 * Receives whether a starting picture exists and copies that flag into the search entry view
 * model's highlight state.
 */
package com.sysalio.driversguide.ui.home.toc.ownersmanual;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.home.viewmodel.SearchEntryViewModel;

final class VisibilityObserver extends Lambda<Unit> implements Function1<Boolean, Unit> {
   final SearchEntryViewModel searchEntryViewModel;

   VisibilityObserver(SearchEntryViewModel searchEntryViewModel) {
      super(1);
      this.searchEntryViewModel = searchEntryViewModel;
   }

   @Override
   public final Unit invoke(Boolean it) {
      SearchEntryViewModel viewModel = this.searchEntryViewModel;
      // A null emission makes this check throw instead of being unboxed, so the stream has to emit
      // a real Boolean.
      Intrinsics.checkNotNull(it);
      viewModel.setHighlighted(it);
      return Unit.INSTANCE;
   }
}
