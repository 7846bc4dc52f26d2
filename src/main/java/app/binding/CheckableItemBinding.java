/*
 * Abstract base for bindings that show one CheckItemModel: it holds the bound item in mItem and
 * leaves setItem to subclasses.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import check.CheckItemModel;

public abstract class CheckableItemBinding extends ViewDataBinding  {

    protected CheckableItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    protected CheckItemModel mItem;

    public abstract void setItem(@Nullable CheckItemModel item);

}
