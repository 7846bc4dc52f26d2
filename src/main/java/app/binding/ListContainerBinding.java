/*
 * Base binding for the PDF manual list screen. It exposes the list and root views and keeps a
 * StatusViewModel and a SearchEntryViewModel, which subclasses set through the two abstract
 * setters. The getViewModel/setViewModel and getSearchEntryViewModel/setSearchEntryViewModel pairs
 * are aliases for those fields and setters, so callers can use either set of names.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.viewmodel.SearchEntryViewModel;
import app.status.StatusViewModel;

/**
 * Binding of fragment_pdf_list: the list of PDF manuals with the search buttons. The PDF list
 * screen calls the status model its view model and the settings model its search entry model.
 */
public abstract class ListContainerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    protected StatusViewModel statusViewModel;

    @Nullable
    protected SearchEntryViewModel settingsViewModel;

    protected ListContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    public abstract void setStatusViewModel(@Nullable StatusViewModel statusViewModel);

    public abstract void setSettingsViewModel(@Nullable SearchEntryViewModel settingsViewModel);

    /**
     * Returns the same field as the status model; null until a subclass stores one.
     */
    @Nullable
    public StatusViewModel getViewModel() {
        return statusViewModel;
    }

    /**
     * Delegates to setStatusViewModel, so both names reach the same field and the same subclass
     * code.
     */
    public void setViewModel(@Nullable StatusViewModel viewModel) {
        setStatusViewModel(viewModel);
    }

    @Nullable
    public SearchEntryViewModel getSearchEntryViewModel() {
        return settingsViewModel;
    }

    /**
     * Delegates to setSettingsViewModel, so both names reach the same field and the same subclass
     * code.
     */
    public void setSearchEntryViewModel(@Nullable SearchEntryViewModel searchEntryViewModel) {
        setSettingsViewModel(searchEntryViewModel);
    }
}
