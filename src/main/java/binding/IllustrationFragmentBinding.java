/*
 * Abstract data binding for the illustration search screen. It exposes the list and two included
 * layouts, the scrim and the search button bar, as nested bindings. It carries two independent
 * variables: the IllustrationViewModel for the list and the SearchEntryViewModel for the search
 * buttons. Each getter returns null until its setter, implemented by a subclass, has stored a
 * model.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.FabBarBinding;
import app.binding.SetterBaseBinding;
import app.home.viewmodel.SearchEntryViewModel;
import com.sysalio.driversguide.ui.home.illustration.IllustrationViewModel;

/**
 * Binding of fragment_search_by_illustration: the illustration list with the search buttons.
 */
public abstract class IllustrationFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nested binding of the included scrim layout; its views are reached through it, not through
     * this class.
     */
    @NonNull
    public final SetterBaseBinding fabScrim;

    /**
     * Nested binding of the included search button bar.
     */
    @NonNull
    public final FabBarBinding searchFab;

    @Nullable
    protected IllustrationViewModel mViewModel;

    @Nullable
    protected SearchEntryViewModel mSearchViewModel;

    protected IllustrationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SetterBaseBinding fabScrim, FabBarBinding searchFab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.fabScrim = fabScrim;
        this.searchFab = searchFab;
    }

    public abstract void setViewModel(@Nullable IllustrationViewModel viewModel);

    @Nullable
    public IllustrationViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setSearchViewModel(@Nullable SearchEntryViewModel searchViewModel);

    @Nullable
    public SearchEntryViewModel getSearchViewModel() {
        return mSearchViewModel;
    }
}
