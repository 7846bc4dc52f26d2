/*
 * Abstract data binding for one illustration hotspot row. It has no view references of its own,
 * only the HotspotViewModel. setViewModel, implemented by a subclass, stores the model in
 * mViewModel, and getViewModel returns it, null until set.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.sysalio.driversguide.ui.home.illustration.HotspotViewModel;

/**
 * Binding of list_item_illustration_entry: one hotspot row of an illustration.
 */
public abstract class HotspotRowBinding extends ViewDataBinding {

    @Nullable
    protected HotspotViewModel mViewModel;

    protected HotspotRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable HotspotViewModel viewModel);

    @Nullable
    public HotspotViewModel getViewModel() {
        return mViewModel;
    }
}
