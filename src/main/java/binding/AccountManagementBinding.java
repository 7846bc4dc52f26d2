/*
 * Data binding base for the account screen layout. It holds the views the layout gives ids to and
 * the bound ProfileViewModel. setViewModel is abstract and implemented by the layout-specific
 * subclass, which stores the model in mViewModel. getViewModel only returns that field, so it is
 * null until a model is set.
 */
package binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.account.viewmodel.ProfileViewModel;

/**
 * Binding of fragment_account: the profile rows of the account screen.
 */
public abstract class AccountManagementBinding extends ViewDataBinding {

    @NonNull
    public final TextView headlineView;

    @NonNull
    public final View firstNameRow;

    @NonNull
    public final View lastNameRow;

    @NonNull
    public final View homeRow;

    @NonNull
    public final TextView deleteAccountView;

    @Nullable
    protected ProfileViewModel mViewModel;

    /**
     * The view references are fixed at construction and stay the same for the binding's lifetime.
     */
    protected AccountManagementBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView headlineView, View firstNameRow, View lastNameRow, View homeRow, TextView deleteAccountView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headlineView = headlineView;
        this.firstNameRow = firstNameRow;
        this.lastNameRow = lastNameRow;
        this.homeRow = homeRow;
        this.deleteAccountView = deleteAccountView;
    }

    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

    @Nullable
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }
}
