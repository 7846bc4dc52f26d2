/*
 * Abstract base for bindings with one VIN entry include and a ManualDownloadViewModel variable;
 * subclasses implement setVehicleModel and keep the model in vehicleModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.download2.ManualDownloadViewModel;

public abstract class DetailBinding extends ViewDataBinding {
    public final VinEntryBinding vinEntry;
    /** The VIN include under the name the new-manual screen uses. */
    public final VinEntryBinding vinInput;
    protected ManualDownloadViewModel vehicleModel;

    protected DetailBinding(Object component, View root, int i, VinEntryBinding vinEntry) {
        super(component, root, i);
        this.vinEntry = vinEntry;
        // Both public fields hold the same include object, so code using either name works on one
        // binding.
        this.vinInput = vinEntry;
    }

    public abstract void setVehicleModel(ManualDownloadViewModel vehicleModel);
}
