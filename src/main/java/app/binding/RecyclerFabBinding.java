/*
 * Binds a list screen to two inherited slots, itemModel and details. The item model supplies the
 * RecyclerView's layout manager, adapter and item decoration. Details is passed to an included
 * scrim binding and an included search-button binding. Setters and observed changes set bits in
 * dirtyFlags. executeBindings snapshots and clears them, then calls only the item-model factories
 * whose bits are set. invalidateAll, called at the end of construction, forces a full pass,
 * forwards to both included bindings, and requests a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.brand.strings.RecyclerViewBindings;
import com.sysalio.driversguide.R;
import search.SearchViewModel;
import app.home.viewmodel.SearchEntryViewModel;

public class RecyclerFabBinding extends TextItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        // Five slots in all. The root in slot 0 includes two layouts, placed in slots 2 and 3.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0,
                new String[] {"view_fab_scrim", "view_search_fab"},
                new int[] {2, 3},
                new int[] {R.layout.view_fab_scrim, R.layout.view_search_fab});
        viewIds = new SparseIntArray();

        // The empty-text view is found by id at slot 4, so its tag is not cleared below.
        viewIds.put(R.id.empty_text,4);
    }

    private final FrameLayout container;

    private final SetterBaseBinding fabScrim;

    private final FabBarBinding searchFab;

    private final RecyclerView recyclerView;

    // One bit per observed field; 0x20 forces a full rebind.
    private long dirtyFlags = -1;

    public RecyclerFabBinding(@androidx.annotation.Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private RecyclerFabBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Two observed local fields, 0 for the item model and 1 for details. Only slot 4 reaches
        // the superclass, as its TextView.
        super(bindingComponent, root, 2
              , (TextView) bindings[4]);

        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);

        this.fabScrim = (SetterBaseBinding) bindings[2];
        // Links the included binding as a child; lifecycle, invalidation, pending checks and
        // execution are also forwarded by hand below.
        setContainedBinding(this.fabScrim);

        this.searchFab = (FabBarBinding) bindings[3];
        setContainedBinding(this.searchFab);

        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // variableSet starts true and is cleared only for unknown ids: 163 routes to the item
        // model, 52 to details. A value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (163 == variableId) {
            setItemModel((SearchViewModel) variable);
        }
        else if (52 == variableId) {
            setDetails((SearchEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable final SearchViewModel ItemModel) {
        // Bit 0x1 is in masks 0x25, 0x29 and 0x31, so a new item model rebuilds the layout
        // manager, adapter and decoration.
        updateRegistration(0, ItemModel);
        this.itemModel = ItemModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setDetails(@Nullable final SearchEntryViewModel Details) {
        // Bit 0x2 is only in mask 0x22, which pushes details into the included bindings and
        // nothing else.
        updateRegistration(1, Details);
        this.details = Details;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.fabScrim.setLifecycleOwner(lifecycleOwner);
        this.searchFab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask in executeBindings, so the next pass runs every step.
                dirtyFlags = 0x20L;
        }
        this.fabScrim.invalidateAll();
        this.searchFab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListState((SearchViewModel) object, fieldId);
            case 1 :
                return onChangeListModel((SearchEntryViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Besides whole-object changes, fieldIds 86, 77 and 81 set 0x4, 0x8 and 0x10, which select the
     * layout manager, the adapter and the item decoration respectively.
     */
    private boolean onChangeListState(final SearchViewModel ItemModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 86) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only whole-object changes (fieldId 0) are watched on details; other property ids return
     * false.
     */
    private boolean onChangeListModel(final SearchEntryViewModel Details, final int fieldId) {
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
        // Flags are read and cleared under one lock, so changes made during this pass schedule a
        // new one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals pin both models for the whole pass even if a setter runs on another thread.
        final SearchViewModel itemModel = this.itemModel;
        final SearchEntryViewModel details = this.details;
        RecyclerView.LayoutManager recyclerViewJavaUtilListRecyclerListModelAdapterEmptyViewLayoutLayoutManager = null;
        RecyclerView.Adapter recyclerViewJavaUtilListRecyclerListModelAdapterEmptyViewDataBindingAdapterLayoutIdStringJavaUtilListRecyclerListModelAdapter = null;
        androidx.recyclerview.widget.DividerItemDecoration recyclerViewAdaptersRecyclerviewItemdecorationXml = null;

        // 0x3d leaves out 0x2, so a change only to details calls none of the item-model methods.
        if ((dirtyFlags & 0x3dL) != 0) {


            if (((dirtyFlags & 0x25L) != 0)) {

                    // With a null item model, the layout manager, adapter and decoration all stay
                    // null and are passed to the views as null.
                    if (itemModel != null) {
                        // read itemModel.createLayoutManager()
                        recyclerViewJavaUtilListRecyclerListModelAdapterEmptyViewLayoutLayoutManager = itemModel.createLayoutManager();
                    }
            }
            if (((dirtyFlags & 0x29L) != 0)) {

                    if (itemModel != null) {
                        // read itemModel.getAdapter()
                        recyclerViewJavaUtilListRecyclerListModelAdapterEmptyViewDataBindingAdapterLayoutIdStringJavaUtilListRecyclerListModelAdapter = itemModel.getAdapter();
                    }
            }
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (itemModel != null) {
                        // read itemModel.createItemDecoration()
                        recyclerViewAdaptersRecyclerviewItemdecorationXml = itemModel.createItemDecoration();
                    }
            }
        }
        // Both included bindings receive the same details object, possibly null.
        if ((dirtyFlags & 0x22L) != 0) {

            this.fabScrim.setPdfViewModel(details);
            this.searchFab.setHeaderState(details);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            RecyclerViewBindings.setLayoutManager(this.recyclerView, recyclerViewJavaUtilListRecyclerListModelAdapterEmptyViewLayoutLayoutManager);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            RecyclerViewBindings.setAdapter(this.recyclerView, recyclerViewJavaUtilListRecyclerListModelAdapterEmptyViewDataBindingAdapterLayoutIdStringJavaUtilListRecyclerListModelAdapter);
        }
        // Runs on every pass that matches 0x31, including each full rebind. The value passed is
        // whatever createItemDecoration returned, or null.
        if ((dirtyFlags & 0x31L) != 0) {

            RecyclerViewBindings.addItemDecoration(this.recyclerView, recyclerViewAdaptersRecyclerviewItemdecorationXml);
        }
        // Included bindings execute after this one, so they see the details just set on them.
        executeBindingsOn(fabScrim);
        executeBindingsOn(searchFab);
    }
}
