/*
 * Abstract data binding for one chapter list row. It holds only the SubentryItemViewModel, which
 * the subclass's setViewModel stores in mViewModel; getViewModel returns it, null until set.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import ui.subentry.SubentryItemViewModel;

/**
 * Binding of list_item_subentry: one row of a chapter list.
 */
public abstract class SubentryItemBinding extends ViewDataBinding {

    @Nullable
    protected SubentryItemViewModel mViewModel;

    protected SubentryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SubentryItemViewModel viewModel);

    @Nullable
    public SubentryItemViewModel getViewModel() {
        return mViewModel;
    }
}
