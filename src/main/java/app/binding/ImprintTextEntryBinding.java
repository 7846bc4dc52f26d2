/*
 * Base binding for a text row of the imprint. It holds the TextViewModel in mViewModel, leaves
 * setViewModel to a subclass, and getViewModel returns whatever was last stored.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import imprint.TextViewModel;

/**
 * Binding of list_item_imprint_text: a text row of the imprint.
 */
public abstract class ImprintTextEntryBinding extends ViewDataBinding {

    @Nullable
    protected TextViewModel mViewModel;

    protected ImprintTextEntryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable TextViewModel viewModel);

    @Nullable
    public TextViewModel getViewModel() {
        // Null until a subclass has stored a model.
        return mViewModel;
    }
}
