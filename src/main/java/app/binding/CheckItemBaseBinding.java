/*
 * Declares the views of a checkable list row (check box, image, title and subtitle) and its
 * bindable ManualItemViewModel. CheckItemBinding extends it and fills these views from the model's
 * observable fields during a rebind. getViewModel returns whatever setViewModel last stored.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.vehicleselection.ManualItemViewModel;

public abstract class CheckItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @Bindable
    protected ManualItemViewModel viewModel;

    /**
     * The views come already resolved from the subclass, which picks each one out of its mapped
     * bindings array by slot.
     */
    protected CheckItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkBox, ImageView imageView, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(@Nullable ManualItemViewModel viewModel);

    public ManualItemViewModel getViewModel() {
        return viewModel;
    }
}
