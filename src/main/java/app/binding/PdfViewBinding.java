/*
 * Resolves the layout's root ConstraintLayout and its PDFView, and exposes the viewer through the
 * base class. No variables or observables are bound. The dirty mask only tracks whether a rebind
 * was requested, and executeBindings just clears it.
 */
package app.binding;

import com.sysalio.driversguide.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

public class PdfViewBinding extends PdfBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The PDFView is found by id into slot 1 of the two-entry bindings array, leaving the root
        // in slot 0.
        sViewsWithIds.put(R.id.pdfView, 1);
    }

    private PdfViewBinding( DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Local field count is 0 because nothing is observed, so onFieldChange never has a slot to
        // route.
        super(bindingComponent, root, 0, (PDFView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public PdfViewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports true for any id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write. Clearing the mask only makes hasPendingBindings report false
        // until invalidateAll sets bit 0x1 again.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
