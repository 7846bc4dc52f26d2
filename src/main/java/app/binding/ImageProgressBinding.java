/*
 * Binds several top-level views, an image and a progress bar, to a ManualUpdateDataModel. The bar
 * shows the model's counter out of 1000, and tapping the image asks the model for an update. The
 * counter is an ObservableInt taken from the model and observed on its own, so a change to it
 * rebinds the progress without the model notifying.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import click.ClickHandler;
import vehicle.manual.ManualUpdateDataModel;

public class ImageProgressBinding extends ProgressLayoutBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 counter value changed (counter notification or model field 110), 0x2 model
     * replaced, 0x4 full rebind.
     */
    private long mDirtyFlags = -1;
    private final View.OnClickListener imageClickListener;

    private ImageProgressBinding(DataBindingComponent component, View[] views, Object[] bindings) {
        // The root is the first of the top-level views; two observed local fields, 0 the counter
        // and 1 the model.
        super(component, views[0], 2, (ImageView) bindings[1],
                (ProgressBar) bindings[0]);
        this.image.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(views);
        // listeners
        this.imageClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    public ImageProgressBinding(DataBindingComponent component, View[] views) {
        this(component, views, ViewDataBinding.mapBindings(component, views, 2, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModel(ManualUpdateDataModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 110) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCounter(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Stays 0 when the model or its counter is null, so the bar then shows no progress.
        int viewModelCounterValue = 0;
        ManualUpdateDataModel viewModel = this.mViewModel;
        ObservableInt viewModelCounter = null;

        // Any of the three bits rereads the counter object from the model, and updateRegistration
        // moves the listener at local field 0 to it; a null counter leaves nothing registered
        // there.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.counter
                viewModelCounter = viewModel.getCounter();
            }
            updateRegistration(0, viewModelCounter);


            if (viewModelCounter != null) {
                // read viewModel.counter.get()
                viewModelCounterValue = viewModelCounter.get();
            }
        }
        // Set on each full rebind; with a maximum of 1000, a counter of 250 fills a quarter of the
        // bar.
        if ((dirtyFlags & 0x4L) != 0) {
            this.image.setOnClickListener(this.imageClickListener);
            this.progressBar.setMax(1000);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setProgress(viewModelCounterValue);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit alone is enough, since 0x4 lies in both masks of
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int flag, View instance) {
        // The image's listener is the only one here, so the flag is not checked; a click with no
        // model does nothing.
        ManualUpdateDataModel viewModel = mViewModel;
        if (viewModel != null)
            viewModel.requestUpdate();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCounter((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModel((ManualUpdateDataModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(ManualUpdateDataModel ViewModel) {
        // Registers the model at local field 1 and sets 0x2, which falls in the 0x7 mask, so the
        // counter is reread from the new model.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 163:
                setViewModel((ManualUpdateDataModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }

        return variableSet;
    }
}
