/*
 * Base of the VIN entry binding. It exposes the EditText passed in by the subclass and holds the
 * DemoVehicleModel that the subclass sets, observes and receives the field's edits.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import vin.DemoVehicleModel;

/**
 * Binding of view_vin_entry (a merge layout): the VIN input.
 */
public abstract class VinEntryBinding extends ViewDataBinding {

    @NonNull
    public final EditText vinEntry;

    /**
     * Written by the subclass's setter; read by its text watcher and its binding pass.
     */
    @Nullable
    protected DemoVehicleModel mDemoModel;

    protected VinEntryBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText vinEntry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vinEntry = vinEntry;
    }

    public abstract void setDemoModel(@Nullable DemoVehicleModel demoModel);

    @Nullable
    public DemoVehicleModel getDemoModel() {
        return mDemoModel;
    }
}
