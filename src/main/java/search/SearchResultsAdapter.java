/*
 * RecyclerView adapter that shows a list of IndexItem search results. Every row is inflated from
 * the search item layout and receives the same query subject for its view model. setItems replaces
 * the whole list but does not notify RecyclerView, so callers must notify after it to keep
 * positions and counts consistent.
 */
package search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.ImageTitleBaseBinding;
import com.sysalio.driversguide.R;
import com.sysalio.driversguidecore.model.data.IndexItem;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public final class SearchResultsAdapter extends RecyclerView.Adapter {
    private final BehaviorSubject querySubject;
    private List items;

    public SearchResultsAdapter(List items, BehaviorSubject querySubject) {
        super();
        Intrinsics.checkNotNullParameter(items, "mSearchItems");
        Intrinsics.checkNotNullParameter(querySubject, "mSearchQuerySubject");
        this.items = items;
        this.querySubject = querySubject;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder can be narrowed safely because onCreateViewHolder creates only
        // SearchResultViewHolder instances.
        bindViewHolder((SearchResultViewHolder) holder, position);
    }

    public void bindViewHolder(SearchResultViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position RecyclerView passes lies within getItemCount. It indexes the current list
        // correctly only if each setItems call is followed by a notify.
        IndexItem indexItem = (IndexItem) this.items.get(position);
        holder.bind(indexItem);
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_search_item, parent, false);
        // Throws if the inflated layout has no data binding, instead of passing null to the
        // holder.
        Intrinsics.checkNotNull(binding);
        return new SearchResultViewHolder((ImageTitleBaseBinding) binding, this.querySubject);
    }

    public final void setItems(List searchItems) {
        Intrinsics.checkNotNullParameter(searchItems, "searchItems");
        // Only the reference changes here. SearchViewModel.updateResults calls
        // notifyDataSetChanged right after.
        this.items = searchItems;
    }
}
