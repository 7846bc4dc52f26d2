/*
 * Binds a row with a message text and a button to a FeedbackViewModel item. The rating message
 * goes into the text view, the rating icon resource goes into the button's text, and a button
 * click calls the item's openStore. setItem and the item's change notifications set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose inputs changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.feedback.FeedbackViewModel;

/**
 * Dirty bits: 0x1 is the item itself, 0x2 its rating message, 0x4 its rating icon, and 0x8 a full
 * rebind.
 */
public class ButtonRowBinding extends app.binding.BaseRowBinding implements click.ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final LinearLayout rootLayout;
    private final TextView messageView;
    private final Button ratingButton;
    private final View.OnClickListener clickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x8 before
     * the first bind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ButtonRowBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the three views of the row into an array, which the private constructor reads
        // by index 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButtonRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 is the single observable slot, slot 0, where setItem registers the item.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView = (TextView) bindings[1];
        this.messageView.setTag(null);
        this.ratingButton = (Button) bindings[2];
        this.ratingButton.setTag(null);
        setRootTag(root);
        // One listener serves the single button; it is built with this binding as callback and the
        // id 1.
        clickListener = new click.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 is part of both masks executeBindings tests, so
                // any narrower pending bits are covered.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 163 belongs to this layout; any other id returns false so the caller
        // knows the variable was not taken.
        boolean variableSet = true;
        if (163 == variableId) {
            setItem((FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(FeedbackViewModel Item) {
        // Registering in slot 0 makes the item's property notifications arrive in onFieldChange
        // with local id 0, replacing any earlier item's registration.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((FeedbackViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(FeedbackViewModel Item, int fieldId) {
        // Field id 0 is the data binding catch-all for a change to all properties, so the whole
        // item is treated as new.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // ratingMessage
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // ratingIconRes
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change reported while views are
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemRatingIconRes = 0;
        FeedbackViewModel item = this.item;
        String itemRatingMessage = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is 0x8 | 0x4 | 0x1: the icon is re-read on a full rebind, a new item or an
                // icon change, but not when only the message changed.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (item != null) {
                            itemRatingIconRes = item.getRatingIconRes();
                        }
                }
                // 0xb is 0x8 | 0x2 | 0x1, the message counterpart of the mask above.
                if ((dirtyFlags & 0xbL) != 0) {
                        if (item != null) {
                            itemRatingMessage = item.getRatingMessage();
                        }
                }
        }
        // With a null item the message stays null and the icon 0, and these defaults are still
        // pushed to the views.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.messageView, itemRatingMessage);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The int goes to Button.setText(int), which reads it as a string resource id.
            this.ratingButton.setText(itemRatingIconRes);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is attached only on a full rebind and is not changed afterwards.
            this.ratingButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // sourceId is not checked because the button is the only click source; a click with no
        // item set does nothing.
        FeedbackViewModel item = this.item;
        if (item != null) {
            item.openStore();
        }
    }
}
