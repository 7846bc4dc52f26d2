/*
 * Abstract data binding for one text search result row. It holds only the SearchResultViewModel,
 * which the subclass's setViewModel stores in mViewModel. getViewModel returns that field, null
 * until set.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import search.SearchResultViewModel;

/**
 * Binding of list_item_search_item: one row of the text search results.
 */
public abstract class ImageTitleBaseBinding extends ViewDataBinding {

    @Nullable
    protected SearchResultViewModel mViewModel;

    protected ImageTitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SearchResultViewModel viewModel);

    @Nullable
    public SearchResultViewModel getViewModel() {
        return mViewModel;
    }
}
