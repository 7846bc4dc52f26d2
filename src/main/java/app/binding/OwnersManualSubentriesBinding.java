/*
 * Declares the views and variables of the chapter-list screen. There are two variables, the
 * chapter list model and the search entry model, each with an abstract setter that subclasses
 * implement and a getter that returns the stored field. The two included layouts are exposed as
 * their own bindings.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.home.viewmodel.SearchEntryViewModel;
import ui.subentry.SubentryListViewModel;

/**
 * Binding of fragment_owners_manual_subentries: the owner's-manual chapter list with the search buttons.
 */
public abstract class OwnersManualSubentriesBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Binding of an included layout; its variables are set separately from this one's.
     */
    @NonNull
    public final SetterBaseBinding fabScrim;

    /**
     * Binding of an included layout for the search buttons.
     */
    @NonNull
    public final FabBarBinding searchFab;

    /**
     * Both model fields are null until a subclass setter stores a value.
     */
    @Nullable
    protected SubentryListViewModel mSubentryListViewModel;

    @Nullable
    protected SearchEntryViewModel mSearchEntryViewModel;

    protected OwnersManualSubentriesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SetterBaseBinding fabScrim, FabBarBinding searchFab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.fabScrim = fabScrim;
        this.searchFab = searchFab;
    }

    public abstract void setSubentryListViewModel(@Nullable SubentryListViewModel subentryListViewModel);

    @Nullable
    public SubentryListViewModel getSubentryListViewModel() {
        return mSubentryListViewModel;
    }

    public abstract void setSearchEntryViewModel(@Nullable SearchEntryViewModel searchEntryViewModel);

    @Nullable
    public SearchEntryViewModel getSearchEntryViewModel() {
        return mSearchEntryViewModel;
    }
}
