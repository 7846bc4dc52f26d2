/*
 * Shows one search result row from a SearchResultViewModel: its title, an image whose visibility
 * the model decides, and a click handler on the whole row. setViewModel and the model's change
 * notices (ids 0 and 139) set bit 0x1, and invalidateAll sets 0x2. executeBindings rewrites all
 * three from whatever model is current when either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import binding.ImageTitleBaseBinding;
import search.SearchResultViewModel;

/**
 * Binds one search result row: its title, the video mark of an animation; a tap opens the result.
 */
public class ListItemSearchItemBindingImpl extends ImageTitleBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    /**
     * Dirty bits: 0x1 viewModel, 0x2 a full rebind. Starts with every bit set.
     */
    private long mDirtyFlags = -1;

    public ListItemSearchItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 3 tagged views: index 0 root, 1 title, 2 image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListItemSearchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The first full pass binds a null model: empty title, hidden image and a row that cannot
        // be clicked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the starting -1 with the full-rebind bit only; the 0x3 mask still triggers
            // the pass.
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
        // 163 is the only id this binding accepts; it routes to setViewModel.
        if (163 == variableId) {
            setViewModel((SearchResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchResultViewModel viewModel) {
        // Moves the change listener from the previous model to this one under local field 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding object that variable 163 changed.
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SearchResultViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object change (0), or one of the properties 139 re-reads what this layout shows of the viewModel.
     */
    private boolean onChangeViewModel(SearchResultViewModel viewModel, int fieldId) {
        if (fieldId == 0 || fieldId == 139) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // True makes the binding schedule a rebind; other ids return false.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and cleared in one locked step so that a change arriving mid-pass
            // sets new bits instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchResultViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModel != null ? viewModel.getTitle() : null);
            // With no model the image is GONE; otherwise the model's getVisibility value is used
            // as is.
            this.mboundView2.setVisibility(viewModel != null ? viewModel.getVisibility() : View.GONE);
            // The lambda captures this pass's local viewModel, so a tap opens that model's item.
            // setOnClick also sets clickable to viewModel != null, so a row without a model
            // ignores taps.
            ViewBindingAdapter.setOnClick(this.mboundView0, viewModel != null ? v -> viewModel.openCurrentItem() : null, viewModel != null);
        }
    }
}
