/*
 * Binds a feedback screen whose content layout holds three includes: a toolbar, a rating view and
 * a confirmation view. setDetailModel and setStatusModel store their models, register listeners
 * and request a rebind, and the onChange handlers turn model notifications into dirty bits.
 * executeBindings takes and clears the bits, rereads only the status-model values they select,
 * pushes models and visibilities into the includes, and then runs each include's own bindings. The
 * rating and confirmation views are shown or hidden from the status model's form and submit
 * visibilities.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.sysalio.driversguide.R;

import app.feedback.FeedbackViewModel;
import app.home.viewmodel.TitleViewModel;

/**
 * Dirty bits are 0x1 toolbar, 0x2 detail model, 0x4 status model replaced, 0x8 feedback rating,
 * 0x10 status field 57, 0x20 status field 56 and 0x40 full rebind. Each read mask pairs a field
 * bit with 0x4 and 0x40. For example, 0x54 rereads the form visibility.
 */
public class FeedbackLayoutBinding extends MainContentBinding {
    /**
     * Five binding slots: 0 is the root frame, 1 the content layout, and the three includes placed
     * inside slot 1 fill slots 2, 3 and 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[] {"view_toolbar", "view_feedback_rating", "view_feedback_confirmation"}, new int[] {2, 3, 4}, new int[] {R.layout.view_toolbar, R.layout.view_feedback_rating, R.layout.view_feedback_confirmation});
        sViewsWithIds = null;
    }

    private final FrameLayout rootFrame;
    private final RelativeLayout contentLayout;
    private final BaseRowBinding confirmation;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the
     * full-rebind bit 0x40.
     */
    private long mDirtyFlags = -1;

    private FeedbackLayoutBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Four observed local fields, as onFieldChange dispatches them: 0 toolbar, 1 detail model,
        // 2 status model, 3 rating include. Slot 3 becomes feedbackRating and slot 2 toolbar.
        super(component, root, 4, (AbstractSeekBarBinding) bindings[3],
                (ViewToolbarBinding) bindings[2]);
        setContainedBinding(this.feedbackRating);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.confirmation = (BaseRowBinding) bindings[4];
        setContainedBinding(this.confirmation);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Marks everything dirty and schedules the first full bind.
        invalidateAll();
    }

    public FeedbackLayoutBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Only a whole-object notification (field id 0) is recorded; any other id returns false, so no
     * rebind is asked for it.
     */
    private boolean onChangeFeedbackRating(AbstractSeekBarBinding FeedbackRating, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(ViewToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailModel(TitleViewModel detailModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each status-model field gets its own bit so a pass rereads only what changed. For example,
     * field 57 sets 0x10: 0x10 & 0x54 is nonzero, so formVisibility is reread and applied, while
     * 0x10 & 0x64 is zero, so the confirmation's visibility is left alone. Field 0 sets 0x4, which
     * reaches both reads.
     */
    private boolean onChangeStatusModel(FeedbackViewModel statusModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a notification arriving during the
        // pass sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TitleViewModel detailModel = this.detailModel;
        FeedbackViewModel statusModel = this.statusModel;
        // Both stay 0 when the status model is null; 0 is View.VISIBLE, so both includes are then
        // shown.
        int statusModelFormVisibility = 0;
        int statusModelSubmitVisibility = 0;

        // 0x74 joins the status-model bits with the full-rebind bit; without any of them neither
        // visibility is read.
        if ((dirtyFlags & 0x74L) != 0) {


            if ((dirtyFlags & 0x54L) != 0) {

                if (statusModel != null) {
                    // read statusModel.formVisibility
                    statusModelFormVisibility = statusModel.getFormVisibility();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (statusModel != null) {
                    // read statusModel.submitVisibility
                    statusModelSubmitVisibility = statusModel.getSubmitVisibility();
                }
            }
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // The rating and the confirmation share the status model. They are re-set only when
            // the model object changes or on a full rebind.
            this.feedbackRating.setViewModel(statusModel);
            this.confirmation.setStatusModel(statusModel);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.feedbackRating.getRoot().setVisibility(statusModelFormVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.confirmation.getRoot().setVisibility(statusModelSubmitVisibility);
        }
        // The toolbar gets the detail model when it is replaced (0x2) or on a full rebind.
        if ((dirtyFlags & 0x42L) != 0) {
            this.toolbar.setDetailModel(detailModel);
        }
        // Includes bind after being handed their new variables, so they use them in this same
        // pass.
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(feedbackRating);
        ViewDataBinding.executeBindingsOn(confirmation);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (feedbackRating.hasPendingBindings()) {
            return true;
        }
        if (confirmation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than or-ed: 0x40 lies in every mask of executeBindings, so it alone
            // selects every update.
            mDirtyFlags = 0x40L;
        }
        toolbar.invalidateAll();
        feedbackRating.invalidateAll();
        confirmation.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeToolbar((ViewToolbarBinding) object, fieldId);
        case 1:
            return onChangeDetailModel((TitleViewModel) object, fieldId);
        case 2:
            return onChangeStatusModel((FeedbackViewModel) object, fieldId);
        case 3:
            return onChangeFeedbackRating((AbstractSeekBarBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setDetailModel(TitleViewModel DetailModel) {
        // Moves the listener at local field 1 from the previous model to this one, so its later
        // notifications reach onChangeDetailModel.
        updateRegistration(1, DetailModel);
        this.detailModel = DetailModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setStatusModel(FeedbackViewModel StatusModel) {
        // Registers at local field 2; bit 0x4 rereads both visibilities and re-sets the model on
        // the rating and confirmation includes.
        updateRegistration(2, StatusModel);
        this.statusModel = StatusModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        feedbackRating.setLifecycleOwner(lifecycleOwner);
        confirmation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for ids 143 and 163; any other id returns false.
        if (143 == variableId) {
            setDetailModel((TitleViewModel) variable);
        }
        else if (163 == variableId) {
            setStatusModel((FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
