/*
 * Keeps one list row's switch in step with a SwitchViewModel in both directions. setViewModel and
 * the model's own change notices both set dirty bit 0x1 and ask for a rebind. executeBindings then
 * takes and clears the flags under the lock and writes the title and checked state. The inverse
 * listener is attached only on a full rebind (bit 0x2) and carries the user's flips back to
 * whichever model is current.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import imprint.SwitchViewModel;

/**
 * Binds one imprint switch: its label (133) and checked state (132).
 */
public class ListItemImprintSwitchBindingImpl extends ImprintSwitchEntryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SwitchCompat mboundView1;
    /**
     * Writes a flip of the switch back through setChecked (two-way checked).
     */
    private final InverseBindingListener mboundView1androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            SwitchViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // Reads the mViewModel field when the flip happens rather than capturing it, so
                // after a later setViewModel flips go to the new model; with no model the flip is
                // dropped.
                viewModel.setChecked(mboundView1.isChecked());
            }
        }
    };
    /**
     * Dirty bits: 0x1 viewModel, 0x2 a full rebind. Starts with every bit set.
     */
    private long mDirtyFlags = -1;

    public ListItemImprintSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 2 bound views by their binding tags: index 0 is the root layout and index 1
        // the switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListItemImprintSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView1 = (SwitchCompat) bindings[1];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the listener is attached even before any model is set; with
        // a null model the switch shows no text and is unchecked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, replaces the starting -1 with only the full-rebind bit;
            // executeBindings tests 0x3, so the view model fields are still rewritten.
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
        // 163 is the id that setVariable maps to the viewModel variable; any other id returns
        // false and changes nothing.
        if (163 == variableId) {
            setViewModel((SwitchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SwitchViewModel viewModel) {
        // Swaps the property listener from the old model to the new one under local field 0, so
        // the new model's change notices reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding object itself that variable 163 changed.
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The constructor declares a single local field, so 0 is the only id that can arrive.
            case 0:
                return onChangeViewModel((SwitchViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object change (0), or one of the properties 132, 133 re-reads what this layout shows of the viewModel.
     */
    private boolean onChangeViewModel(SwitchViewModel viewModel, int fieldId) {
        if (fieldId == 0 || fieldId == 132 || fieldId == 133) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes the binding schedule a rebind; other property ids return false
            // and cause no work.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags together under the lock means a change that arrives
            // during this pass sets fresh bits and gets a pass of its own rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SwitchViewModel viewModel = mViewModel;
        // After setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so title and checked
        // state are rewritten; after invalidateAll, 0x2 passes the same test.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModel != null ? viewModel.getTitle() : null);
            // The adapter leaves the switch alone when its state already matches, so a model that
            // echoes the value from onChange does not start a loop.
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, viewModel != null && viewModel.isChecked());
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener object never changes, so it is attached only on a full rebind; a
            // 0x1-only pass gives 0x1 & 0x2 = 0 and leaves it in place.
            CompoundButtonBindingAdapter.setListeners(this.mboundView1, null, mboundView1androidCheckedAttrChanged);
        }
    }
}
