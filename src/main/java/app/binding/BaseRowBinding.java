/*
 * Declares the binding's single FeedbackViewModel variable, kept in a protected field that this
 * class only reads.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.feedback.FeedbackViewModel;

/**
 * Binding of view_feedback_confirmation: the message and button shown after a rating. The
 * feedback screen hands its model on as the status model.
 */
public abstract class BaseRowBinding extends ViewDataBinding {

    @Nullable
    protected FeedbackViewModel item;

    protected BaseRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable FeedbackViewModel item);

    @Nullable
    public FeedbackViewModel getItem() {
        return item;
    }

    /** The item under the name the feedback screen uses. */
    public void setStatusModel(@Nullable FeedbackViewModel statusModel) {
        // Delegates to setItem, so both names set the same variable and trigger the same subclass
        // behavior; there is no separate status field.
        setItem(statusModel);
    }
}
