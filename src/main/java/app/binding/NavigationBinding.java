/*
 * Declares the bound views of a screen with a title and a back button, plus the
 * PreferencesViewModel variable. Concrete subclasses implement setViewModel and store the model in
 * mViewModel, which getViewModel returns.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import ui.settings.PreferencesViewModel;

/**
 * Binding of fragment_imprint_card: a title with a back button.
 */
public abstract class NavigationBinding extends ViewDataBinding {

    @NonNull
    public final View title;

    @NonNull
    public final View backButton;

    /**
     * Written by the subclass's setViewModel; null until one is set.
     */
    @Nullable
    protected PreferencesViewModel mViewModel;

    protected NavigationBinding(Object _bindingComponent, View _root, int _localFieldCount, View title, View backButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.backButton = backButton;
    }

    public abstract void setViewModel(@Nullable PreferencesViewModel viewModel);

    @Nullable
    public PreferencesViewModel getViewModel() {
        return mViewModel;
    }
}
