/*
 * Abstract base for the feedback screen binding: it keeps the rating and toolbar includes as
 * public fields and stores the detail and status models that subclasses set through the two
 * abstract setters.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feedback.FeedbackViewModel;
import app.home.viewmodel.TitleViewModel;

public abstract class MainContentBinding extends ViewDataBinding {
    public final AbstractSeekBarBinding feedbackRating;

    public final ViewToolbarBinding toolbar;
    protected TitleViewModel detailModel;
    protected FeedbackViewModel statusModel;

    protected MainContentBinding(Object component, View root, int i, AbstractSeekBarBinding feedbackRating, ViewToolbarBinding toolbar) {
        super(component, root, i);
        this.feedbackRating = feedbackRating;
        this.toolbar = toolbar;
    }

    public abstract void setDetailModel(TitleViewModel detailModel);

    public abstract void setStatusModel(FeedbackViewModel statusModel);
}
