/*
 * Binds a ButtonViewModel to a layout holding a button and a checkbox. The model's observable text
 * becomes the checkbox label, its checked flag sets the checkbox state and its enabled flag sets
 * the button's enabled state; user toggles are written back into the checked flag. The model and
 * its three observables are registered under local fields 2, 1, 0 and 3, and recognised change
 * notifications set dirty bits through onFieldChange. executeBindings re-reads only the fields
 * whose bits are set and re-registers each observable it reads, so the callbacks follow the
 * current model.
 */
package app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sysalio.driversguide.R;
import ui.common.ButtonViewModel;

public class ToggleSettingsBinding extends ButtonBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These three views have ids but no bound expressions. Together with the root and the two
        // tagged views they fill the six slots of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.rightImage, 4);
        sViewsWithIds.put(R.id.subTitle, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Fires when the user changes the checkbox and writes its state into the model's checked
     * ObservableBoolean. If the model or that field is null, the change is dropped.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of checkBox.isChecked()
            boolean value = checkBox.isChecked();

            ButtonViewModel tmpViewModel = viewModel;

            if (tmpViewModel != null) {

                // Property: viewModel.getChecked()
                ObservableBoolean tmpChecked = tmpViewModel.getChecked();

                if (tmpChecked != null) {

                    // Set value
                    tmpChecked.set(value);
                }
            }
        }
    };

    /**
     * Bits are 1 text, 2 checked, 4 view model, 8 enabled and 16 full refresh. The initial
     * all-ones value is overwritten by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public ToggleSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int id, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 163 is accepted; any other id returns false.
        if (163 == id) {
            setViewModel((ButtonViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ButtonViewModel ViewModel) {
        // Update registered changed callbacks
        updateRegistration(2, ViewModel);

        this.viewModel = ViewModel;

        synchronized (this) {
            // Bit 4 appears in all three read masks, so a new model makes executeBindings re-read
            // text, checked and enabled.
            this.dirtyFlags |= 4L;
        }

        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone selects every block in executeBindings, including reattaching the
            // inverse listener.
            this.dirtyFlags = 16L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    private ToggleSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Local field count 4 covers the model and its three observables. Slots are 0 root, 1
        // checkbox, 2 button, 3 subtitle, 4 right image and 5 separator.
        super(bindingComponent, root, 4, (View) bindings[5], (Button) bindings[2], (ImageView) bindings[4], (CheckBox) bindings[1], (TextView) bindings[3]);

        this.button.setTag(null);

        this.checkBox.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field ids match the updateRegistration calls: 0 text, 1 checked, 2 view model, 3
        // enabled.
        switch (localFieldId) {
            case 0:
                return onTextChange((ObservableField) object, fieldId);
            case 1:
                return onCheckedChange((ObservableBoolean) object, fieldId);
            case 2:
                return onViewModelChange((ButtonViewModel) object, fieldId);
            case 3:
                return onEnabledChange((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    // Field id 0 means the whole object changed; the others are the view model's bindable properties
    private boolean onViewModelChange(@Nullable ButtonViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 108) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 109) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChange(@Nullable ObservableBoolean object, int fieldId) {
        // Each observable handler reacts only to fieldId 0, a change of its whole value, and sets
        // its single bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onCheckedChange(@Nullable ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTextChange(@Nullable ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean checked = false;
        boolean enabled = false;
        Spanned text = null;

        // The bits are read and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // ViewModel binding
        ButtonViewModel viewModel = this.viewModel;

        if ((dirtyFlags & (31L)) != 0L) {
            // viewModel.getChecked()
            ObservableBoolean checkedField = null;
            // viewModel.getText()
            ObservableField textField = null;
            // viewModel.getEnabled()
            ObservableBoolean enabledField = null;

            // Mask 22 is bits 16, 4 and 2. For example, when the checked observable fires the
            // flags become 2; 2 & 22 is nonzero, while 2 & 21 and 2 & 28 are 0, so only the
            // checkbox state is re-read and set.
            if ((dirtyFlags & (22L)) != 0L) {

                if (viewModel != null) {
                    checkedField = viewModel.getChecked();
                }

                // Re-registering points the local field 1 observer at the current model's field,
                // or drops it when the model or the field is null.
                updateRegistration(1, checkedField);

                if (checkedField != null) {
                    checked = checkedField.get();
                }
            }

            if ((dirtyFlags & (21L)) != 0L) {

                if (viewModel != null) {
                    textField = viewModel.getText();
                }

                updateRegistration(0, textField);

                if (textField != null) {
                    // The stored value must be a Spanned, or this cast throws. With no field, the
                    // label becomes null.
                    text = (Spanned) textField.get();
                }
            }

            // Mask 28 is bits 16, 8 and 4. enabled stays false when there is no model, which
            // leaves the button disabled.
            if ((dirtyFlags & (28L)) != 0L) {

                if (viewModel != null) {
                    enabledField = viewModel.getEnabled();
                }

                updateRegistration(3, enabledField);

                if (enabledField != null) {
                    enabled = enabledField.get();
                }
            }
        }

        // CheckBox setChecked
        if ((dirtyFlags & (22L)) != 0L) {
            {
                CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
            }
        }

        // CompoundButton setListeners
        if ((dirtyFlags & (16L)) != 0L) {
            {
                CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
            }
        }

        // Button setEnabled
        if ((dirtyFlags & (28L)) != 0L) {
            {
                this.button.setEnabled(enabled);
            }
        }

        // CheckBox setText
        if ((dirtyFlags & (21L)) != 0L) {
            {
                // The bound text goes to the checkbox label, not to the button.
                TextViewBindingAdapter.setText(this.checkBox, text);
            }
        }
    }
}
