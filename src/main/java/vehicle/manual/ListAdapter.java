/*
 * Binds a list of download view models to garage cards and writes the shared edit flag into each
 * model as it is bound. Neither setItems nor setExpanded redraws the list, so callers must call
 * refresh afterwards.
 */
package vehicle.manual;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BaseCardBinding;

import com.sysalio.driversguide.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The garage list: one vehicle card (list_item_garage_vehicle) per ManualDownloadViewModel. The
 * expanded flag is the garage's edit mode, handed to each card as its setupPending.
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.CardHolder> {
    private List<ManualDownloadViewModel> items = new ArrayList<>();
    private boolean expanded;

    public void setItems(List items) {
        // Copies the list, so later changes to the caller's list do not show until setItems runs
        // again.
        this.items = new ArrayList<>(items);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void refresh() {
        // Rebinds every visible card, which is how a new list or flag reaches the cards.
        notifyDataSetChanged();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_garage_vehicle, parent, false);
        return new CardHolder(binding);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        // The flag is written into the model on every bind, so a model shows the mode that was
        // current at its last bind.
        items.get(position).setSetupPending(expanded);
        holder.binding.setManualUpdateViewModel(items.get(position));
        // Applies the binding at once instead of on the next frame, so a recycled card does not
        // show its previous model.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class CardHolder extends RecyclerView.ViewHolder {
        final BaseCardBinding binding;

        CardHolder(BaseCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
