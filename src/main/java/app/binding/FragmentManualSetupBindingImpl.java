/*
 * Keeps a ManualSetupProgress as a variable and hands two RecyclerViews, found by id, to
 * ManualSetupBinding. setProgress stores the value, sets dirty bit 0x1, notifies listeners of
 * variable 110 and schedules a rebind. The progress is not registered as an observable, so changes
 * inside it never reach onFieldChange. executeBindings takes a snapshot of the bits, clears them
 * under the lock and sets no view values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import binding.ManualSetupBinding;
import com.sysalio.driversguide.R;
import viewmodel.ManualSetupProgress;

/**
 * Binds fragment_manual_setup to its ManualSetupProgress; the lists are found by id.
 */
public class FragmentManualSetupBindingImpl extends ManualSetupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // primary_list takes index 1 and secondary_list index 2, matching the casts passed to the
        // superclass. The root takes index 0 of the three-element array.
        sViewsWithIds.put(R.id.primary_list, 1);
        sViewsWithIds.put(R.id.secondary_list, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: 0x1 progress, 0x2 a full rebind. Starts with every bit set.
     */
    private long mDirtyFlags = -1;

    public FragmentManualSetupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentManualSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since progress is stored without registration.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (RecyclerView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the bits to 0x2 so one pass is scheduled even before progress is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 110 is the only one accepted. Others return false and are ignored.
        if (110 == variableId) {
            setProgress((ManualSetupProgress) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProgress(@Nullable ManualSetupProgress progress) {
        this.mProgress = progress;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManualSetupProgress progress = mProgress;
    }
}
