/*
 * Binds a VehicleListViewModel to a screen made of a RecyclerView and a floating action button.
 * setFloatingModel observes the model in slot 1, and onFieldChange maps its property ids to dirty
 * bits. executeBindings then reads only the dirtied values and pushes FAB visibility, FAB
 * background color, adapter and layout manager. A TitleViewModel can also be set under id 143. Its
 * slot 0 bit is excluded from every mask that updates views, so a change to it alone causes no
 * view update.
 */
package app.binding;

import com.sysalio.driversguide.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.brand.strings.RecyclerViewBindings;
import garage.FabColorUtils;
import garage.VehicleListViewModel;
import vehicle.manual.ListAdapter;
import app.home.viewmodel.TitleViewModel;

public class ListScreenBinding extends FabContainerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The guideline and the container have ids but no expressions. mapBindings places them at
     * indices 3 and 4, which the constructor passes to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline_right_fab, 3);
        sViewsWithIds.put(R.id.container, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    // dirty flags, see the flag mapping below
    private long mDirtyFlags = -1L;

    public ListScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array for indices 0 to 4: the root, the RecyclerView, the FAB, the
        // guideline and the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for uiState and 1 for floatingModel. The container, FAB and
        // guideline are handed to the superclass, which stores the FAB as fab.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        this.fab.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the init bit. Every view-updating mask includes it, so the first pass
            // applies all four values.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 143 selects uiState and id 163 selects floatingModel. Any other id returns false.
        if (143 == variableId) {
            setUiState((TitleViewModel) variable);
        }
        else if (163 == variableId) {
            setFloatingModel((VehicleListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUiState(@Nullable TitleViewModel uiState) {
        // Only the field is assigned: no registration, no dirty bit and no rebind.
        this.mUiState = uiState;
    }

    @Override
    public void setFloatingModel(@Nullable VehicleListViewModel floatingModel) {
        // Registers the model in slot 1, so its changes arrive in onFieldChange with localFieldId
        // 1.
        updateRegistration(1, floatingModel);
        this.mFloatingModel = floatingModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever sets bit 0x1, which no view update reads.
                return onChangeUiState((TitleViewModel) object, fieldId);
            case 1 :
                return onChangeFloatingModel((VehicleListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiState(TitleViewModel UiState, int fieldId) {
        // field id 0 stands for the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFloatingModel(VehicleListViewModel FloatingModel, int fieldId) {
        // Field id 0 dirties the whole model. Ids 149, 86, 4 and 3 set the adapter (0x4), layout
        // manager (0x8), FAB visibility (0x10) and background color (0x20) bits. Unknown ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so bits set meanwhile wait
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int floatingModelFabVisibility = 0;
        int floatingModelBackgroundColor = 0;
        ListAdapter floatingModelAdapterHelper = null;
        VehicleListViewModel floatingModel = mFloatingModel;
        androidx.recyclerview.widget.RecyclerView.LayoutManager floatingModelLayoutManager = null;

        // 0x7e is every bit except uiState's 0x1. For flags of 0x1 alone, 0x1 & 0x7e is 0, so
        // nothing is read and no view changes.
        if ((dirtyFlags & 0x7eL) != 0) {

            // 0x52 is model, FAB visibility and init. A null model leaves visibility at 0
            // (View.VISIBLE).
            if ((dirtyFlags & 0x52L) != 0) {
                    if (floatingModel != null) {
                        // read floatingModel.fabVisibility
                        floatingModelFabVisibility = floatingModel.getFabVisibility();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (floatingModel != null) {
                        // read floatingModel.backgroundColor
                        floatingModelBackgroundColor = floatingModel.getBackgroundColor();
                    }
            }
            // 0x46 is model, adapter and init. With no model, a null adapter is passed on.
            if ((dirtyFlags & 0x46L) != 0) {
                    if (floatingModel != null) {
                        // read floatingModel.adapterHelper
                        floatingModelAdapterHelper = floatingModel.getAdapterHelper();
                    }
            }
            // 0x4a is model, layout manager and init. createLayoutManager is called again on every
            // pass that sets one of these bits, and the manager it returns is handed to the
            // RecyclerView.
            if ((dirtyFlags & 0x4aL) != 0) {
                    if (floatingModel != null) {
                        // read floatingModel.createLayoutManager()
                        floatingModelLayoutManager = floatingModel.createLayoutManager();
                    }
            }
        }
        if ((dirtyFlags & 0x52L) != 0) {

            this.fab.setVisibility(floatingModelFabVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Color 0 is used when no model is bound.
            FabColorUtils.setFabBackgroundColor(this.fab, floatingModelBackgroundColor);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            RecyclerViewBindings.setAdapter(this.mboundView1, floatingModelAdapterHelper);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            RecyclerViewBindings.setLayoutManager(this.mboundView1, floatingModelLayoutManager);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): uiState
        flag 1 (0x2L): floatingModel
        flag 2 (0x4L): floatingModel.adapterHelper
        flag 3 (0x8L): floatingModel.layoutManager
        flag 4 (0x10L): floatingModel.fabVisibility
        flag 5 (0x20L): floatingModel.backgroundColor
        flag 6 (0x40L): null
    flag mapping end*/
}
