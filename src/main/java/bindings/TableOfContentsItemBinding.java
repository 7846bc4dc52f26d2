/*
 * Abstract data binding for one table-of-contents entry. It holds only the
 * ManualLinkItemViewModel, which the subclass's setViewModel stores in mViewModel. getViewModel
 * returns that field, null until set.
 */
package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.manuals.ManualLinkItemViewModel;

/**
 * Binding of list_item_table_of_contents: one entry of the table of contents.
 */
public abstract class TableOfContentsItemBinding extends ViewDataBinding {

    @Nullable
    protected ManualLinkItemViewModel mViewModel;

    protected TableOfContentsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ManualLinkItemViewModel viewModel);

    @Nullable
    public ManualLinkItemViewModel getViewModel() {
        return mViewModel;
    }
}
