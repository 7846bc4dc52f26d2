/*
 * Base binding for a download-status layout that exposes no views; subclasses keep the
 * DownloadViewModel in mModel and bind it when setModel is called.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.DownloadViewModel;

public abstract class AbstractStatusBinding extends ViewDataBinding {

    protected AbstractStatusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable DownloadViewModel model);

    @Nullable
    protected DownloadViewModel mModel;
}
