/*
 * Holds a FrameLayout root and a panorama RelativeLayout, which goes to PanoramaBinding, and
 * tracks an InteriorPanoramaPresenter set as the controller. The presenter is registered as an
 * observable at slot 0. A whole-object change, like a new setController call, sets dirty bit 0x1
 * and schedules a rebind. executeBindings takes a snapshot of the bits and clears them under the
 * lock, which is what turns hasPendingBindings false again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.ui.home.illustration.smartview.InteriorPanoramaPresenter;

/**
 * Binds fragment_interior_panoramic_view to its panorama presenter.
 */
public class FragmentInteriorPanoramicViewBindingImpl extends PanoramaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // interior_panorama_view is found by its id and becomes index 1 of the two-element
        // bindings array. The root is index 0 and is found by tag.
        sViewsWithIds.put(R.id.interior_panorama_view, 1);
    }

    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Dirty bits: 0x1 controller, 0x2 a full rebind. Starts with every bit set.
     */
    private long mDirtyFlags = -1;

    public FragmentInteriorPanoramicViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentInteriorPanoramicViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is declared for the controller. The panorama layout is passed on as
        // a typed RelativeLayout.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 so a first pass is scheduled at once.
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
        if (163 == variableId) {
            setController((InteriorPanoramaPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setController(@Nullable InteriorPanoramaPresenter controller) {
        // Moves the slot 0 listener from the previous presenter to this one, or drops it for null.
        updateRegistration(0, controller);
        this.mController = controller;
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
                // Slot 0 is the only registered slot. Any other slot returns false.
                return onChangeController((InteriorPanoramaPresenter) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object change (0) re-reads what this layout shows of the controller.
     */
    private boolean onChangeController(InteriorPanoramaPresenter controller, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Finer-grained property ids are ignored.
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
        // The snapshot is taken and the bits cleared together under the lock, so a change arriving
        // during the pass sets fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InteriorPanoramaPresenter controller = mController;
    }
}
