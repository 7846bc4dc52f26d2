/*
 * Abstract base binding that exposes three text views and an action button, with static helpers
 * that inflate its layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TextsAndButtonBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final Button actionButton;

    protected TextsAndButtonBinding(Object component, View root, int i, TextView firstText, TextView secondText, TextView thirdText, Button actionButton) {
        super(component, root, i);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.actionButton = actionButton;
    }

    /**
     * Uses the app-wide default DataBindingComponent from DataBindingUtil.
     */
    public static TextsAndButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static TextsAndButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // Inflates the layout with the given resource id and casts the result; the cast throws
        // ClassCastException if that layout's binding is not a TextsAndButtonBinding.
        return (TextsAndButtonBinding) ViewDataBinding.inflateInternal(inflater, 2131558497, parent, attachToParent, component);
    }
}
