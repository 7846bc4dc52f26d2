/*
 * Binds the fullscreen frame around an included view_new_owners_manual and passes this binding's
 * ManualDownloadViewModel down to it as the vehicleModel. The include, held as detail, is
 * registered as a child, and invalidation, pending checks and the lifecycle owner are all
 * forwarded to it. The view model is observed at slot 0. A new value or a whole-object change sets
 * bit 0x1, and executeBindings pushes the model to detail and then runs detail's pending work
 * straight away.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.download2.ManualDownloadViewModel;
import com.sysalio.driversguide.R;

/**
 * Binds fragment_new_owners_manual_fullscreen and hands its ManualDownloadViewModel on to the included view_new_owners_manual.
 */
public class FragmentNewOwnersManualFullscreenBindingImpl extends DownloadFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The include sits under root index 0 and takes binding index 1. IncludedLayouts(2) sizes
        // the table for the root and that include.
        sIncludes.setIncludes(0, new String[]{"view_new_owners_manual"}, new int[]{1}, new int[]{R.layout.view_new_owners_manual});
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Dirty bits: 0x1 viewModel, 0x2 a full rebind. Starts with every bit set.
     */
    private long mDirtyFlags = -1;

    public FragmentNewOwnersManualFullscreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentNewOwnersManualFullscreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the include's own binding object and becomes detail. The 1 is the single
        // observable slot for the view model.
        super(bindingComponent, root, 1, (DetailBinding) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes detail a child, so its rebind requests are routed through this binding.
        setContainedBinding(this.detail);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // detail is invalidated too, so a full rebind also refreshes everything the include shows.
        detail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work while detail has any, even if this binding is clean.
        if (detail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (163 == variableId) {
            setViewModel((ManualDownloadViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ManualDownloadViewModel viewModel) {
        // Moves the slot 0 listener to the new view model, or removes it for null.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // detail gets the same owner, so both bindings observe under one lifecycle.
        detail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ManualDownloadViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object change (0) re-reads what this layout shows of the viewModel.
     */
    private boolean onChangeViewModel(ManualDownloadViewModel viewModel, int fieldId) {
        // Other fieldIds return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManualDownloadViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, after setViewModel, 0x1 & 0x3 = 0x1, so the new model, possibly null,
            // is passed to detail.
            this.detail.setVehicleModel(viewModel);
        }
        // Always called, so detail's own dirty state is flushed in this pass whether or not the
        // parent's bits were set.
        executeBindingsOn(detail);
    }
}
