/*
 * Binds a Toolbar's two TextViews to a TitleViewModel. The first shows the title; the second shows
 * the subtitle and takes the model's subtitle visibility. setModel observes the model as field 0,
 * sets dirty bit 0x1 and asks for a rebind, and onChangeModel sets the same bit for a whole-object
 * change or for properties 139, 130 and 131. executeBindings clears the flags under the lock and
 * rewrites all three view properties from a single read of mModel. With no model, both texts are
 * cleared and the subtitle is GONE.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.home.viewmodel.TitleViewModel;

/**
 * Binds view_toolbar to its TitleViewModel: title, subtitle and their colours.
 */
public class ViewToolbarBindingImpl extends ViewToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final Toolbar mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Dirty bits: 0x1 model, 0x2 a full rebind. Starts with every bit set.
     */
    private long mDirtyFlags = -1;

    public ViewToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots and no ids map: slot 0 is the Toolbar root and slots 1 and 2 are the
        // TextViews, found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the model, at slot 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (Toolbar) bindings[0];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit alone makes the next pass set everything, whatever 0x1 held.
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
        // Only id 143 is taken; any other id returns false.
        if (143 == variableId) {
            setModel((TitleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable TitleViewModel model) {
        // Re-registering on each set unhooks the previous model, so its later changes cannot dirty
        // this toolbar.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((TitleViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object change (0), or one of the properties 139, 130, 131 re-reads what this layout shows of the model.
     */
    private boolean onChangeModel(TitleViewModel model, int fieldId) {
        // Any other property id returns false and causes no rebind.
        if (fieldId == 0 || fieldId == 139 || fieldId == 130 || fieldId == 131) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleViewModel model = mModel;
        // Both bits lead to the same branch: 0x2 from invalidateAll and 0x1 from a property change
        // apply the same three writes.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, model != null ? model.getTitle() : null);
            TextViewBindingAdapter.setText(this.mboundView2, model != null ? model.getSubtitle() : null);
            // Visibility comes from the model, not from whether the subtitle text is empty.
            this.mboundView2.setVisibility(model != null ? model.getSubtitleVisibility() : View.GONE);
        }
    }
}
