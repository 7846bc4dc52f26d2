/*
 * Binds a layout that wraps an included toolbar binding to a TitleViewModel, which is passed
 * straight into the toolbar. setModel and whole-object changes set bit 0x2, and executeBindings
 * pushes the model into the toolbar when that bit or the full-rebind bit 0x4 is set. It then runs
 * the toolbar's own pending bindings. Lifecycle, invalidation and pending checks are forwarded to
 * the toolbar by hand.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sysalio.driversguide.R;
import app.home.viewmodel.TitleViewModel;

public class ToolbarBinding extends AbstractToolbarBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;

    static {
        // Three slots in all. The root in slot 0 includes the toolbar layout at slot 1, and the
        // container is found by id at slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0,
                new String[] {"view_toolbar"},
                new int[] {1},
                new int[] {R.layout.view_toolbar});
        viewIds = new SparseIntArray();

        viewIds.put(R.id.toolbar_container,2);
    }

    // One bit per observed field; 0x4 forces a full rebind.
    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;

    public ToolbarBinding(@androidx.annotation.Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private ToolbarBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Two local fields: onFieldChange treats 0 as the toolbar and 1 as the model, which
        // setModel registers.
        super(bindingComponent, root, 2
              , (FrameLayout) bindings[2]
              , (ViewToolbarBinding) bindings[1]);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Only the included toolbar is linked as a child. The container, found by id, keeps its
        // tag.
        this.setContainedBinding(this.toolbar);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only id 143 is accepted; anything else returns false. A value of the wrong type throws
        // ClassCastException.
        if (143 == variableId) {
            setModel((TitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable final TitleViewModel Model) {
        // Moves observation of local field 1 to the new model, so the previous model's changes no
        // longer trigger rebinds.
        updateRegistration(1, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 is in mask 0x6, so the next pass pushes the model
                // again.
                dirtyFlags = 0x4L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ViewToolbarBinding) object, fieldId);
            case 1 :
                return onChangeModel((TitleViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * The bit 0x1 set here lies outside mask 0x6. It does not re-push the model, but it keeps
     * hasPendingBindings true until the next pass clears it.
     */
    private boolean onChangeToolbar(final ViewToolbarBinding Toolbar, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(final TitleViewModel Model, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final TitleViewModel model = this.model;
        // 0x6 combines the model bit 0x2 with the full-rebind bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {

            this.toolbar.setModel(model);
        }
        // Runs after the model is handed over, so the toolbar binds the value it just received.
        executeBindingsOn(toolbar);
    }
}
