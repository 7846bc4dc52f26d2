/*
 * Fills fragment_account from a ProfileViewModel. It looks up ten views with mapBindings and
 * observes the model and its visibility field. On each rebind it writes the account id and names
 * to three text views and the visibility to the progress bar. Changes from the model or the field
 * set dirty bits, which executeBindings reads and clears to decide which views to update.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import app.account.viewmodel.ProfileViewModel;
import binding.AccountManagementBinding;
import com.sysalio.driversguide.R;

/**
 * Binds fragment_account to a ProfileViewModel; the rows are found by id. It shows the account's
 * e-mail address and names, and the progress while an edit is under way.
 */
public class FragmentAccountBindingImpl extends AccountManagementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with ids get fixed slots 1 to 5, which the constructor hands to the superclass;
        // slots 0 and 6 to 9 are the views this class binds itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headline_view, 1);
        sViewsWithIds.put(R.id.first_name_row, 2);
        sViewsWithIds.put(R.id.last_name_row, 3);
        sViewsWithIds.put(R.id.home_row, 4);
        sViewsWithIds.put(R.id.delete_account_view, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final ProgressBar mboundView9;
    /**
     * Dirty bits: 0x1 viewModel, 0x2 a full rebind, 0x4 viewModel.visibilityField. Starts with
     * every bit set.
     */
    private long mDirtyFlags = -1;

    public FragmentAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: 0 for the viewModel and 1 for its visibility
        // field.
        super(bindingComponent, root, 2, (TextView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Replaces the initial all-set flags with 0x2. Since 0x2 lies in both masks used by
        // executeBindings, the first pass re-reads every value.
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
        // Only variable id 163 is accepted; it is the id that setViewModel also reports through
        // notifyPropertyChanged. Any other id returns false.
        if (163 == variableId) {
            setViewModel((ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        // Registering the model as local field 0 makes its changes arrive in onFieldChange with id
        // 0, and a previous model is replaced in that slot.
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
                return onChangeViewModel((ProfileViewModel) object, fieldId);
            case 1:
                return onChangeViewModelVisibilityField((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object change (0) re-reads what this layout shows of the viewModel.
     */
    private boolean onChangeViewModel(ProfileViewModel viewModel, int fieldId) {
        // Only a whole-object change counts; a change to any single property returns false and
        // leaves the views as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibilityField(ObservableField visibilityField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together under the lock. A change that arrives
            // while binding sets new bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = mViewModel;
        String accountId = null;
        String firstName = null;
        String lastName = null;
        Integer visibility = null;
        // 0x3 covers a new viewModel or a full rebind, and only then are the three texts read;
        // with a null viewModel they stay null. The three fields themselves are not observed, so
        // their later changes show only after one of these bits is set.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            accountId = (String) viewModel.getAccountIdField().get();
            firstName = (String) viewModel.getFirstNameField().get();
            lastName = (String) viewModel.getLastNameField().get();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField visibilityField = viewModel != null ? viewModel.getVisibilityField() : null;
            // Re-registering on every pass moves the observation to the current model's field, or
            // drops it when there is no model.
            updateRegistration(1, visibilityField);
            visibility = visibilityField != null ? (Integer) visibilityField.get() : null;
        }
        // Example: flags of only 0x4 give 0x4 & 0x3 = 0 here, so the texts are left alone while
        // the progress bar is still updated.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView6.setText(accountId);
            this.mboundView7.setText(firstName);
            this.mboundView8.setText(lastName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null field or null value hides the progress bar.
            this.mboundView9.setVisibility(visibility != null ? visibility : View.GONE);
        }
    }
}
