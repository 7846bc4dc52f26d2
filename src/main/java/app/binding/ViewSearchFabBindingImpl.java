/*
 * Binds a vertical bar of three floating action buttons to a SearchEntryViewModel. The bar's
 * visibility follows the model's primary visibility, and the second and third buttons open the
 * text and the illustration search. setHeaderState observes the model as field 0, marks bit 0x1
 * dirty and asks for a rebind; onFieldChange marks the same bit when the model reports a
 * whole-object change. executeBindings takes and clears the bits under the lock, then rewrites all
 * three views whenever either bit is set. The first button gets no binding here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.home.viewmodel.SearchEntryViewModel;
import com.github.clans.fab.FloatingActionButton;

/**
 * Binds view_search_fab: the buttons that open the text and the illustration search.
 */
public class ViewSearchFabBindingImpl extends FabBarBinding {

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
    /**
     * Dirty bits: 0x1 headerState, 0x2 a full rebind. Starts with every bit set.
     */
    private long mDirtyFlags = -1;

    public ViewSearchFabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The ids map is null, so the four slots come from the layout's binding tags; the other
        // constructor casts slot 0 to the LinearLayout root and slots 1 to 3 to the buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewSearchFabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the headerState, registered at slot 0.
        super(bindingComponent, root, 1, (FloatingActionButton) bindings[1], (FloatingActionButton) bindings[2], (FloatingActionButton) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstFab.setTag(null);
        this.secondFab.setTag(null);
        this.thirdFab.setTag(null);
        setRootTag(root);
        // The full-rebind bit makes the first pass apply the null-model defaults, a hidden bar
        // with no clicks, even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, since 0x2 alone already makes executeBindings apply
            // everything.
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
        // Any other id returns false, so the caller knows this layout has no such variable.
        if (52 == variableId) {
            setHeaderState((SearchEntryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHeaderState(@Nullable SearchEntryViewModel headerState) {
        // Moves observation from the previous model to this one, or drops it on null, so a
        // replaced model can no longer dirty this binding.
        updateRegistration(0, headerState);
        this.mHeaderState = headerState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderState((SearchEntryViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object change (0) re-reads what this layout shows of the headerState.
     */
    private boolean onChangeHeaderState(SearchEntryViewModel headerState, int fieldId) {
        // Only fieldId 0 counts; a change of a single property returns false and causes no rebind
        // here.
        if (fieldId == 0) {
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
        // Copying and zeroing under the lock means a change that arrives during the pass sets bits
        // for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchEntryViewModel headerState = mHeaderState;
        // Example: after setHeaderState(null) the bits are 0x1, so the bar becomes GONE and both
        // click listeners are removed with clickable false.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setVisibility(headerState != null ? headerState.getPrimaryVisibility() : View.GONE);
            // The lambdas capture the model read once above, so a click calls the model bound in
            // this pass until the next pass replaces the listener.
            ViewBindingAdapter.setOnClick(this.secondFab, headerState != null ? v -> headerState.openTextSearch() : null, headerState != null);
            ViewBindingAdapter.setOnClick(this.thirdFab, headerState != null ? v -> headerState.openIllustrationSearch() : null, headerState != null);
        }
    }
}
