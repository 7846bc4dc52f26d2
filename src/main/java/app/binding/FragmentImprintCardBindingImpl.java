/*
 * Binds a card layout whose back button and title are found by id and handed to NavigationBinding,
 * while the list below them is filled from a PreferencesViewModel. The view model is observed at
 * slot 0. A new value or a whole-object change sets dirty bit 0x1 and schedules a rebind.
 * executeBindings takes a snapshot of the bits, clears them under the lock and, while a view model
 * exists, gives the list a fresh layout manager and adapter from it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.sysalio.driversguide.R;
import app.brand.strings.RecyclerViewBindings;
import ui.settings.PreferencesViewModel;

/**
 * Binds fragment_imprint_card to the PreferencesViewModel.
 */
public class FragmentImprintCardBindingImpl extends NavigationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // back_button takes index 1 and title index 2, matching the casts passed to the
        // superclass. The list at index 3 and the root at 0 have no entries here and are found by
        // tag.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView3;
    /**
     * Dirty bits: 0x1 viewModel, 0x2 a full rebind. Starts with every bit set.
     */
    private long mDirtyFlags = -1;

    public FragmentImprintCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots in all: root, back button, title and list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentImprintCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title TextView and back ImageView go to the base class as typed fields. The 1 is the
        // single observable slot used for the view model.
        super(bindingComponent, root, 1, (TextView) bindings[2], (ImageView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets the bits to 0x2 so the first pass runs. It fills the list only if a view model is
        // already present.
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
            setViewModel((PreferencesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PreferencesViewModel viewModel) {
        // Moves the slot 0 listener to the new view model, or removes it for null, so the old
        // model's change events no longer mark this binding dirty.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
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
                // Only slot 0 is registered. Other slots return false and cause no rebind.
                return onChangeViewModel((PreferencesViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object change (0) re-reads what this layout shows of the viewModel.
     */
    private boolean onChangeViewModel(PreferencesViewModel viewModel, int fieldId) {
        // Other fieldIds return false, so the list is not rebuilt for them.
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
        PreferencesViewModel viewModel = mViewModel;
        // The list is the view model's: a new view model brings a new adapter and layout manager.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // Example: dirtyFlags 0x1 after setViewModel gives 0x1 & 0x3 = 0x1, so both setters
            // run. A null view model skips them and the list keeps its previous adapter.
            RecyclerViewBindings.setLayoutManager(this.mboundView3, viewModel.createLayoutManager());
            RecyclerViewBindings.setAdapter(this.mboundView3, viewModel.createAdapter());
        }
    }
}
