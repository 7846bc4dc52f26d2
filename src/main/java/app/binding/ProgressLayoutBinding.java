/*
 * Declares the image and progress bar of an update-status layout and its ManualUpdateDataModel
 * variable. Subclasses implement setViewModel. setDataModel only forwards to it, so both names
 * store the same value and trigger the same binding work.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vehicle.manual.ManualUpdateDataModel;

/**
 * Binding of view_manual_update_status (a merge layout): the update progress of a garage card.
 * The card hands its update data on as the data model.
 */
public abstract class ProgressLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Stored by the subclass's setViewModel, which setDataModel also reaches.
     */
    @Nullable
    protected ManualUpdateDataModel mViewModel;

    protected ProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image,
            ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable ManualUpdateDataModel viewModel);

    /** The view model under the name the garage card uses. */
    public void setDataModel(@Nullable ManualUpdateDataModel dataModel) {
        setViewModel(dataModel);
    }
}
