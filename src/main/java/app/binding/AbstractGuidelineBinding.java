/*
 * Base binding for a loading-state row. It holds the guideline, icon, progress bar and title views
 * found in the layout, plus a nullable LoadingStateViewModel that subclasses store and bind
 * through setModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.LoadingStateViewModel;

public abstract class AbstractGuidelineBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView title;

    /**
     * The subclass's view mapping resolves these views before this constructor runs; here they are
     * only kept, never looked up.
     */
    protected AbstractGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideline, ImageView icon, ProgressBar progress, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.icon = icon;
        this.progress = progress;
        this.title = title;
    }

    public abstract void setModel(@Nullable LoadingStateViewModel model);

    @Nullable
    protected LoadingStateViewModel mModel;
}
