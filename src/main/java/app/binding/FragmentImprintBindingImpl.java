/*
 * Fills a RecyclerView from a PreferencesViewModel, which supplies both the layout manager and the
 * adapter. The view model is registered as an observable at slot 0. A whole-object change it
 * reports comes back through onFieldChange, sets dirty bit 0x1 and schedules a rebind, just as a
 * new setPreferencesViewModel call does. executeBindings takes a snapshot of the bits, clears them
 * under the lock and rebuilds the list only while a view model is present.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import databinding.ImprintBinding;
import app.brand.strings.RecyclerViewBindings;
import ui.settings.PreferencesViewModel;

/**
 * Binds fragment_imprint to the PreferencesViewModel.
 */
public class FragmentImprintBindingImpl extends ImprintBinding {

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
    @NonNull
    private final RecyclerView mboundView1;
    /**
     * Dirty bits: 0x1 preferencesViewModel, 0x2 a full rebind. Starts with every bit set.
     */
    private long mDirtyFlags = -1;

    public FragmentImprintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped, the root frame at index 0 and the list at 1. Both are found by
        // binding tags, since no ids or includes are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentImprintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable slot, the one updateRegistration uses for the view model.
        super(bindingComponent, root, 1);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the bits to 0x2, so the first pass tries to fill the list. With no view model yet,
        // that pass does nothing.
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
        if (163 == variableId) {
            setPreferencesViewModel((PreferencesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPreferencesViewModel(@Nullable PreferencesViewModel preferencesViewModel) {
        // Moves the slot 0 listener from the previous view model to this one, or drops it when the
        // new value is null, so change events from the old model stop reaching this binding.
        updateRegistration(0, preferencesViewModel);
        this.mPreferencesViewModel = preferencesViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered slot. Any other id returns false, meaning no
                // rebind is needed.
                return onChangePreferencesViewModel((PreferencesViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object change (0) re-reads what this layout shows of the preferencesViewModel.
     */
    private boolean onChangePreferencesViewModel(PreferencesViewModel preferencesViewModel, int fieldId) {
        // Any other fieldId returns false and leaves the list as it is.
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
        PreferencesViewModel preferencesViewModel = mPreferencesViewModel;
        // The list is the view model's: a new view model brings a new adapter and layout manager.
        if ((dirtyFlags & 0x3L) != 0 && preferencesViewModel != null) {
            // With a null view model neither setter runs, so the list keeps whatever layout
            // manager and adapter it already had.
            RecyclerViewBindings.setLayoutManager(this.mboundView1, preferencesViewModel.createLayoutManager());
            RecyclerViewBindings.setAdapter(this.mboundView1, preferencesViewModel.createAdapter());
        }
    }
}
