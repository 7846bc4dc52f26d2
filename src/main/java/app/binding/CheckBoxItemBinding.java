/*
 * Binds one CheckItemModel to a row made of a LinearLayout, a CheckBox and a TextView. setItem
 * registers the model for change events, sets a dirty bit and asks for a rebind. onFieldChange
 * turns the model's property notifications into further dirty bits, and executeBindings later
 * reads label, visibility and checked state and applies only the updates whose bits are set. The
 * user's taps on the checkbox flow back through the inverse listener into item.setChecked, and a
 * tap on the row reaches item.onClick through the ClickHandler. Every read and write of
 * mDirtyFlags happens under the instance lock.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import check.CheckItemModel;
import click.ClickHandler;

public class CheckBoxItemBinding extends CheckableItemBinding  implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.CheckBox mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.checked
            //         is item.setChecked((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView1.isChecked();
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            CheckItemModel item = mItem;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                item.setChecked(((boolean) callbackArg_0));
            }
        }
    };
    // dirty flags, see the flag mapping below
    private long mDirtyFlags = -1L;

    public CheckBoxItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the array for the three views at indices 0 to 2, which the private
        // constructor casts in that order. The two null tables mean the layout has no included
        // layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CheckBoxItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, which setItem fills through updateRegistration(0, item).
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new ClickHandler(this, 1);
        // Marks everything for the first pass so the views and listeners are set before the row is
        // shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the 0x10 bit is set, yet every mask in executeBindings includes it. For
            // example, 0x10 & 0x13 and 0x10 & 0x19 are both nonzero, so one invalidation
            // re-applies all three values and attaches the listeners again.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 163 is the variable id of the item model
        if (163 == variableId) {
            setItem((CheckItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable CheckItemModel item) {
        // Swaps the object observed in slot 0, so later property changes on the new item arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that the item variable (id 163) changed.
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot. Returning false for any other slot means no rebind is
        // scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((CheckItemModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(CheckItemModel Item, int fieldId) {
        // field id 0 stands for the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A bit set while the views are
            // being updated therefore survives for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLabel = null;
        int itemVisibility = 0;
        CheckItemModel item = mItem;
        boolean itemChecked = false;

        // 0x1f covers all five bits. If none is set, the reads are skipped and the locals keep
        // their defaults.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is item, label and the init bit. A label-only change (0x8) passes here, but 0x8
            // & 0x13 and 0x8 & 0x15 are zero, so only the label is read and only setText runs.
            if ((dirtyFlags & 0x19L) != 0) {
                    // With no item bound, the defaults are applied: null text, visibility 0
                    // (View.VISIBLE) and unchecked.
                    if (item != null) {
                        // read item.label
                        itemLabel = item.getLabel();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                    if (item != null) {
                        // read item.visibility
                        itemVisibility = item.getVisibility();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                    if (item != null) {
                        // read item.checked
                        itemChecked = item.getChecked();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback0);
            // No plain change listener is set, only the inverse listener that copies the checked
            // state back into the item.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView1androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.mboundView1.setVisibility(itemVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // 0x15 is item, checked and the init bit, so the checkbox follows the model whenever
            // the item is swapped or its checked property changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, itemChecked);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemLabel);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // item
        CheckItemModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;

        // The callback id is not examined here, since this class hands out only id 1. A tap with
        // no item bound does nothing.
        itemJavaLangObjectNull = (((item) != (null)));
        if (itemJavaLangObjectNull) {

            item.onClick();
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.visibility
        flag 2 (0x4L): item.checked
        flag 3 (0x8L): item.label
        flag 4 (0x10L): null
    flag mapping end*/
}
