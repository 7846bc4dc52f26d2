/*
 * Holds typed references to a button layout's five views (an action view, a button, an icon, a
 * check box and a label) and one bindable ButtonViewModel. Subclasses supply the views and
 * implement setViewModel. getViewModel only returns what that setter has stored in the protected
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ui.common.ButtonViewModel;

public abstract class ButtonBaseBinding extends ViewDataBinding {

    @NonNull
    public final View actionView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView labelView;

    @Bindable
    protected ButtonViewModel viewModel;

    /**
     * The three leading arguments go straight to ViewDataBinding. The views arrive already
     * resolved and are kept as final, non-null references.
     */
    protected ButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View actionView, Button button, ImageView iconView, CheckBox checkBox,
            TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionView = actionView;
        this.button = button;
        this.iconView = iconView;
        this.checkBox = checkBox;
        this.labelView = labelView;
    }

    public abstract void setViewModel(@Nullable ButtonViewModel viewModel);

    public ButtonViewModel getViewModel() {
        return viewModel;
    }
}
