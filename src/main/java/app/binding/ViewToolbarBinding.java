/*
 * Base of the toolbar binding. It holds the bound TitleViewModel and leaves setting it to the
 * subclass, which also registers the model for change tracking.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.home.viewmodel.TitleViewModel;

/**
 * Binding of view_toolbar: the title and subtitle of a screen.
 */
public abstract class ViewToolbarBinding extends ViewDataBinding {

    @Nullable
    protected TitleViewModel mModel;

    protected ViewToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable TitleViewModel model);

    @Nullable
    public TitleViewModel getModel() {
        return mModel;
    }

    /** The same variable under the name some hosts use. */
    public void setDetailModel(@Nullable TitleViewModel model) {
        // Delegates, so both names write the same field and the same registration.
        setModel(model);
    }
}
