/*
 * Binds one hotspot row. Its root IllustrationItemLinearLayout and two TextViews are filled from
 * an observed HotspotViewModel. Click and press listeners are wired once in the constructor and
 * forward to whichever model is current at that moment. Any property change marks the row dirty,
 * and executeBindings rewrites all three views together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import binding.HotspotRowBinding;
import com.sysalio.driversguide.ui.home.illustration.HotspotViewModel;
import com.sysalio.driversguide.ui.home.illustration.IllustrationItemLinearLayout;

/**
 * Binds one hotspot row: its number and name, on the row background of its state. A tap opens the
 * hotspot and a press selects it.
 */
public class ListItemIllustrationEntryBindingImpl extends HotspotRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Root row view; besides clicks, it reports its press state through setOnPressedListener.
     */
    @NonNull
    private final IllustrationItemLinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Dirty bits: 0x1 viewModel, 0x2 a full rebind. Starts with every bit set.
     */
    private long mDirtyFlags = -1;

    public ListItemIllustrationEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root row, 1 the number text and 2 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListItemIllustrationEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the HotspotViewModel.
        super(bindingComponent, root, 1);
        this.mboundView0 = (IllustrationItemLinearLayout) bindings[0];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        // The listener reads mViewModel at click time, not at construction, so a reused row calls
        // its current model. With no model set, a tap does nothing.
        this.mboundView0.setOnClickListener(view -> {
            if (mViewModel != null) {
                mViewModel.openHotspot();
            }
        });
        // Press changes go to onSelectedChanged with the pressed flag and are ignored while no
        // model is set.
        this.mboundView0.setOnPressedListener(pressed -> {
            if (mViewModel != null) {
                mViewModel.onSelectedChanged(pressed);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough, because the mask in executeBindings, 0x3, contains it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 163 is accepted; any other id returns false.
        if (163 == variableId) {
            setViewModel((HotspotViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HotspotViewModel viewModel) {
        // Moves the slot 0 observer to the new model, so every one of its property changes reaches
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((HotspotViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Every change of the viewModel (number, hotspot, selection) re-reads what this layout shows.
     */
    private boolean onChangeViewModel(HotspotViewModel viewModel, int fieldId) {
        // fieldId is never checked, so a change to any property triggers a rebind; the method
        // always returns true.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change arriving during binding gets its own
            // pass.
            mDirtyFlags = 0;
        }
        HotspotViewModel viewModel = mViewModel;
        // 0x3 covers a new model, a property change or a full rebind; all three views are written
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model clears both texts and the background instead of leaving the previous
            // row's values.
            TextViewBindingAdapter.setText(this.mboundView1, viewModel != null ? viewModel.getDisplayNumber() : null);
            TextViewBindingAdapter.setText(this.mboundView2, viewModel != null ? viewModel.getHotspotName() : null);
            ViewBindingAdapter.setBackground(this.mboundView0, viewModel != null ? viewModel.getBackgroundDrawable() : null);
        }
    }
}
