/*
 * Base binding for a layout whose root is a FrameLayout. It exposes that frame and holds a
 * nullable LoginViewModel, which subclasses store through setModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;

public abstract class AbstractFrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;

    /**
     * Holds the model last passed to setModel and is null until a subclass assigns it.
     */
    @Nullable
    protected LoginViewModel mModel;

    protected AbstractFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
    }

    public abstract void setModel(@Nullable LoginViewModel model);
}
