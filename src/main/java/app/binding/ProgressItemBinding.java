/*
 * Binds a DownloadViewModel to a progress item whose layout has several top-level views. A label
 * shows the model's title, a progress bar follows the model's ObservableInt progress, and a
 * message view is clickable. Clicks reach the model's onMessageClicked through a ClickHandler
 * built with this binding as callback. Dirty bits are 0x1 progress, 0x2 model, 0x4 title and 0x8
 * full refresh. executeBindings clears them and writes only the views whose bits are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import click.ClickHandler;
import app.home.viewmodel.DownloadViewModel;

public class ProgressItemBinding extends ProgressBaseBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final TextView labelView;

    @Nullable
    private final View.OnClickListener clickListener;

    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private ProgressItemBinding( DataBindingComponent bindingComponent, @NonNull View[] roots,
            Object[] bindings) {
        // roots[0] serves as the base root. Slot 2 holds the message view, slot 1 the progress bar
        // and slot 0 the label. Local field count 2 covers the progress field and the model.
        super(bindingComponent, roots[0], 2, (TextView) bindings[2], (ProgressBar) bindings[1]);
        this.messageView.setTag(null);
        this.progressBar.setTag(null);
        this.labelView = (TextView) bindings[0];
        this.labelView.setTag(null);
        setRootTag(roots);
        // Created before invalidateAll, so the first full rebind can attach it to the message
        // view.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
    public ProgressItemBinding(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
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
        // Accepts only id 163, the id setViewModel notifies; other ids return false.
        if (163 == variableId) {
            setViewModel((DownloadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DownloadViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModel((DownloadViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(ObservableInt Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(DownloadViewModel ViewModel, int fieldId) {
        // Id 40 marks the title bit. Id 110 marks the progress bit, the same bit a change to the
        // progress field itself sets. Id 0 refreshes both.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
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
        int progressGet = 0;
        ObservableInt viewModelProgress = null;
        String viewModelTitle = null;
        DownloadViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


                // The title is read with a plain getter and is not registered, so it refreshes
                // only through bits 0x2, 0x4 or 0x8 (mask 0xe). A progress-field change sets 0x1,
                // which passes 0xb but not 0xe, so only the bar is updated.
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.progress
                            viewModelProgress = viewModel.getProgress();
                        }
                        // Keeps local field 0 on the model's current progress field, so a newly
                        // supplied ObservableInt is the one watched.
                        updateRegistration(0, viewModelProgress);


                        if (viewModelProgress != null) {
                            // read viewModel.progress.get()
                            progressGet = viewModelProgress.get();
                        }
                }
        }
        // Runs only on a full refresh, which attaches the click listener and sets the maximum to
        // 1000. With that maximum, a progress value of 250 fills a quarter of the bar.
        if ((dirtyFlags & 0x8L) != 0) {
            this.messageView.setOnClickListener(this.clickListener);
            this.progressBar.setMax(1000);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.progressBar.setProgress(progressGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.labelView, viewModelTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {
        // Reads the model at click time, so a click after the model was cleared does nothing. Both
        // callback arguments are ignored.
        DownloadViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onMessageClicked();
        }
    }
}
