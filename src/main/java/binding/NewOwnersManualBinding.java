/*
 * Abstract data binding for the new-manual screen. It holds the included VIN entry and a
 * ManualDownloadViewModel variable. getViewModel returns the model stored by the subclass's
 * setViewModel, null until set.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.binding.DetailBinding;
import app.download2.ManualDownloadViewModel;

/**
 * Binding of fragment_new_owners_manual: the new-manual screen around the included VIN entry.
 */
public abstract class NewOwnersManualBinding extends ViewDataBinding {

    /**
     * The included VIN entry layout as its own binding; its views are reached through it.
     */
    @NonNull
    public final DetailBinding includeVin;

    @Nullable
    protected ManualDownloadViewModel mViewModel;

    protected NewOwnersManualBinding(Object _bindingComponent, View _root, int _localFieldCount, DetailBinding includeVin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeVin = includeVin;
    }

    public abstract void setViewModel(@Nullable ManualDownloadViewModel viewModel);

    @Nullable
    public ManualDownloadViewModel getViewModel() {
        return mViewModel;
    }
}
