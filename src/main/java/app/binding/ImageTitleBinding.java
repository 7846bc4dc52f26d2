/*
 * Binds a text string and a drawable into a title TextView and a left ImageView using dirty bits.
 * Each setter stores its value, sets its own bit and requests a rebind. executeBindings later
 * snapshots and clears the bits, then pushes only the values whose bit, or the full-refresh bit,
 * is set. setVariable routes generic variable ids to the two typed setters.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ImageTitleBinding extends CardBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps this view id to slot 3 of the bindings array, which becomes the second ImageView
        // handed to the superclass.
        sViewsWithIds.put(2131362002, 3);
    }

    /**
     * Bit 1 marks the text, bit 2 the drawable and bit 4 a full refresh. The initial all-ones
     * value is replaced by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ImageTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int id, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than 19 and 96 return false, telling the caller that the variable does not
        // belong to this layout.
        if (19 == id) {
            setText((String) variable);
        } else if (96 == id) {
            setDrawable((Drawable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setDrawable(@Nullable Drawable Drawable) {
        this.drawable = Drawable;

        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending single bits are dropped; bit 4 alone still
            // matches both masks in executeBindings.
            this.dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    private ImageTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[2], (ConstraintLayout) bindings[0]);

        // Clears the tags that mapBindings used to locate these views.
        this.leftIcon.setTag(null);

        this.titleView.setTag(null);

        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String text;
        Drawable drawable;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        text = this.text;

        drawable = this.drawable;

        // TextView setText
        if ((dirtyFlags & (5L)) != 0L) {
            // Mask 5 is the text bit plus the refresh bit. After setText alone the flags are 1, so
            // the title updates, while 1 & 6 is 0 and the icon is left as it is.
            TextViewBindingAdapter.setText(ImageTitleBinding.this.titleView, text);
        }

        // ImageView setImageDrawable
        if ((dirtyFlags & (6L)) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(ImageTitleBinding.this.leftIcon, drawable);
        }
    }
}
