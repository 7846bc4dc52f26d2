/*
 * Base binding for a panel with a title TextView, holding a nullable ManualViewModel that
 * subclasses register, store and bind through setModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.ManualViewModel;

public abstract class AbstractTitleBinding extends ViewDataBinding {

    /**
     * The subclass fills this from its view-mapping array, and it is exposed so callers can reach
     * it directly.
     */
    @NonNull
    public final TextView titleView;

    protected AbstractTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setModel(@Nullable ManualViewModel model);

    @Nullable
    protected ManualViewModel mModel;
}
