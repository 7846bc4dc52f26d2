/*
 * Holds one search result row. Each holder creates its own SearchResultViewModel from the row
 * view's context and the shared query subject, and attaches it to the binding once. On each bind
 * only the current IndexItem is swapped in, so a recycled holder reuses the same view model.
 */
package search;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import binding.ImageTitleBaseBinding;
import com.sysalio.driversguidecore.model.data.IndexItem;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.subjects.BehaviorSubject;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    private final ImageTitleBaseBinding binding;
    private final SearchResultViewModel viewModel;

    public SearchResultViewHolder(ImageTitleBaseBinding binding, BehaviorSubject searchQuerySubject) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "mBinding");
        Intrinsics.checkNotNullParameter(searchQuerySubject, "searchQuerySubject");
        this.binding = binding;
        Context context = binding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        this.viewModel = new SearchResultViewModel(context, searchQuerySubject);
        binding.setViewModel(this.viewModel);
    }

    public final void bind(IndexItem indexItem) {
        this.viewModel.setCurrentItem(indexItem);
        // Flushes the binding now instead of on the next frame. This keeps a recycled row from
        // showing its previous item.
        this.binding.executePendingBindings();
    }
}
