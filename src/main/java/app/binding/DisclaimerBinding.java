/*
 * Binds the disclaimer card layout to a ManualViewModel and a DisclaimerListener. Each setter
 * stores its value, registers it for change notifications, sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits, pushes only the affected values and
 * forwards the view model to the included legal-text binding. Checkbox and accept-button events
 * come back through the two internal callbacks, which read the listener at event time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.callback.CheckedChangeListener;
import click.ClickHandler;
import app.disclaimer.DisclaimerListener;
import app.home.viewmodel.ManualViewModel;

import com.sysalio.driversguide.R;

public class DisclaimerBinding extends DisclaimerBaseBinding implements CheckedChangeListener.Listener, ClickHandler.ClickCallback {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six views are tracked, and slot 4 is filled by inflating the included legal content
        // layout inside the view at index 1.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[]{"view_legal_disclaimer_content"},
                new int[]{4},
                new int[]{R.layout.view_legal_disclaimer_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 5);
    }

    /**
     * Bit 0x1 marks the view model, 0x2 the listener and 0x4 a full rebind. Starting at -1 keeps
     * every bit set until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final AbstractTitleBinding legalDisclaimerBinding;
    private final ScrollView scrollView;
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private final View.OnClickListener clickListener;

    public DisclaimerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DisclaimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are declared: 0 for the view model and 1 for the listener, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2, (Button) bindings[3], (Button) bindings[5], (CheckBox) bindings[2], (CardView) bindings[0]
        );
        this.acceptButton.setTag(null);
        this.consentCheckBox.setTag(null);
        this.cardView.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.legalDisclaimerBinding = (AbstractTitleBinding) bindings[4];
        setContainedBinding(this.legalDisclaimerBinding);
        setRootTag(root);
        // listeners
        this.checkedChangeListener = new CheckedChangeListener(this, 1);
        this.clickListener = new ClickHandler(this, 2);
        // This must run last, after all fields and listeners exist, because it schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, so earlier pending bits are replaced by the
            // full-rebind bit, which both masks in executeBindings include.
            mDirtyFlags = 4;
        }
        legalDisclaimerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (legalDisclaimerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids not handled here return false, so the caller knows the variable does not belong to
        // this layout.
        if (90 == variableId) {
            setViewModel((ManualViewModel) variable);
        } else if (163 == variableId) {
            setDisclaimer((DisclaimerListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ManualViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    public void setDisclaimer(@Nullable DisclaimerListener disclaimer) {
        // The listener is observed too, but a change to it only sets 0x2, which neither mask in
        // executeBindings includes. The callbacks pick up the new value at the next event.
        updateRegistration(1, disclaimer);
        this.mDisclaimer = disclaimer;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        legalDisclaimerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((ManualViewModel) object, fieldId);
            case 1:
                return onDisclaimerChanged((DisclaimerListener) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(ManualViewModel viewModel, int fieldId) {
        // Only field id 0, the whole object changing, dirties the slot. Any other property
        // notification returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onDisclaimerChanged(DisclaimerListener disclaimer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing the flags under the lock lets setters that run during binding
        // queue a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManualViewModel viewModel = this.mViewModel;

        // For example, after setViewModel alone the flags are 0x1. Since 0x1 & 0x5 is non-zero,
        // the model goes to the include, while 0x1 & 0x4 is zero, so the listeners are not
        // reattached.
        if ((dirtyFlags & 0x5L) != 0) {

            this.legalDisclaimerBinding.setModel(viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.acceptButton.setOnClickListener(this.clickListener);
            // Only the checked-change listener is installed; the null argument leaves no
            // attribute-change listener.
            CompoundButtonBindingAdapter.setListeners(this.consentCheckBox, this.checkedChangeListener, null);
        }
        executeBindingsOn(legalDisclaimerBinding);
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // The current listener is read at event time, and the event is dropped when none is set.
        DisclaimerListener disclaimer = this.mDisclaimer;
        boolean disclaimerJavaLangObjectNull = false;

        disclaimerJavaLangObjectNull = (disclaimer) != (null);
        if (disclaimerJavaLangObjectNull) {

            disclaimer.onConsentChanged(callbackArg_0, callbackArg_1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        DisclaimerListener disclaimer = this.mDisclaimer;
        boolean disclaimerJavaLangObjectNull = false;

        disclaimerJavaLangObjectNull = (disclaimer) != (null);
        if (disclaimerJavaLangObjectNull) {

            disclaimer.onAcceptClick();
        }
    }
}
