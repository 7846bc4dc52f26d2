/*
 * Binds a rating form to a FeedbackViewModel. Texts, a left-margin fraction, and the seek bar's
 * max and progress flow from the model to the views. User changes on the seek bar flow back
 * through progressListener into setRating. Property changes set per-field bits, and
 * executeBindings reads only the getters whose bits are set, after taking and clearing the flags
 * under the lock. A full rebind also sets the caption and installs the listener, and no later
 * partial pass touches those two again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.brand.strings.BrandStrings;
import app.brand.strings.ViewSizing;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.ui.feedback.DiscreteSeekBar;
import app.feedback.FeedbackViewModel;

public class SeekBarBinding extends AbstractSeekBarBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;

    static {
        // No included layouts. Input and label are found by id and land in slots 6 and 7.
        includedLayouts = null;
        viewIds = new SparseIntArray();

        viewIds.put(R.id.input,6);
        viewIds.put(R.id.label,7);
    }

    // One bit per observed field; 0x20 forces a full rebind.
    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;

    private final TextView titleView;

    public SeekBarBinding(@androidx.annotation.Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
    }

    private SeekBarBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // One observed local field, the view model. Slots map to parameters as 6 input, 7 label, 1
        // caption, 5 summary, 2 valueText, 4 seekBar.
        super(bindingComponent, root, 1
              , (EditText) bindings[6]
              , (TextView) bindings[7]
              , (TextView) bindings[1]
              , (TextView) bindings[5]
              , (TextView) bindings[2]
              , (DiscreteSeekBar) bindings[4]);

        // Tagged views have their tags cleared; input and label were found by id and keep theirs.
        this.caption.setTag(null);
        this.summary.setTag(null);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);

        this.valueText.setTag(null);
        this.seekBar.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only id 163 is accepted; any other id returns false.
        if (163 == variableId) {
            setViewModel((FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final FeedbackViewModel ViewModel) {
        // Registers the new model as local field 0. Bit 0x1 is in every inner mask, so a new model
        // rereads every getter.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the only bit that installs the listener and sets the caption, so those
                // happen on full rebinds alone.
                dirtyFlags = 0x20L;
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
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FeedbackViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Besides whole-object changes, fieldIds 113, 124, 101 and 112 set 0x2, 0x4, 0x8 and 0x10,
     * selecting the rating text, the margin fraction, the max and the progress. The max-rating and
     * count texts have no bit of their own.
     */
    private boolean onChangeViewModel(final FeedbackViewModel ViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 113) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        // Unwatched property ids return false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared inside one lock, so changes arriving during this pass
        // schedule another one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final FeedbackViewModel viewModel = this.viewModel;
        java.lang.String viewModelRatingText = null;
        java.lang.String viewModelRatingCountText = null;
        float viewModelRatingFraction = 0f;
        java.lang.String viewModelMaxRatingText = null;
        int viewModelMaxRating = 0;
        int viewModelRating = 0;

        // 0x3f covers the model bit, all four property bits and the full-rebind bit.
        if ((dirtyFlags & 0x3fL) != 0) {


            if (((dirtyFlags & 0x29L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getMaxRating()
                        viewModelMaxRating = viewModel.getMaxRating();
                    }
            }
            if (((dirtyFlags & 0x25L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getRatingFraction()
                        viewModelRatingFraction = viewModel.getRatingFraction();
                    }
            }
            if (((dirtyFlags & 0x23L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getRatingText()
                        viewModelRatingText = viewModel.getRatingText();
                    }
            }
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getRating()
                        viewModelRating = viewModel.getRating();
                    }
            }
            // Both texts share mask 0x21, so they refresh only on a new model, a whole-object
            // change or a full rebind, never on a single property change.
            if (((dirtyFlags & 0x21L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getMaxRatingText()
                        viewModelMaxRatingText = viewModel.getMaxRatingText();
                        // read viewModel.getRatingCountText()
                        viewModelRatingCountText = viewModel.getRatingCountText();
                    }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The caption's resource string is formatted with the default brand label and the
            // default brand name as its two arguments, both taken from the root view's context.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, this.caption.getResources().getString(2131886575, BrandStrings.getDefaultBrandLabel(this.getRoot().getContext()), BrandStrings.getDefaultBrandName(this.getRoot().getContext())));
            // Only the progress-changed slot gets a listener; the start and stop tracking slots
            // get null. Each progress change then runs progressListener, which writes the new
            // value back into the model.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, (SeekBarBindingAdapter.OnStartTrackingTouch) null, (SeekBarBindingAdapter.OnStopTrackingTouch) null, (SeekBarBindingAdapter.OnProgressChanged) null, progressListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summary, viewModelMaxRatingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelRatingCountText);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelRatingText);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.widget.TextView textViewAuCommonBindingBrandingTextandimageStringsViewSizingSetLeftMarginFraction1 = this.titleView;
            // Moves the title's left margin by the model's fraction of the available width, so the
            // rating text can follow the seek bar position.
            ViewSizing.setLeftMarginFraction(textViewAuCommonBindingBrandingTextandimageStringsViewSizingSetLeftMarginFraction1, viewModelRatingFraction);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Max is set before progress in the same pass. If both change, say the max goes from 5
            // to 10 and the rating to 8, the progress is not clamped to the old max of 5.
            this.seekBar.setMax(viewModelMaxRating);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // SeekBarBindingAdapter.setProgress skips the call when the bar already shows that
            // value. When progressListener's write makes the model report the same rating back,
            // the bar is not set again, so the loop stops.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, viewModelRating);
        }
    }
    /**
     * Field initializers run before the constructor body, so this listener exists before the first
     * full pass installs it.
     */
    private final androidx.databinding.InverseBindingListener progressListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getRating()
            //         is viewModel.setRating(callbackArg_0)
            int callbackArg_0 = seekBar.getProgress();
            // localize variables for thread safety
            FeedbackViewModel viewModel = SeekBarBinding.this.viewModel;
            // A drag made while no model is set is dropped.
            if (viewModel != null) {
                viewModel.setRating(callbackArg_0);
            }
        }
    };
}
