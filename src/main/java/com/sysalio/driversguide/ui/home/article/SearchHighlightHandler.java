/*
 * Success callback that puts a Boolean from a stream into the search entry view model's
 * highlighted flag, using the view model fixed at construction; invoke casts its argument before
 * forwarding.
 */
package com.sysalio.driversguide.ui.home.article;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.home.viewmodel.SearchEntryViewModel;

final class SearchHighlightHandler extends Lambda implements Function1 {
    final SearchEntryViewModel searchEntryViewModel;

    SearchHighlightHandler(SearchEntryViewModel searchEntryViewModel) {
        super(1);
        this.searchEntryViewModel = searchEntryViewModel;
    }

    @Override
    public Object invoke(Object p1) {
        applyHighlight((Boolean) p1);
        return Unit.INSTANCE;
    }

    public final void applyHighlight(Boolean isHighlighted) {
        // A null value makes checkNotNull throw here instead of reaching the view model.
        Intrinsics.checkNotNull(isHighlighted);
        searchEntryViewModel.setHighlighted(isHighlighted);
    }
}
