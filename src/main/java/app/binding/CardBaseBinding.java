/*
 * Keeps references to a card layout's two icons, title and container, and declares two bindable
 * inputs: a text and a drawable. Subclasses implement both setters. No getters are declared, so
 * the values are readable only within the package or from subclasses.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ConstraintLayout container;

    @Bindable
    protected String text;

    @Bindable
    protected Drawable drawable;

    /**
     * Only the views are set here; text and drawable stay null until a subclass setter runs.
     */
    protected CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView leftIcon, ImageView rightIcon, TextView titleView,
            ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleView = titleView;
        this.container = container;
    }

    public abstract void setText(@Nullable String text);

    public abstract void setDrawable(@Nullable Drawable drawable);
}
