/*
 * Binds the illustration search layout. A RecyclerView and the included static illustration both
 * follow an IllustrationViewModel, and two fab includes follow a SearchEntryViewModel. Setters and
 * observer callbacks only set bits in mDirtyFlags and request a rebind. executeBindings tests
 * those bits against three masks, so that a new adapter alone refreshes only the list's adapter.
 * After that it runs the pending bindings of all three includes in the same pass.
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
import binding.IllustrationFragmentBinding;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.ui.home.illustration.IllustrationViewModel;

/**
 * Binds fragment_search_by_illustration: the illustration (the included fragment_static_illustration)
 * and its hotspot list follow the view model; the search model goes on to the two included fab
 * layouts.
 */
public class FragmentSearchByIllustrationBindingImpl extends IllustrationFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: 0 is the root, 1 the list, 2 and 3 the fab includes, and 4 the static
        // illustration include, all nested under slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"view_fab_scrim", "view_search_fab", "fragment_static_illustration"}, new int[]{2, 3, 4},
                new int[]{R.layout.view_fab_scrim, R.layout.view_search_fab, R.layout.fragment_static_illustration});
        sViewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Binding of the included static illustration; it is given the same IllustrationViewModel as
     * this layout.
     */
    @NonNull
    private final HotspotStaticBinding mboundView4;
    /**
     * Dirty bits: 0x1 viewModel, 0x2 searchViewModel, 0x4 a full rebind, 0x8 viewModel.adapter.
     * Starts with every bit set.
     */
    private long mDirtyFlags = -1;

    public FragmentSearchByIllustrationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSearchByIllustrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 holds the illustration model and slot 1 the search model.
        super(bindingComponent, root, 2, (RecyclerView) bindings[1], (SetterBaseBinding) bindings[2], (FabBarBinding) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.mboundView4 = (HotspotStaticBinding) bindings[4];
        // Marks the illustration include as contained by this binding, so executeBindingsOn can
        // drive it below.
        setContainedBinding(this.mboundView4);
        setContainedBinding(this.fabScrim);
        setContainedBinding(this.searchFab);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set. Every mask in executeBindings (0x6, 0xd and 0x5) contains it, so
            // every part rebinds.
            mDirtyFlags = 0x4L;
        }
        // All three includes are invalidated as well, otherwise their views would keep old values.
        mboundView4.invalidateAll();
        fabScrim.invalidateAll();
        searchFab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending if this layout or any of its three includes still has unbound work.
        if (mboundView4.hasPendingBindings()) {
            return true;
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
        // Id 163 routes to the illustration model and 52 to the search model; any other id returns
        // false.
        if (163 == variableId) {
            setViewModel((IllustrationViewModel) variable);
        } else if (52 == variableId) {
            setSearchViewModel((SearchEntryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable IllustrationViewModel viewModel) {
        // Moves the slot 0 observer to the new model, so its property changes reach
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setSearchViewModel(@Nullable SearchEntryViewModel searchViewModel) {
        // Moves the slot 1 observer to the new search model; passing null just drops the observer.
        updateRegistration(1, searchViewModel);
        this.mSearchViewModel = searchViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded to every include so they observe lifecycle-aware data under the same owner.
        mboundView4.setLifecycleOwner(lifecycleOwner);
        fabScrim.setLifecycleOwner(lifecycleOwner);
        searchFab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((IllustrationViewModel) object, fieldId);
            case 1:
                return onChangeSearchViewModel((SearchEntryViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object change (0) re-reads what this layout shows of the viewModel; a new adapter (2)
     * comes with a new entry.
     */
    private boolean onChangeViewModel(IllustrationViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Only the adapter bit is set, so the layout manager and the illustration include are left
        // as they are.
        if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-object change (0) re-reads what this layout shows of the searchViewModel.
     */
    private boolean onChangeSearchViewModel(SearchEntryViewModel searchViewModel, int fieldId) {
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
            // Snapshot and clear under the lock; a change arriving while binding sets a new bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IllustrationViewModel viewModel = mViewModel;
        SearchEntryViewModel searchViewModel = mSearchViewModel;
        // 0x6 means the search model changed or a full rebind is due.
        if ((dirtyFlags & 0x6L) != 0) {
            this.fabScrim.setPdfViewModel(searchViewModel);
            this.searchFab.setHeaderState(searchViewModel);
        }
        // 0xd is 0x1 or 0x4 or 0x8, so a new model, a full rebind or just a new adapter resets the
        // adapter. For example, flags of 0x8 pass here but fail both 0x6 above and 0x5 below.
        if ((dirtyFlags & 0xdL) != 0) {
            RecyclerViewBindings.setAdapter(this.recyclerView, viewModel != null ? viewModel.getAdapter() : null);
        }
        // 0x5 leaves out 0x8, so a new adapter alone neither resets the layout manager nor rebinds
        // the illustration include.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null model passes null for both the layout manager and the include's model.
            RecyclerViewBindings.setLayoutManager(this.recyclerView, viewModel != null ? viewModel.getLayoutManager() : null);
            this.mboundView4.setViewModel(viewModel);
        }
        // The includes run their bindings after receiving their models, within this same pass.
        executeBindingsOn(mboundView4);
        executeBindingsOn(fabScrim);
        executeBindingsOn(searchFab);
    }
}
