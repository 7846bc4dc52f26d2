/*
 * Adds nothing of its own: the constructor hands the binding component and root straight to
 * ManualUpdateCardBinding, so the sw600dp layout binds exactly as the base does.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the sw600dp list_item_garage_vehicle. It holds the same views, ids and include as the
 * default variant, so it binds them the same way.
 */
public class ListItemGarageVehicleBindingSw600dpImpl extends ManualUpdateCardBinding {

    public ListItemGarageVehicleBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
