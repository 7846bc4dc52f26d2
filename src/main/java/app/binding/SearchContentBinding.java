/*
 * Binds the search content layout to a SearchItemModel and a SearchEntryViewModel. The item
 * supplies the recycler view's decoration, layout manager, adapter and visibility plus the title's
 * visibility. The view model is only forwarded to the included scrim and FAB layouts. Setters and
 * property notifications set bits in mDirtyFlags, and executeBindings snapshots them, calls just
 * the item getters whose bits are set and applies the results, with the includes invalidated,
 * queried and executed alongside.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.brand.strings.RecyclerViewBindings;
import app.home.viewmodel.SearchEntryViewModel;
import app.search.ListData;
import app.search.SearchItemModel;

import com.sysalio.driversguide.R;

public class SearchContentBinding extends ContentBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five views are tracked. The root at index 0 includes the scrim and FAB layouts into
        // slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"view_fab_scrim", "view_search_fab"}, new int[]{3, 4},
                new int[]{R.layout.view_fab_scrim, R.layout.view_search_fab});
        // With no id map, every view is located by its binding tag.
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 is the item and 0x2 the view model. Bits 0x4 through 0x40 each stand for one item
     * property, and 0x80 is a full rebind. Starting at -1 keeps all bits set until invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;
    private final SetterBaseBinding fabScrimBinding;
    private final FabBarBinding searchFabBinding;

    @NonNull
    private final RecyclerView recyclerView;

    @NonNull
    private final TextView titleView;

    public SearchContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are declared: 0 for the item and 1 for the view model, matching
        // onFieldChange.
        super(bindingComponent, root, 2);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fabScrimBinding = (SetterBaseBinding) bindings[3];
        setContainedBinding(this.fabScrimBinding);
        this.searchFabBinding = (FabBarBinding) bindings[4];
        setContainedBinding(this.searchFabBinding);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask in executeBindings, so the next pass refreshes all views.
            mDirtyFlags = 0x80L;
        }
        fabScrimBinding.invalidateAll();
        searchFabBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fabScrimBinding.hasPendingBindings()) {
            return true;
        }
        if (searchFabBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 163 selects the item and 52 the view model; any other id returns false.
        if (163 == variableId) {
            setItem((SearchItemModel) variable);
        } else if (52 == variableId) {
            setViewModel((SearchEntryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchEntryViewModel viewModel) {
        // Replacing the registration moves change observation from the previous view model to the
        // new one.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable SearchItemModel item) {
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fabScrimBinding.setLifecycleOwner(lifecycleOwner);
        searchFabBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((SearchItemModel) object, fieldId);
            case 1:
                return onViewModelChanged((SearchEntryViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(SearchItemModel item, int fieldId) {
        // Field 0 means the whole item changed. Each listed property id sets its own bit; for
        // example, id 86 sets 0x20, which later refreshes only the layout manager. Unlisted ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 81) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 93) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 86) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 45) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(SearchEntryViewModel viewModel, int fieldId) {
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
        // Flags are taken and reset under the lock, so changes made while views update trigger
        // another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchItemModel item = mItem;
        androidx.recyclerview.widget.DividerItemDecoration decoration = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager listLayoutManager = null;
        int recyclerVisibility = 0;
        SearchEntryViewModel viewModel = mViewModel;
        int titleVisibility = 0;
        ListData list = null;

        // 0xfd is every bit except the view model's, so a change to the view model alone fetches
        // nothing from the item.
        if ((dirtyFlags & 0xfdL) != 0) {

            // Every mask is a property bit plus 0x1 for a new item and 0x80 for a full rebind.
            // Here 0x85 adds 0x4, the id 81 property.
            if ((dirtyFlags & 0x85L) != 0) {

                    // A null item leaves each value at its default: null decoration, manager and
                    // adapter, and visibility 0.
                    if (item != null) {
                        decoration = item.getItemDecoration();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (item != null) {
                        listLayoutManager = item.getLayoutManager();
                    }
            }
            // 0x89 pairs with 0x8, id 93, for the list's visibility.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (item != null) {
                        recyclerVisibility = item.getRecyclerVisibility();
                    }
            }
            // 0xc1 pairs with 0x40, id 45, for the title's visibility.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (item != null) {
                        titleVisibility = item.getTitleVisibility();
                    }
            }
            // 0x91 pairs with 0x10, id 2, for the adapter.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (item != null) {
                        list = item.getAdapter();
                    }
            }
        }
        // For example, setViewModel alone gives flags 0x2. Since 0x2 & 0x82 is non-zero, both
        // includes get the model, while every item mask misses.
        if ((dirtyFlags & 0x82L) != 0) {

            this.fabScrimBinding.setPdfViewModel(viewModel);
            this.searchFabBinding.setHeaderState(viewModel);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            RecyclerViewBindings.addItemDecoration(this.recyclerView, decoration);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            this.recyclerView.setVisibility(recyclerVisibility);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            RecyclerViewBindings.setAdapter(this.recyclerView, list);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // The layout manager and the adapter use separate masks, so changing one leaves the
            // other in place.
            RecyclerViewBindings.setLayoutManager(this.recyclerView, listLayoutManager);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.titleView.setVisibility(titleVisibility);
        }
        // The includes are executed within this pass, so they show the view model just forwarded.
        executeBindingsOn(fabScrimBinding);
        executeBindingsOn(searchFabBinding);
    }

}
