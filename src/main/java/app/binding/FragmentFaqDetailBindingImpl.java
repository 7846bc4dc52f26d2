/*
 * Shows one FAQ entry's question and answer in two text views, read from the ContentViewModel kept
 * in the base class's viewModel field. Setting the model or invalidating sets dirty bits and asks
 * for a rebind. executeBindings then takes a snapshot of the bits, clears them under the lock and
 * writes both strings. The model is never registered as an observable, so changes inside it reach
 * the screen only after setContentModel or invalidateAll is called again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.content.ContentViewModel;

/**
 * Binds fragment_faq_detail: the question (111) and the answer (5) of one FAQ entry.
 */
public class FragmentFaqDetailBindingImpl extends ContentBindingBase {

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
    private final TextView mboundView2;
    /**
     * Dirty bits: 0x1 contentModel, 0x2 a full rebind. Starts with every bit set.
     */
    private long mDirtyFlags = -1;

    public FragmentFaqDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views: the root at index 0 and the two text views at 1 and 2.
        // With no includes and no id map, all three are found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentFaqDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2, so the first pass writes both texts even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only id 163 is accepted. Any other id returns false and the value is ignored.
        if (163 == variableId) {
            setContentModel((ContentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContentModel(@Nullable ContentViewModel contentModel) {
        // Stored without updateRegistration, so onFieldChange never fires for this model.
        this.viewModel = contentModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentViewModel contentModel = viewModel;
        // Mask 0x3 runs this for a new model (0x1) or a full rebind (0x2). For example, 0x2 & 0x3
        // = 0x2 passes. A null model sends null to both views.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, contentModel != null ? contentModel.getQuestion() : null);
            TextViewBindingAdapter.setText(this.mboundView2, contentModel != null ? contentModel.getAnswer() : null);
        }
    }
}
