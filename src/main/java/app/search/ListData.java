/*
 * RecyclerView adapter for bookmark rows. It owns a private list of CheckItemModel rows that
 * setItems replaces as a whole. Each row view is inflated through data binding and bound by
 * handing that row's model to the binding.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CheckableItemBinding;

import check.CheckItemModel;

import com.sysalio.driversguide.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the bookmark list (the list's adapter, under the name its binding gives it).
 */
public final class ListData extends RecyclerView.Adapter<ListData.RowHolder> {
    private final List<CheckItemModel> items = new ArrayList<>();

    /**
     * Returns the backing list itself, not a copy; changing it directly does not notify the
     * adapter.
     */
    public final List<CheckItemModel> getItems() {
        return items;
    }

    /**
     * Copies the rows into the owned list, so later changes to the caller's list do not show;
     * notifyDataSetChanged then redraws every row.
     */
    public final void setItems(List<CheckItemModel> rows) {
        items.clear();
        items.addAll(rows);
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_bookmark, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.binding.setItem(items.get(position));
        // Evaluates the binding now instead of on the next frame, so the row shows its new item
        // before layout rather than the recycled row's old content.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final CheckableItemBinding binding;

        RowHolder(CheckableItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
