/*
 * Binds the EditText of a merge layout to a DemoVehicleModel in both directions. From model to
 * view, setDemoModel observes the model at field 0 and dirties bit 0x1, and executeBindings writes
 * the model's VIN into the field and shows a message for a MetadataException. From view to model,
 * a TextWatcher added in the constructor writes each edit back through setVin. Because the layout
 * is a merge, the binding is built from an array of root views instead of a single root.
 */
package app.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.portal.BrandStrings;
import com.sysalio.driversguide.R;
import com.sysalio.driversguidecore.model.parser.metadata.MetadataException;
import vin.DemoVehicleModel;

/**
 * Binds view_vin_entry, a merge layout, to the VIN model of the new-manual screen.
 */
public class ViewVinEntryBindingImpl extends VinEntryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The field is found by id and lands at slot 0, the only slot of the one-entry bindings
        // array.
        sViewsWithIds.put(R.id.vin_entry, 0);
    }

    /**
     * Dirty bits: 0x1 demoModel, 0x2 a full rebind. Starts with every bit set.
     */
    private long mDirtyFlags = -1;

    public ViewVinEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }

    private ViewVinEntryBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the base class's root, while setRootTag(roots) tags every top-level
        // view with this binding.
        super(bindingComponent, roots[0], 1, (EditText) bindings[0]);
        setRootTag(roots);
        // two-way: what the user types is the model's VIN
        vinEntry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field is read at edit time, so edits made before a model is set, or after it
                // is set to null, are dropped.
                DemoVehicleModel demoModel = mDemoModel;
                // The trimmed comparison stops a loop: when executeBindings writes getVin into the
                // field, the watcher fires, finds the text equal and does not call setVin.
                // Example: with "ABC" stored, typing "ABC " stores nothing, while typing "ABD"
                // stores "ABD" as typed.
                if (demoModel != null && !s.toString().trim().equals(demoModel.getVin())) {
                    demoModel.setVin(s.toString());
                }
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit; the pass below still does nothing while no model is set.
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
        if (165 == variableId) {
            setDemoModel((DemoVehicleModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDemoModel(@Nullable DemoVehicleModel demoModel) {
        // Re-registering unhooks the previous model, so its changes no longer dirty this binding.
        updateRegistration(0, demoModel);
        this.mDemoModel = demoModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDemoModel((DemoVehicleModel) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object change (0) re-reads what this layout shows of the demoModel.
     */
    private boolean onChangeDemoModel(DemoVehicleModel demoModel, int fieldId) {
        // Only a whole-object change dirties the binding; single-property ids return false.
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
        DemoVehicleModel demoModel = mDemoModel;
        // A null model skips the branch, so the field's text and error are left as they were.
        if ((dirtyFlags & 0x3L) != 0 && demoModel != null) {
            TextViewBindingAdapter.setText(vinEntry, demoModel.getVin());
            Throwable error = demoModel.getError();
            // Only a MetadataException gives a message; any other error, or none, clears the error
            // on the field.
            vinEntry.setError(error instanceof MetadataException
                    ? BrandStrings.getMetadataErrorMessage(vinEntry.getContext(), (MetadataException) error) : null);
        }
    }
}
