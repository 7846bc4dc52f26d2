/*
 * Feeds the FAQ entries into a RecyclerView, one data-bound row per entry. onCreateViewHolder
 * inflates the row layout and wraps it in an FAQViewHolder. onBindViewHolder then hands the entry
 * at that position to the holder, which pushes it into the row's view model.
 */
package com.sysalio.driversguide.ui.home.imprint.faq;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FaqBinding;

import com.sysalio.driversguide.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FAQAdapter extends RecyclerView.Adapter {

    /**
     * Keeps the caller's list reference, so the row count and contents follow that list; it is
     * never copied.
     */
    private final List faqs;

    // Required public constructor
    public FAQAdapter(List<FAQListFragment.FAQEntry> mFAQList) {
        Intrinsics.checkNotNullParameter(mFAQList, "mFAQList");
        this.faqs = mFAQList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.faqs.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only place holders are made, and it
        // always returns an FAQViewHolder.
        this.bindItem((FAQViewHolder) holder, position);
    }

    public void bindItem(FAQViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Positions come from RecyclerView within 0 to getItemCount() minus 1, so get does not go
        // out of range while the list is unchanged.
        final var faq = this.faqs.get(i);
        holder.bind((FAQListFragment.FAQEntry) faq);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public FAQViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Returns null when the layout has no data-binding root, and the check on the next line
        // then throws instead of creating a holder with no binding.
        final FaqBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_faq_entry, parent, false);
        Intrinsics.checkNotNull(binding);
        return new FAQViewHolder(binding);
    }
}
