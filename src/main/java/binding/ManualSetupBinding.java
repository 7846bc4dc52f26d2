/*
 * Abstract data binding for the manual setup screen. It holds two RecyclerViews, set at
 * construction, and a ManualSetupProgress variable. The layout-specific subclass implements
 * setProgress; getProgress returns the stored mProgress, which is null until the first call.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import viewmodel.ManualSetupProgress;

/**
 * Binding of fragment_manual_setup: the two image lists of the manual setup screen.
 */
public abstract class ManualSetupBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView primaryList;

    /**
     * The second list is independent of primaryList; each needs its own adapter and layout
     * manager.
     */
    @NonNull
    public final RecyclerView secondaryList;

    @Nullable
    protected ManualSetupProgress mProgress;

    protected ManualSetupBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView primaryList, RecyclerView secondaryList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }

    public abstract void setProgress(@Nullable ManualSetupProgress progress);

    @Nullable
    public ManualSetupProgress getProgress() {
        return mProgress;
    }
}
