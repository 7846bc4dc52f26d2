/*
 * Pairs a Manual with whether its row is checked: the manual is fixed and non-null, and the flag
 * follows the checkbox.
 */
package app.vehicleselection;

import com.sysalio.driversguidecore.model.data.Manual;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleSelectionItem {
    private final Manual manual;
    private boolean selected;

    public VehicleSelectionItem(Manual manual, boolean selected) {
        Intrinsics.checkNotNullParameter(manual, "manual");
        this.manual = manual;
        this.selected = selected;
    }

    public final Manual getManual() {
        return manual;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "VehicleSelectionItem(manual=" + manual + ", isSelected=" + selected + ")";
    }

    @Override
    public int hashCode() {
        // Both fields count, so equality and hash change when setSelected flips the flag. For
        // example, a manual hashing to 2 gives 2 * 31 + 1231 = 1293 when selected and 1299 when
        // not.
        return manual.hashCode() * 31 + Boolean.hashCode(selected);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VehicleSelectionItem)) return false;
        VehicleSelectionItem that = (VehicleSelectionItem) other;
        if (!Intrinsics.areEqual(manual, that.manual)) return false;
        return selected == that.selected;
    }
}
