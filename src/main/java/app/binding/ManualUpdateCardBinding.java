/*
 * Binds a manual update card to one ManualDownloadViewModel and to the progress data model that
 * view model returns, which is forwarded to an included status layout. Setters and property
 * callbacks OR bits into a shared dirty mask. executeBindings swaps the mask for zero, calls only
 * the getters whose bits are set, and updates the matching views. The progress data model is
 * re-read and re-registered for observation inside executeBindings, so observation follows
 * whatever object the view model returns at that moment. Ten click listeners, created before the
 * first full pass, forward by id to actions on the current view model.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.brand.strings.ImageLoader;
import app.brand.strings.ImageViewUtils;
import click.ClickHandler;
import vehicle.manual.ManualDownloadViewModel;
import vehicle.manual.ManualUpdateDataModel;

public class ManualUpdateCardBinding extends BaseCardBinding implements ClickHandler.ClickCallback {

    /**
     * Describes the single include, placed in slot 17 inside the frame at slot 12; the arrays give
     * its layout name and layout resource id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 18 holds a view found by its id; it reaches the base class as a FrameLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit legend: 0x1 progress data model, 0x2 the view model as a whole, 0x4 to 0x200000 one bit
     * per view model property (mapped in onChangeManualUpdateViewModel), 0x400000 full
     * invalidation. Every read and write happens under the object lock.
     */
    private long mDirtyFlags = -1;
    /**
     * Root card from slot 0; clicking it uses callback id 1.
     */
    private final CardView mCardView;
    /**
     * Frame at slot 12 that hosts the included status layout; its visibility follows the download
     * indicator value.
     */
    private final FrameLayout mContentFrame;
    /**
     * Included status binding. It receives the progress data model in executeBindings and is
     * flushed at the end of each pass.
     */
    private final ProgressLayoutBinding mManualUpdateStatus;
    /**
     * Each listener carries the id that _internalCallbackOnClick switches on. Several views share
     * an action; for example, ids 4 (icon) and 5 (action text) both copy the VIN.
     */
    private final View.OnClickListener mCardActionClickListener;
    private final View.OnClickListener mActionButtonClickListener;
    private final View.OnClickListener mActionTextClickListener;
    private final View.OnClickListener mInfoIconClickListener;
    private final View.OnClickListener mEditButtonClickListener;
    private final View.OnClickListener mDeleteButtonClickListener;
    private final View.OnClickListener mStatusTextClickListener;
    private final View.OnClickListener mCardClickListener;
    private final View.OnClickListener mActionContainerClickListener;
    private final View.OnClickListener mIconClickListener;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(12, new String[]{"view_manual_update_status"}, new int[]{17}, new int[]{2131558623});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362499, 18);
    }


    private ManualUpdateCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes each mapped view to the base class by slot; the one null argument leaves that
        // base-class field null for this binding.
        super(bindingComponent, root, 2
                , (View) bindings[9]
                , (TextView) bindings[10]
                , (AppCompatImageView) bindings[16]
                , (TextView) bindings[15]
                , null
                , (TextView) bindings[6]
                , (ImageButton) bindings[7]
                , (AppCompatImageView) bindings[14]
                , (TextView) bindings[13]
                , (TextView) bindings[5]
                , (ImageView) bindings[11]
                , (FrameLayout) bindings[18]
                , (TextView) bindings[8]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // Clears the binding tags left on mapped views. The card and the frame are stored in
        // fields of this class, so they are assigned from their slots before their tags are
        // cleared.
        this.mIcon.setTag(null);
        this.mActionText.setTag(null);
        this.mActionButton.setTag(null);
        this.mActionContainer.setTag(null);
        this.mIntegrationText.setTag(null);
        this.mCardAction.setTag(null);
        this.mCardView = (CardView) bindings[0];
        this.mCardView.setTag(null);
        this.mContentFrame = (FrameLayout) bindings[12];
        this.mContentFrame.setTag(null);
        this.mManualUpdateStatus = (ProgressLayoutBinding) bindings[17];
        // Registers the status include as a child binding, so its rebinds are coordinated with
        // this card.
        setContainedBinding(this.mManualUpdateStatus);
        this.mEditButton.setTag(null);
        this.mDeleteButton.setTag(null);
        this.mTbidText.setTag(null);
        this.mInfoIcon.setTag(null);
        this.mStatusText.setTag(null);
        this.mBackgroundIcon.setTag(null);
        this.mImageView.setTag(null);
        this.mTitleText.setTag(null);
        this.mVinText.setTag(null);
        setRootTag(root);
        // listeners
        mCardActionClickListener = new ClickHandler(this, 2);
        mActionButtonClickListener = new ClickHandler(this, 10);
        mActionTextClickListener = new ClickHandler(this, 5);
        mInfoIconClickListener = new ClickHandler(this, 6);
        mEditButtonClickListener = new ClickHandler(this, 8);
        mDeleteButtonClickListener = new ClickHandler(this, 7);
        mStatusTextClickListener = new ClickHandler(this, 3);
        mCardClickListener = new ClickHandler(this, 1);
        mActionContainerClickListener = new ClickHandler(this, 9);
        mIconClickListener = new ClickHandler(this, 4);
        // Runs after all ten listeners exist, because the first pass attaches them when bit
        // 0x400000 is set.
        invalidateAll();
    }

    public ManualUpdateCardBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the layout into 19 slots (0 to 18), the count sIncludes was built with.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Gives each view model property id one bit: 31 scale type, 153 image request, 151 background
     * drawable, 155 title, 160 VIN text, 135 TBID text, 33 info row visibility, 78 integration
     * text, 100 card action visibility, 148 status text, 157 status visibility, 27 icon, 28 icon
     * color, 30 action visibility, 29 action text, 147 info icon color, 156 info icon visibility,
     * 152 download frame visibility, 114 edit and delete visibility, 34 retry visibility. Id 0
     * sets 0x2, which every view model mask includes.
     */
    private boolean onChangeManualUpdateViewModel(ManualDownloadViewModel ManualUpdateViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 31: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 153: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 151: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 155: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 160: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 135: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 33: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 78: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 100: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 148: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 157: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 27: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 28: {
                synchronized (this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 30: {
                synchronized (this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            case 29: {
                synchronized (this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            case 147: {
                synchronized (this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
            case 156: {
                synchronized (this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
            case 152: {
                synchronized (this) {
                    mDirtyFlags |= 0x80000L;
                }
                return true;
            }
            case 114: {
                synchronized (this) {
                    mDirtyFlags |= 0x100000L;
                }
                return true;
            }
            case 34: {
                synchronized (this) {
                    mDirtyFlags |= 0x200000L;
                }
                return true;
            }
        }
        // A property id not listed above leaves the mask unchanged and reports that no rebind is
        // needed.
        return false;
    }

    /**
     * Only whole-object changes of the progress data model are tracked, as 0x1. That bit is in the
     * 0x400003 mask, which re-sends the model to the include.
     */
    private boolean onChangeManualUpdateData(ManualUpdateDataModel ManualUpdateData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies the mask and zeroes it in one locked step, so bits set during this pass trigger a
        // later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reads the variable once, so every getter below uses the same view model object.
        ManualDownloadViewModel manualUpdateViewModel = mManualUpdateViewModel;
        int manualUpdateViewModelInfoIconVisibility;
        int manualUpdateViewModelRetryVisibility;
        Drawable manualUpdateViewModelIcon;
        ManualUpdateDataModel manualUpdateViewModelManualUpdateData;
        String manualUpdateViewModelActionText;
        Drawable manualUpdateViewModelBackgroundDrawable;
        String manualUpdateViewModelVinDisplayName;
        String manualUpdateViewModelStatusText;
        int manualUpdateViewModelContentVisibility;
        int manualUpdateViewModelInfoIconColor;
        int manualUpdateViewModelIconColor;
        String manualUpdateViewModelTbidText;
        int manualUpdateViewModelStatusVisibility;
        int manualUpdateViewModelIntegrationVisibility;
        String manualUpdateViewModelIntegrationLevelText;
        int manualUpdateViewModelActionVisibility;
        int manualUpdateViewModelCardActionVisibility;
        com.squareup.picasso.RequestCreator manualUpdateViewModelImageRequest;
        ImageView.ScaleType manualUpdateViewModelScaleType;
        int manualUpdateViewModelEditContainerVisibility;
        String manualUpdateViewModelTitle;
        // 0x7fffff covers all 23 bits, so this branch runs on any dirty pass. Each getter is still
        // gated by its own mask, and that mask is identical to the one that applies the value
        // below. A value left at its default here is therefore never written to a view. Keep the
        // two masks equal when adding a property.
        if ((0x7fffffL & dirtyFlags) != 0L) {
            // With a null view model, visibilities fall back to 0 (View.VISIBLE) and colors to 0.
            // Views become visible, and ImageViewUtils.setColorFilter receives 0.
            manualUpdateViewModelInfoIconVisibility = (dirtyFlags & 0x440002L) != 0L && manualUpdateViewModel != null ? manualUpdateViewModel.getInfoIconVisibility() : 0;
            manualUpdateViewModelIcon = (dirtyFlags & 0x402002L) != 0L && manualUpdateViewModel != null ? manualUpdateViewModel.getIcon() : null;
            manualUpdateViewModelVinDisplayName = (dirtyFlags & 0x400042L) != 0L && manualUpdateViewModel != null ? manualUpdateViewModel.getDisplayVin() : null;
            manualUpdateViewModelStatusText = (dirtyFlags & 0x400802L) != 0L && manualUpdateViewModel != null ? manualUpdateViewModel.getStatusText() : null;
            manualUpdateViewModelContentVisibility = (dirtyFlags & 0x480002L) != 0L && manualUpdateViewModel != null ? manualUpdateViewModel.getDownloadIndicatorVisibility() : 0;
            manualUpdateViewModelInfoIconColor = (dirtyFlags & 0x420002L) != 0L && manualUpdateViewModel != null ? manualUpdateViewModel.getTextColorGray() : 0;
            manualUpdateViewModelIconColor = (dirtyFlags & 0x404002L) != 0L && manualUpdateViewModel != null ? manualUpdateViewModel.getTextColor() : 0;
            manualUpdateViewModelTbidText = (dirtyFlags & 0x400082L) != 0L && manualUpdateViewModel != null ? manualUpdateViewModel.getTbidText() : null;
            // Also matches when only 0x1 is set. A progress data change re-reads getProgressState,
            // and updateRegistration(0, ...) moves slot 0 onto the object now returned; a null
            // view model leaves slot 0 observing nothing.
            if ((dirtyFlags & 0x400003L) != 0L) {
                if (manualUpdateViewModel != null) {
                    manualUpdateViewModelManualUpdateData = manualUpdateViewModel.getProgressState();
                } else {
                    manualUpdateViewModelManualUpdateData = null;
                }
                updateRegistration(0, manualUpdateViewModelManualUpdateData);
            } else {
                manualUpdateViewModelManualUpdateData = null;
            }
            manualUpdateViewModelActionText = (dirtyFlags & 0x410002L) != 0L && manualUpdateViewModel != null ? manualUpdateViewModel.getActionText() : null;
            manualUpdateViewModelStatusVisibility = (dirtyFlags & 0x401002L) != 0L && manualUpdateViewModel != null ? manualUpdateViewModel.getStatusVisibility() : 0;
            manualUpdateViewModelIntegrationVisibility = (dirtyFlags & 0x400102L) != 0L && manualUpdateViewModel != null ? manualUpdateViewModel.getManualInfoVisibility() : 0;
            manualUpdateViewModelIntegrationLevelText = (dirtyFlags & 0x400202L) != 0L && manualUpdateViewModel != null ? manualUpdateViewModel.getIntegrationLevelText() : null;
            manualUpdateViewModelActionVisibility = (dirtyFlags & 0x408002L) != 0L && manualUpdateViewModel != null ? manualUpdateViewModel.getActionVisibility() : 0;
            manualUpdateViewModelCardActionVisibility = (dirtyFlags & 0x400402L) != 0L && manualUpdateViewModel != null ? manualUpdateViewModel.getCardActionVisibility() : 0;
            manualUpdateViewModelImageRequest = (dirtyFlags & 0x40000aL) != 0L && manualUpdateViewModel != null ? manualUpdateViewModel.getImageRequest() : null;
            manualUpdateViewModelScaleType = (dirtyFlags & 0x400006L) != 0L && manualUpdateViewModel != null ? manualUpdateViewModel.getScaleType() : null;
            manualUpdateViewModelEditContainerVisibility = (dirtyFlags & 0x500002L) != 0L && manualUpdateViewModel != null ? manualUpdateViewModel.getEditContainerVisibility() : 0;
            manualUpdateViewModelTitle = (dirtyFlags & 0x400022L) != 0L && manualUpdateViewModel != null ? manualUpdateViewModel.getTitle() : null;
            // Example: property 34 sets 0x200000. 0x600002 matches, so getRetryVisibility runs and
            // its value reaches actionButton and actionContainer. Masks such as 0x500002 give
            // zero, so their getters are skipped.
            manualUpdateViewModelRetryVisibility = (dirtyFlags & 0x600002L) != 0L && manualUpdateViewModel != null ? manualUpdateViewModel.getRetryVisibility() : 0;
            manualUpdateViewModelBackgroundDrawable = (dirtyFlags & 0x400012L) != 0L && manualUpdateViewModel != null ? manualUpdateViewModel.getBackgroundDrawable() : null;
        } else {
            manualUpdateViewModelActionVisibility = 0;
            manualUpdateViewModelRetryVisibility = 0;
            manualUpdateViewModelIntegrationVisibility = 0;
            manualUpdateViewModelCardActionVisibility = 0;
            manualUpdateViewModelContentVisibility = 0;
            manualUpdateViewModelInfoIconVisibility = 0;
            manualUpdateViewModelStatusVisibility = 0;
            manualUpdateViewModelEditContainerVisibility = 0;
            manualUpdateViewModelInfoIconColor = 0;
            manualUpdateViewModelIconColor = 0;
            manualUpdateViewModelIcon = null;
            manualUpdateViewModelActionText = null;
            manualUpdateViewModelIntegrationLevelText = null;
            manualUpdateViewModelManualUpdateData = null;
            manualUpdateViewModelTbidText = null;
            manualUpdateViewModelStatusText = null;
            manualUpdateViewModelBackgroundDrawable = null;
            manualUpdateViewModelScaleType = null;
            manualUpdateViewModelImageRequest = null;
            manualUpdateViewModelTitle = null;
            manualUpdateViewModelVinDisplayName = null;
        }
        // 0x400000 is only set by invalidateAll()
        if ((dirtyFlags & 0x400000L) != 0L) {
            ((AppCompatImageView) this.mIcon).setOnClickListener(mIconClickListener);
            // Attached once per full invalidation; later passes leave these listeners in place.
            this.mActionText.setOnClickListener(mActionTextClickListener);
            this.mActionButton.setOnClickListener(mActionButtonClickListener);
            this.mActionContainer.setOnClickListener(mActionContainerClickListener);
            this.mCardAction.setOnClickListener(mCardActionClickListener);
            this.mCardView.setOnClickListener(mCardClickListener);
            this.mEditButton.setOnClickListener(mEditButtonClickListener);
            this.mDeleteButton.setOnClickListener(mDeleteButtonClickListener);
            this.mInfoIcon.setOnClickListener(mInfoIconClickListener);
            this.mStatusText.setOnClickListener(mStatusTextClickListener);
        }
        if ((dirtyFlags & 0x402002L) != 0L) {
            // The icon drawable (0x2000) and the icon color (0x4000) have separate bits, so a
            // color change does not reset the drawable.
            ImageViewBindingAdapter.setImageDrawable((AppCompatImageView) this.mIcon, manualUpdateViewModelIcon);
        }
        if ((dirtyFlags & 0x404002L) != 0L) {
            ImageViewUtils.setColorFilter((AppCompatImageView) this.mIcon, manualUpdateViewModelIconColor);
        }
        // One action visibility value drives both the icon and the action text.
        if ((dirtyFlags & 0x408002L) != 0L) {
            ((AppCompatImageView) this.mIcon).setVisibility(manualUpdateViewModelActionVisibility);
            this.mActionText.setVisibility(manualUpdateViewModelActionVisibility);
        }
        if ((dirtyFlags & 0x410002L) != 0L) {
            TextViewBindingAdapter.setText(this.mActionText, manualUpdateViewModelActionText);
        }
        // One retry visibility value drives both the action button and its container.
        if ((dirtyFlags & 0x600002L) != 0L) {
            this.mActionButton.setVisibility(manualUpdateViewModelRetryVisibility);
            this.mActionContainer.setVisibility(manualUpdateViewModelRetryVisibility);
        }
        if ((dirtyFlags & 0x400202L) != 0L) {
            TextViewBindingAdapter.setText(this.mIntegrationText, manualUpdateViewModelIntegrationLevelText);
        }
        // One manual info visibility value drives both the integration text and the TBID text.
        if ((dirtyFlags & 0x400102L) != 0L) {
            this.mIntegrationText.setVisibility(manualUpdateViewModelIntegrationVisibility);
            this.mTbidText.setVisibility(manualUpdateViewModelIntegrationVisibility);
        }
        if ((dirtyFlags & 0x400402L) != 0L) {
            this.mCardAction.setVisibility(manualUpdateViewModelCardActionVisibility);
        }
        // The frame holds the included status layout, so hiding it hides the status view as well.
        if ((dirtyFlags & 0x480002L) != 0L) {
            this.mContentFrame.setVisibility(manualUpdateViewModelContentVisibility);
        }
        // Passes the current progress data, or null, to the include; the include applies it when
        // it is flushed at the end of this pass.
        if ((dirtyFlags & 0x400003L) != 0L) {
            this.mManualUpdateStatus.setDataModel(manualUpdateViewModelManualUpdateData);
        }
        // Edit and delete buttons share one visibility value.
        if ((dirtyFlags & 0x500002L) != 0L) {
            this.mEditButton.setVisibility(manualUpdateViewModelEditContainerVisibility);
            this.mDeleteButton.setVisibility(manualUpdateViewModelEditContainerVisibility);
        }
        if ((dirtyFlags & 0x400082L) != 0L) {
            TextViewBindingAdapter.setText(this.mTbidText, manualUpdateViewModelTbidText);
        }
        // The info icon is tinted with getTextColorGray, while the main icon uses getTextColor.
        if ((dirtyFlags & 0x420002L) != 0L) {
            ImageViewUtils.setColorFilter(this.mInfoIcon, manualUpdateViewModelInfoIconColor);
        }
        if ((dirtyFlags & 0x440002L) != 0L) {
            this.mInfoIcon.setVisibility(manualUpdateViewModelInfoIconVisibility);
        }
        if ((dirtyFlags & 0x400802L) != 0L) {
            TextViewBindingAdapter.setText(this.mStatusText, manualUpdateViewModelStatusText);
        }
        if ((dirtyFlags & 0x401002L) != 0L) {
            this.mStatusText.setVisibility(manualUpdateViewModelStatusVisibility);
        }
        if ((dirtyFlags & 0x400012L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mBackgroundIcon, manualUpdateViewModelBackgroundDrawable);
        }
        // When both bits are set in one pass, for example after setManualUpdateViewModel sets 0x2,
        // the scale type is applied before the image request is loaded.
        if ((dirtyFlags & 0x400006L) != 0L) {
            this.mImageView.setScaleType(manualUpdateViewModelScaleType);
        }
        if ((dirtyFlags & 0x40000aL) != 0L) {
            ImageLoader.loadImage(this.mImageView, manualUpdateViewModelImageRequest);
        }
        if ((dirtyFlags & 0x400022L) != 0L) {
            TextViewBindingAdapter.setText(this.mTitleText, manualUpdateViewModelTitle);
        }
        if ((dirtyFlags & 0x400042L) != 0L) {
            TextViewBindingAdapter.setText(this.mVinText, manualUpdateViewModelVinDisplayName);
        }
        // Flushes the include last so the data model set above is shown in this same pass.
        executeBindingsOn(this.mManualUpdateStatus);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this card's own mask is non-zero or the include has pending
        // bindings; the lock covers only this card's mask.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mManualUpdateStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with 0x400000 alone, since every update block's mask contains that
            // bit.
            mDirtyFlags = 0x400000;
        }
        mManualUpdateStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
        // Reads the view model at click time, so a null view model makes every click do nothing.
        // Ids 3 (status text) and 6 (info icon) start an update. Ids 7 (delete) and 8 (edit) both
        // call requestDeleteVehicle. Ids 9 (action container) and 10 (action button) both request
        // content removal.
        ManualDownloadViewModel manualUpdateViewModel;
        switch (callbackId) {
            case 1:
                manualUpdateViewModel = mManualUpdateViewModel;
                if (manualUpdateViewModel != null) {
                    manualUpdateViewModel.onManualSelected();
                }
                break;
            case 2:
                manualUpdateViewModel = mManualUpdateViewModel;
                if (manualUpdateViewModel != null) {
                    manualUpdateViewModel.showRemoveDialog();
                }
                break;
            case 3:
                manualUpdateViewModel = mManualUpdateViewModel;
                if (manualUpdateViewModel != null) {
                    manualUpdateViewModel.onUpdateManualClicked();
                }
                break;
            case 4:
                manualUpdateViewModel = mManualUpdateViewModel;
                if (manualUpdateViewModel != null) {
                    manualUpdateViewModel.copyVinToClipboard();
                }
                break;
            case 5:
                manualUpdateViewModel = mManualUpdateViewModel;
                if (manualUpdateViewModel != null) {
                    manualUpdateViewModel.copyVinToClipboard();
                }
                break;
            case 6:
                manualUpdateViewModel = mManualUpdateViewModel;
                if (manualUpdateViewModel != null) {
                    manualUpdateViewModel.onUpdateManualClicked();
                }
                break;
            case 7:
                manualUpdateViewModel = mManualUpdateViewModel;
                if (manualUpdateViewModel != null) {
                    manualUpdateViewModel.requestDeleteVehicle();
                }
                break;
            case 8:
                manualUpdateViewModel = mManualUpdateViewModel;
                if (manualUpdateViewModel != null) {
                    manualUpdateViewModel.requestDeleteVehicle();
                }
                break;
            case 9:
                manualUpdateViewModel = mManualUpdateViewModel;
                if (manualUpdateViewModel != null) {
                    manualUpdateViewModel.requestRemoveContent();
                }
                break;
            case 10:
                manualUpdateViewModel = mManualUpdateViewModel;
                if (manualUpdateViewModel != null) {
                    manualUpdateViewModel.requestRemoveContent();
                }
                break;
            // Ids outside 1 to 10 are ignored.
            default:
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the progress data model registered in executeBindings; slot 1 is the view
        // model registered in setManualUpdateViewModel.
        switch (localFieldId) {
            case 0: {
                return onChangeManualUpdateData((ManualUpdateDataModel) object, fieldId);
            }
            case 1: {
                return onChangeManualUpdateViewModel((ManualDownloadViewModel) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setManualUpdateViewModel(ManualDownloadViewModel ManualUpdateViewModel) {
        // Observes the new view model under slot 1 before storing it. Bit 0x2 is in every view
        // model mask and in 0x400003, so the next pass refreshes every view and re-registers the
        // progress data model. Variable id 163 is then notified.
        updateRegistration(1, ManualUpdateViewModel);
        this.mManualUpdateViewModel = ManualUpdateViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the status include the same lifecycle owner as this card.
        mManualUpdateStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 163; any other id returns false, meaning the variable does not
        // belong to this layout.
        boolean variableSet = true;
        switch (variableId) {
            case 163: {
                setManualUpdateViewModel((ManualDownloadViewModel) variable);
                break;
            }

            default:
            {
                variableSet = false;
            }
        }
        return variableSet;
    }
}
