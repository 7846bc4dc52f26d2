/*
 * Base binding for a switch row of the imprint. It holds the SwitchViewModel in mViewModel, leaves
 * setViewModel to a subclass, and getViewModel returns whatever was last stored.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import imprint.SwitchViewModel;

/**
 * Binding of list_item_imprint_switch: a labelled switch of the imprint.
 */
public abstract class ImprintSwitchEntryBinding extends ViewDataBinding {

    @Nullable
    protected SwitchViewModel mViewModel;

    protected ImprintSwitchEntryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SwitchViewModel viewModel);

    @Nullable
    public SwitchViewModel getViewModel() {
        // Null until a subclass has stored a model.
        return mViewModel;
    }
}
