/*
 * Binds the subentry fragment layout. Its root ConstraintLayout holds a RecyclerView fed from a
 * SubentryListViewModel and two included layouts that both receive the SearchEntryViewModel.
 * Setters and observed model changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits, pushes the adapter and column count to the list or the
 * search model to the includes, and then runs the includes' own pending bindings. Every read and
 * write of the flags happens under a lock on this binding.
 */
package app.binding;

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
import app.home.viewmodel.SearchEntryViewModel;
import com.sysalio.driversguide.R;
import ui.subentry.SubentryListViewModel;

/**
 * Binds fragment_owners_manual_subentries: the subentry list, and the search model goes on to the
 * two included fab layouts.
 */
public class FragmentOwnersManualSubentriesBindingImpl extends OwnersManualSubentriesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots in the bindings array: 0 is the root, 1 the list, and 2 and 3 the two
        // includes; setIncludes places both includes under slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"view_fab_scrim", "view_search_fab"}, new int[]{2, 3}, new int[]{R.layout.view_fab_scrim, R.layout.view_search_fab});
        // Null means no view is looked up by id alone.
        sViewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Dirty bits: 0x1 subentryListViewModel, 0x2 searchEntryViewModel, 0x4 a full rebind. Starts with every bit set.
     */
    private long mDirtyFlags = -1;

    public FragmentOwnersManualSubentriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the four slot objects that the
        // private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentOwnersManualSubentriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 watches the subentry model and slot 1 the search model,
        // matching the indices the setters pass to updateRegistration.
        super(bindingComponent, root, 2, (RecyclerView) bindings[1], (SetterBaseBinding) bindings[2], (FabBarBinding) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the binding markers that mapBindings read, which frees the views' tags for other
        // use.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        // Marks both includes as contained by this binding; executeBindings then drives them
        // through executeBindingsOn.
        setContainedBinding(this.fabScrim);
        setContainedBinding(this.searchFab);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass binds everything even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. The 0x4 bit alone is enough because both masks in
            // executeBindings, 0x5 and 0x6, contain it.
            mDirtyFlags = 0x4L;
        }
        // The includes are invalidated too; without this their views would keep stale values after
        // a full rebind.
        fabScrim.invalidateAll();
        searchFab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending if any bit is still set here or if either include still has
            // unbound work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fabScrim.hasPendingBindings()) {
            return true;
        }
        if (searchFab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (163 == variableId) {
            setSubentryListViewModel((SubentryListViewModel) variable);
        } else if (52 == variableId) {
            setSearchEntryViewModel((SearchEntryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubentryListViewModel(@Nullable SubentryListViewModel subentryListViewModel) {
        // Moves the slot 0 observer from the previous model to this one; passing null just drops
        // the observer.
        updateRegistration(0, subentryListViewModel);
        this.mSubentryListViewModel = subentryListViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself, then asks for a rebind pass instead of
        // binding at once.
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setSearchEntryViewModel(@Nullable SearchEntryViewModel searchEntryViewModel) {
        updateRegistration(1, searchEntryViewModel);
        this.mSearchEntryViewModel = searchEntryViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the includes observe lifecycle-aware data under the same owner.
        fabScrim.setLifecycleOwner(lifecycleOwner);
        searchFab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; any other slot falls through and
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeSubentryListViewModel((SubentryListViewModel) object, fieldId);
            case 1:
                return onChangeSearchEntryViewModel((SearchEntryViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object change (0) re-reads what this layout shows of the subentryListViewModel.
     */
    private boolean onChangeSubentryListViewModel(SubentryListViewModel subentryListViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to a single property is ignored, and false means no rebind is requested.
        return false;
    }

    /**
     * A whole-object change (0) re-reads what this layout shows of the searchEntryViewModel.
     */
    private boolean onChangeSearchEntryViewModel(SearchEntryViewModel searchEntryViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. A change that arrives during binding sets a fresh
            // bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubentryListViewModel subentryListViewModel = mSubentryListViewModel;
        SearchEntryViewModel searchEntryViewModel = mSearchEntryViewModel;
        // 0x5 means the list model changed or a full rebind is due. For example, a search-model
        // change alone (0x2) skips the list.
        if ((dirtyFlags & 0x5L) != 0) {
            RecyclerViewBindings.setAdapter(this.recyclerView, subentryListViewModel != null ? subentryListViewModel.getAdapter() : null);
            // Without a model, 1 is passed to setGridColumns and the adapter is cleared to null.
            RecyclerViewBindings.setGridColumns(this.recyclerView, subentryListViewModel != null ? subentryListViewModel.getSpacing() : 1);
        }
        // 0x6 means the search model changed or a full rebind is due; both includes receive the
        // same model.
        if ((dirtyFlags & 0x6L) != 0) {
            this.fabScrim.setPdfViewModel(searchEntryViewModel);
            this.searchFab.setHeaderState(searchEntryViewModel);
        }
        // Runs after the variables are set, so the includes bind the new search model in this same
        // pass.
        executeBindingsOn(fabScrim);
        executeBindingsOn(searchFab);
    }
}
