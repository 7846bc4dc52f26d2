/*
 * Declares a layout that wraps an included toolbar binding in a container, plus one bindable
 * TitleViewModel slot that a subclass sets through setModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.TitleViewModel;

public abstract class AbstractToolbarBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    /**
     * A nested binding object, not a view, so its lifecycle and rebinds must be forwarded by the
     * subclass.
     */
    @NonNull
    public final ViewToolbarBinding toolbar;
    @Bindable
    protected TitleViewModel model;

    protected AbstractToolbarBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final FrameLayout container,
            final ViewToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
    }

    public abstract void setModel(@Nullable final TitleViewModel Model);

    /**
     * Returns the last model assigned by setModel, or null before any assignment.
     */
    @Nullable
    public TitleViewModel getModel() {
        return model;
    }
}
