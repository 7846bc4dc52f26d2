/*
 * Declares the message text, progress bar and bindable DownloadViewModel of a download progress
 * item. ProgressItemBinding implements setViewModel and fills the views from the model.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.DownloadViewModel;

public abstract class ProgressBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView messageView;

    @NonNull
    public final ProgressBar progressBar;

    @Bindable
    protected DownloadViewModel viewModel;

    /**
     * Only the two views are stored; the model field stays null until setViewModel runs.
     */
    protected ProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView messageView, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageView = messageView;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable DownloadViewModel viewModel);
}
