/*
 * Abstract data-binding base for the imprint layout. Subclasses implement setPreferencesViewModel.
 * The getter returns the protected field, so it reflects only what a subclass has stored there
 * (null until then).
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import ui.settings.PreferencesViewModel;

/**
 * Binding of fragment_imprint, the imprint screen.
 */
public abstract class ImprintBinding extends ViewDataBinding {

    @Nullable
    protected PreferencesViewModel mPreferencesViewModel;

    /**
     * Passes the binding component, root view and observed-field count straight to
     * ViewDataBinding.
     */
    protected ImprintBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPreferencesViewModel(@Nullable PreferencesViewModel preferencesViewModel);

    @Nullable
    public PreferencesViewModel getPreferencesViewModel() {
        return mPreferencesViewModel;
    }
}
