/*
 * Shows a full-size frame while the SearchEntryViewModel stored as pdfViewModel reports active,
 * and hides it otherwise. A tap on the frame calls deactivate. The model is observed under local
 * field 0, but only a whole-object change notice (id 0) marks it dirty. Replacing the model or
 * calling invalidateAll are the other ways to make executeBindings re-read isActive.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.home.viewmodel.SearchEntryViewModel;

/**
 * Binds view_fab_scrim, the scrim behind the open search buttons: shown while the search is active.
 */
public class ViewFabScrimBindingImpl extends SetterBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Dirty bits: 0x1 pdfViewModel, 0x2 a full rebind. Starts with every bit set.
     */
    private long mDirtyFlags = -1;

    public ViewFabScrimBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the single tagged view, the root frame, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ViewFabScrimBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first full pass sees no model, so the scrim starts GONE and not clickable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is kept; the 0x3 mask in executeBindings still picks it up.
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
        // 52 is the id this binding maps to pdfViewModel; any other id returns false.
        if (52 == variableId) {
            setPdfViewModel((SearchEntryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPdfViewModel(@Nullable SearchEntryViewModel pdfViewModel) {
        // Moves the observer from the old model to the new one under local field 0 before storing
        // the field.
        updateRegistration(0, pdfViewModel);
        this.pdfViewModel = pdfViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 52 changed.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePdfViewModel((SearchEntryViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object change (0) re-reads what this layout shows of the pdfViewModel.
     */
    private boolean onChangePdfViewModel(SearchEntryViewModel pdfViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // True schedules a rebind; a notice for any specific property id returns false, so the
            // scrim is not re-read for it.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing together under the lock keeps changes that arrive during the
            // pass for a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchEntryViewModel pdfViewModel = this.pdfViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // An active model gives VISIBLE; an inactive model or no model gives GONE.
            this.mboundView0.setVisibility(pdfViewModel != null && pdfViewModel.isActive() ? View.VISIBLE : View.GONE);
            // The click calls deactivate on the model captured in this pass; with no model the
            // frame gets no listener and is set not clickable.
            ViewBindingAdapter.setOnClick(this.mboundView0, pdfViewModel != null ? v -> pdfViewModel.deactivate() : null, pdfViewModel != null);
        }
    }
}
