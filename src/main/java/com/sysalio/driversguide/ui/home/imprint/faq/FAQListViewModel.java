/*
 * Supplies the RecyclerView pieces for the FAQ list to data binding: an adapter over the given
 * entries, a vertical linear layout manager and a divider decoration, all built from the same
 * context.
 */
package com.sysalio.driversguide.ui.home.imprint.faq;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FAQListViewModel extends BaseObservable {
    private final FAQAdapter adapter;
    private final Context context;

    public FAQListViewModel(Context mContext, List<FAQListFragment.FAQEntry> faqList) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(faqList, "faqList");
        this.context = mContext;
        // The adapter is made once per view model, so a rebuilt view gets a new adapter over the
        // fragment's same list.
        this.adapter = new FAQAdapter(faqList);
    }

    public final RecyclerView.Adapter getAdapter() {
        return this.adapter;
    }

    public final DividerItemDecoration createItemDecoration() {
        // Orientation 1 is DividerItemDecoration.VERTICAL, so dividers are drawn between rows
        // stacked by the vertical layout manager below.
        return new DividerItemDecoration(this.context, 1);
    }

    public final RecyclerView.LayoutManager createLayoutManager() {
        // The single-argument constructor makes a vertical, top-to-bottom list.
        return new LinearLayoutManager(this.context);
    }
}
