/*
 * Binds a DownloadViewModel to a frame layout that contains one included progress layout, and
 * forwards the model into that included binding. setModel registers the model for change callbacks
 * and sets dirty bit 0x1; a whole-object change reported through onFieldChange sets the same bit,
 * and invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock, hands the
 * model to the included ProgressBaseBinding when either bit is set, then runs that child's pending
 * bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.home.viewmodel.DownloadViewModel;

public class DownloadStatusBinding extends AbstractStatusBinding {

    /**
     * Three views are mapped; the include entry places the view_download_status layout inside view
     * index 1 and stores its binding at index 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout frame;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final ProgressBaseBinding mboundView10;
    /**
     * Starts at -1 (all bits set), so work is pending even before the constructor's invalidateAll.
     * Bit 0x1 means the model changed and 0x2 means a full rebind.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes.setIncludes(1, new String[]{"view_download_status"},
                new int[]{2},
                new int[]{2131558610});
    }

    public DownloadStatusBinding(@Nullable DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private DownloadStatusBinding(@Nullable DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 1);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ProgressBaseBinding) bindings[2];
        // Marking the include as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.mboundView10);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The include is checked as well, because it can have its own pending work while this
        // binding's flags are clear.
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(@Nullable DownloadViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (163 == variableId) {
            setModel((DownloadViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelModel((DownloadViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a whole-object change, marks the binding dirty; other ids return false and
     * schedule no rebind.
     */
    private boolean onModelModel(DownloadViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DownloadViewModel Model = mModel;
        // 0x3 covers both the model bit and the full-rebind bit, so the include receives the
        // model, or null if none was set, on the first bind.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView10.setViewModel(Model);
        }
        executeBindingsOn(mboundView10);
    }
}
