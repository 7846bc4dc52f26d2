/*
 * Binds one VehicleSelectionItem to a recycled checklist row. It hands the item's manual to the
 * row's own view model and ties the checkbox to the item's selected flag, which the adapter later
 * reads.
 */
package app.vehicleselection;

import app.binding.CheckItemBaseBinding;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleViewHolder extends RecyclerView.ViewHolder {
    private final CheckItemBaseBinding binding;

    public VehicleViewHolder(CheckItemBaseBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final void bind(final VehicleSelectionItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ManualItemViewModel viewModel = binding.getViewModel();
        if (viewModel != null) {
            viewModel.setManual(item.getManual());
        }
        // Detach the listener of the previously bound item so rebinding does not change its selection
        binding.checkBox.setOnCheckedChangeListener(null);
        binding.checkBox.setChecked(item.isSelected());
        // Checkbox changes are written straight into the item, so the adapter sees them without a
        // notify call.
        binding.checkBox.setOnCheckedChangeListener((compoundButton, checked) -> {
            item.setSelected(checked);
        });
    }
}
