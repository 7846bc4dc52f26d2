/*
 * Binds a StatusViewModel and a SearchEntryViewModel to a layout made of a RecyclerView plus two
 * included layouts, a scrim and a search bar. The status model's tint goes to
 * RecyclerViewBindings.setAdapter and its grid column count to setGridColumns. The search model is
 * handed unchanged to both included bindings. Invalidation, pending checks, lifecycle owner and
 * rebinding all cascade to the two children. Dirty bits are 0x1 status model, 0x2 search model,
 * 0x4 and 0x8 single status properties, and 0x10 full refresh.
 */
package app.binding;

import com.sysalio.driversguide.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.brand.strings.RecyclerViewBindings;
import app.pdf.TintColor;
import app.status.StatusViewModel;
import app.home.viewmodel.SearchEntryViewModel;

public class MainFabBinding2 extends ListContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final SetterBaseBinding scrimFabBinding;

    @NonNull
    private final FabBarBinding searchFabBinding;

    // field containing flags for supported Observables
    private long dirtyFlags = -1;

    static {
        // Four binding slots: the root at 0, the RecyclerView at 1, and the two included layouts
        // at 2 and 3, both included directly under the root at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"view_fab_scrim", "view_search_fab"}, new int[]{2, 3},
                new int[]{R.layout.view_fab_scrim, R.layout.view_search_fab} );
        sViewsWithIds = null;
    }

    private MainFabBinding2( DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Local field count 2 covers the two view models; the included layouts watch their own
        // fields.
        super(bindingComponent, root, 2, (RecyclerView) bindings[1],
                (ConstraintLayout) bindings[0]);
        this.scrimFabBinding = (SetterBaseBinding) bindings[2];
        setContainedBinding(this.scrimFabBinding);
        this.searchFabBinding = (FabBarBinding) bindings[3];
        setContainedBinding(this.searchFabBinding);
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public MainFabBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this mask gets the full-refresh bit. The children are invalidated right
                // after, so the whole hierarchy rebinds on the next pass.
                dirtyFlags = 0x10L;
        }
        scrimFabBinding.invalidateAll();
        searchFabBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either included layout also counts as pending here.
        if (scrimFabBinding.hasPendingBindings()) {
            return true;
        }
        if (searchFabBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 163 sets the status model and 52 the search model. Any other id returns false and
        // changes nothing.
        if (163 == variableId) {
            setStatusViewModel((StatusViewModel) variable);
        }
        else if (52 == variableId) {
            setSettingsViewModel((SearchEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatusViewModel(@Nullable StatusViewModel ViewModel) {
        // Slot 0 now watches the new status model, and bit 0x1 re-reads both list settings. The
        // search setter below mirrors this with slot 1 and bit 0x2.
        updateRegistration(0, ViewModel);
        this.statusViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    @Override
    public void setSettingsViewModel(@Nullable SearchEntryViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.settingsViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so both children observe with the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        scrimFabBinding.setLifecycleOwner(lifecycleOwner);
        searchFabBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusViewModel((StatusViewModel) object, fieldId);
            case 1 :
                return onChangeSettingsViewModel((SearchEntryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusViewModel(StatusViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 126) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsViewModel(SearchEntryViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StatusViewModel statusViewModel = this.statusViewModel;
        SearchEntryViewModel searchEntryViewModel = this.settingsViewModel;
        int gridColumnsViewModelGridColumns = 0;
        TintColor statusViewModelTint = null;
        // Grid columns use 0x19 (0x10 | 0x8 | 0x1) and tint uses 0x15 (0x10 | 0x4 | 0x1). A change
        // to property 126 sets 0x8, which passes 0x1d and 0x19 but not 0x15, so only the column
        // count is re-read.
        if ((dirtyFlags & 0x1dL) != 0) {
            if((dirtyFlags & 0x19L) != 0) {
                if (statusViewModel != null) {
                    // read statusViewModel.gridColumns
                    gridColumnsViewModelGridColumns = statusViewModel.getGridColumns();
                }
            }
            if((dirtyFlags & 0x15L) != 0) {
                if (statusViewModel != null) {
                    // read statusViewModel.tint
                    statusViewModelTint = statusViewModel.getTint();
                }
            }
        }
        // Both children receive the same search model, but only when bit 0x2 or 0x10 is set.
        if ((dirtyFlags & 0x12L) != 0) {
            this.scrimFabBinding.setPdfViewModel(searchEntryViewModel);
            this.searchFabBinding.setHeaderState(searchEntryViewModel);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            RecyclerViewBindings.setAdapter(this.recyclerView, statusViewModelTint);
        }
        // With no status model, the column count keeps its default of 0 and is still applied.
        if ((dirtyFlags & 0x19L) != 0) {
            RecyclerViewBindings.setGridColumns(this.recyclerView, gridColumnsViewModelGridColumns);
        }
        // Runs after the parent's writes, so the children bind with the search model just passed
        // to them.
        executeBindingsOn(scrimFabBinding);
        executeBindingsOn(searchFabBinding);
    }
}
