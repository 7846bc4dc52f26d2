/*
 * Binds a disclaimer screen made of an included content layout inside a scroll view, a checkbox
 * kept in two-way sync with a ToggleViewModel, and a frame container. setDataModel and
 * setToggleViewModel each store their model, register it for change callbacks under local fields 0
 * and 1, and set a dirty bit; onFieldChange turns later property notifications into further bits.
 * executeBindings updates the checkbox, attaches the inverse listener on a full refresh, hands the
 * data model to the included binding and then runs that binding's pending work. The lifecycle
 * owner and invalidation are forwarded to the included binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.sysalio.driversguide.R;
import app.disclaimer.ToggleViewModel;
import app.home.viewmodel.ManualViewModel;

public class LegalDisclaimerBinding extends CheckBoxFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 1, the ScrollView, includes one layout whose binding lands in slot 3 of the
        // five-entry bindings array.
        sIncludes.setIncludes(1, new String[]{"view_legal_disclaimer_content"}, new int[]{3}, new int[]{R.layout.view_legal_disclaimer_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 4);
    }

    private final AbstractTitleBinding disclaimerBinding;
    private final LinearLayout rootLayout;

    /**
     * Runs when the user toggles the checkbox and copies its state into the toggle view model; if
     * no model is set, the change is dropped.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of checkBox.isChecked()
            boolean value = checkBox.isChecked();

            ToggleViewModel tmpToggleViewModel = LegalDisclaimerBinding.this.toggleViewModel;

            if (tmpToggleViewModel != null) {
                // Set value
                tmpToggleViewModel.setChecked(value);
            }
        }
    };
    private final ScrollView scrollView;

    private long dirtyFlags = -1L;

    public LegalDisclaimerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int id, @Nullable Object variable) {
        boolean variableSet;
        // Ids 90 and 163 go to the typed setters; any other id returns false.
        if (90 == id) {
            setDataModel((ManualViewModel) variable);
            variableSet = true;
        } else if (163 == id) {
            setToggleViewModel((ToggleViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding lets the included binding observe LiveData under the same lifecycle as this
        // binding.
        this.disclaimerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setDataModel(@Nullable ManualViewModel DataModel) {
        // Update registered changed callbacks
        updateRegistration(0, DataModel);

        this.dataModel = DataModel;

        synchronized (this) {
            // Bit 1 records a new data model. Bits 2, 4 and 8 stand for a new toggle model, a
            // changed checked property and a full refresh.
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    public void setToggleViewModel(@Nullable ToggleViewModel ViewModel) {
        // Update registered changed callbacks
        updateRegistration(1, ViewModel);

        this.toggleViewModel = ViewModel;

        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full refresh is bit 8. The included binding is invalidated too, so both rebind
            // everything.
            this.dirtyFlags = 8L;
        }

        this.disclaimerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L)
                return true;
        }

        // Pending work in the included binding also counts, because executeBindings runs it.
        if (this.disclaimerBinding.hasPendingBindings())
            return true;

        return false;
    }

    private LegalDisclaimerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Local field count 2 matches the two registrations made by the setters. Slots are 0 root
        // layout, 1 scroll view, 2 checkbox, 3 included binding and 4 container.
        super(bindingComponent, root, 2, (CheckBox) bindings[2], (FrameLayout) bindings[4]);

        this.checkBox.setTag(null);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);

        this.disclaimerBinding = (AbstractTitleBinding) bindings[3];
        // Marking the included binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.disclaimerBinding);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDataModelChange((ManualViewModel) object, fieldId);
            case 1:
                return onToggleChange((ToggleViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onDataModelChange(@Nullable ManualViewModel object, int fieldId) {
        // Only a whole-object notification marks the data model dirty; any other property id
        // returns false and sets no bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    // Field id 0 means the whole object changed; 39 is its checked property
    private boolean onToggleChange(ToggleViewModel object, int fieldId) {
        // A new object sets bit 2 and a checked change sets bit 4; executeBindings re-reads the
        // checked state for either.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ManualViewModel dataModel;
        ToggleViewModel toggleViewModel;
        boolean checked = false;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        dataModel = this.dataModel;

        toggleViewModel = this.toggleViewModel;
        // Mask 14 is bits 2, 4 and 8. If only the checked property fired, the flags are 4, so the
        // checkbox is updated, while 4 & 8 and 4 & 9 are 0 and the listener and the included model
        // are left alone. checked stays false when no toggle model is set.
        if ((dirtyFlags & (14L)) != 0L)
            if (toggleViewModel != null)
                // Property: toggleViewModel.isChecked()
                checked = toggleViewModel.isChecked();

        // CheckBox setChecked
        if ((dirtyFlags & (14L)) != 0L)
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);

        // CompoundButton setListeners
        if ((dirtyFlags & (8L)) != 0L)
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);

        // Mask 9 is the data-model bit plus the full-refresh bit.
        if ((dirtyFlags & (9L)) != 0L)
            this.disclaimerBinding.setModel(dataModel);

        // Runs on every pass so that pending changes inside the included binding are applied in
        // the same pass.
        ViewDataBinding.executeBindingsOn(this.disclaimerBinding);
    }
}
