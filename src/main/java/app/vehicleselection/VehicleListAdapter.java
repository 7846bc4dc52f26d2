/*
 * Shows the vehicles to choose from as checkbox rows and reports which are checked. setVehicles
 * wraps each Manual in a VehicleSelectionItem that starts selected, and the view holders write
 * checkbox changes back into those items. getSelectedVehicles and getAllVehicles read the items at
 * call time to split the manuals into checked and unchecked lists.
 */
package app.vehicleselection;

import app.binding.CheckItemBaseBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleListAdapter extends RecyclerView.Adapter {
    /**
     * Empty until setVehicles runs, so the list shows no rows and both queries return empty lists.
     */
    private List items = CollectionsKt.emptyList();

    @Override
    public VehicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        CheckItemBaseBinding binding = (CheckItemBaseBinding) DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), 2131558513, parent, false);
        // Each holder gets its own ManualItemViewModel, which is reused for every item later bound
        // to it.
        binding.setViewModel(new ManualItemViewModel(context));
        Intrinsics.checkNotNull(binding);
        return new VehicleViewHolder(binding);
    }

    public void bindItem(VehicleViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind((VehicleSelectionItem) items.get(position));
    }

    public final void setVehicles(List vehicles) {
        Intrinsics.checkNotNullParameter(vehicles, "vehicles");
        Iterable vehicleIterable = vehicles;
        // The capacity is the input's size, since a List is a Collection; 10 is only the fallback
        // for other iterables.
        Collection newItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(vehicleIterable, 10));
        Iterator iterator = vehicleIterable.iterator();

        while(iterator.hasNext()) {
            Manual manual = (Manual) iterator.next();
            // Every vehicle starts checked, so pressing the action button without touching a
            // checkbox saves them all directly.
            newItems.add(new VehicleSelectionItem(manual, true));
        }

        this.items = (List) newItems;
        // Replaces the whole list and redraws every row, so any selection made before this call is
        // lost.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Two passes: keep the items whose flag is set, then map them to their manuals, keeping list
     * order.
     */
    public final List getSelectedVehicles() {
        Iterable allItems = this.items;
        Collection selectedItems = new ArrayList();
        Iterator iterator = allItems.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            VehicleSelectionItem item = (VehicleSelectionItem) element;
            if (item.isSelected()) {
                selectedItems.add(element);
            }
        }

        Iterable selected = (List) selectedItems;
        Collection manuals = new ArrayList(CollectionsKt.collectionSizeOrDefault(selected, 10));
        iterator = selected.iterator();

        while(iterator.hasNext()) {
            VehicleSelectionItem item = (VehicleSelectionItem) iterator.next();
            manuals.add(item.getManual());
        }

        return (List) manuals;
    }

    /**
     * Example: rows A checked, B unchecked and C checked give [A, C] as selected and [B] here.
     * minus drops every element equal to a selected manual, so a manual listed twice with only one
     * copy checked is left out entirely.
     */
    public final List getAllVehicles() {
        Iterable allItems = this.items;
        Collection manuals = new ArrayList(CollectionsKt.collectionSizeOrDefault(allItems, 10));
        Iterator iterator = allItems.iterator();

        while(iterator.hasNext()) {
            VehicleSelectionItem item = (VehicleSelectionItem) iterator.next();
            manuals.add(item.getManual());
        }

        // Every row's manual less the current selection (the unchecked rows), so the result changes
        // with checkbox state at the moment of the call.
        return CollectionsKt.minus(manuals, this.getSelectedVehicles());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VehicleViewHolder) holder, position);
    }
}
