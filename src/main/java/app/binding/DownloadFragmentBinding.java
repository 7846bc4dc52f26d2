/*
 * Exposes the screen's included DetailBinding as a final field and declares one variable, the
 * app.download2 ManualDownloadViewModel. A subclass implements its setter, while this class only
 * returns the stored field.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.download2.ManualDownloadViewModel;

/**
 * Binding of fragment_new_owners_manual_fullscreen: the full-screen new-manual screen.
 */
public abstract class DownloadFragmentBinding extends ViewDataBinding {

    @NonNull
    public final DetailBinding detail;

    /**
     * Null until something stores a model here; nothing in this class does.
     */
    @Nullable
    protected ManualDownloadViewModel mViewModel;

    protected DownloadFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, DetailBinding detail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detail = detail;
    }

    public abstract void setViewModel(@Nullable ManualDownloadViewModel viewModel);

    @Nullable
    public ManualDownloadViewModel getViewModel() {
        return mViewModel;
    }
}
