/*
 * Declares the abstract base for search-content bindings: two bindable slots, a view model and an
 * item, whose setters a concrete binding implements to record the change and schedule a rebind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.SearchEntryViewModel;
import app.search.SearchItemModel;

public abstract class ContentBaseBinding extends ViewDataBinding {

    @Bindable
    protected SearchEntryViewModel mViewModel;

    @Bindable
    protected SearchItemModel mItem;

    protected ContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Returns whatever setViewModel last stored, null included.
     */
    public SearchEntryViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable SearchEntryViewModel viewModel);

    public abstract void setItem(@Nullable SearchItemModel item);
}
