/*
 * Declares the shared state for a layout with a single title TextView, bound to a
 * SearchEntryViewModel held as details and a SearchViewModel held as itemModel. Subclasses
 * implement both setters, and only details has a getter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.SearchEntryViewModel;
import search.SearchViewModel;

public abstract class TextItemBinding extends ViewDataBinding {
    protected SearchEntryViewModel details;
    public final TextView titleView;

    protected SearchViewModel itemModel;


    protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setDetails(SearchEntryViewModel Details);

    public abstract void setItemModel(SearchViewModel ItemModel);

    public SearchEntryViewModel getDetails() {
        return details;
    }
}
