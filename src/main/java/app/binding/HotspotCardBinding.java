/*
 * Binds a card layout to a LoadingStateViewModel; the card holds a title, a progress indicator, an
 * icon and a guideline. The model and three ObservableInt values it exposes each own a
 * registration slot and a dirty bit. A change to the model object, to one of its reported
 * properties, or to an observable's value sets the matching bit and requests a rebind.
 * executeBindings then reads each dirty observable and re-registers it, so a replaced instance is
 * still watched. It applies the ints as the title's text resource and as the icon's and progress
 * bar's visibility.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HotspotCardBinding extends AbstractGuidelineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the guideline, which is not bound to any expression, the fixed slot 4 in the array
     * built by mapBindings so the superclass can still receive it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sysalio.driversguide.R.id.hotspot_card_guideline, 4);
    }
    /**
     * Root view from slot 0; it is kept only so its binding tag can be cleared in the constructor.
     */
    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    public HotspotCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the card root, 1 the title, 2 the progress bar, 3 the icon and 4 the
        // guideline, exactly as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HotspotCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the registration slot count: slots 0 to 2 for the three observables, slot 3 for the
        // model.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.icon.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.progress.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in all three masks in executeBindings (0x19, 0x1a, 0x1c), so on
                // its own it refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is accepted; any other id returns false.
        if (163 == variableId) {
            setModel((app.home.viewmodel.LoadingStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable app.home.viewmodel.LoadingStateViewModel Model) {
        // Slot 3 holds the model. Slots 0 to 2 are filled later, inside executeBindings, once the
        // model's observables have been read.
        updateRegistration(3, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 is in all three masks, so a new model re-reads and re-registers every
            // observable on the next bind.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number identifies which registered object changed, following the
        // updateRegistration calls: 0 to 2 are the observables, 3 is the model.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleTextObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeSubtitleVisibilityObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeGuidelineVisibilityObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModel((app.home.viewmodel.LoadingStateViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * An ObservableInt reports a value change with field id 0. That marks only the bit for the
     * view it drives, so the other two views are not touched.
     */
    private boolean onChangeTitleTextObservable(androidx.databinding.ObservableInt TitleTextObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSubtitleVisibilityObservable(androidx.databinding.ObservableInt SubtitleVisibilityObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeGuidelineVisibilityObservable(androidx.databinding.ObservableInt GuidelineVisibilityObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Model property ids 136, 94 and 59 set the same bits (0x1, 0x2, 0x4) as a value change on the
     * title, subtitle and guideline observables. A replaced observable is therefore fetched,
     * re-registered and read on the next bind. Id 0 marks the model as a whole.
     */
    private boolean onChangeViewModel(app.home.viewmodel.LoadingStateViewModel ViewModel, int fieldId) {
        // fieldId values are the generated property ids
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 136: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 94: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 59: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so changes during the bind set new
        // bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.home.viewmodel.LoadingStateViewModel model = this.mModel;

        int modelSubtitleVisibilityObservableGet = 0;
        androidx.databinding.ObservableInt modelGuidelineVisibilityObservable = null;
        int modelTitleTextObservableGet = 0;
        androidx.databinding.ObservableInt modelSubtitleVisibilityObservable = null;
        androidx.databinding.ObservableInt modelTitleTextObservable = null;
        int modelGuidelineVisibilityObservableGet = 0;


        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a title value change sets 0x1, and 0x1 & 0x19 is non-zero while 0x1a and
            // 0x1c miss. Only this block runs, and setText is the only view call.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.titleTextObservable
                        modelTitleTextObservable = model.getTitleTextObservable();
                    }
                    // Re-registering slot 0 on every pass moves the listener to the current
                    // observable. When the model or the observable is null, the slot is left
                    // unwatched.
                    updateRegistration(0, modelTitleTextObservable);


                    // Without an observable the value stays 0, and that 0 is what the view
                    // receives below.
                    if (modelTitleTextObservable != null) {
                        // read model.titleTextObservable.get()
                        modelTitleTextObservableGet = modelTitleTextObservable.get();
                    }
                }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.subtitleVisibilityObservable
                        modelSubtitleVisibilityObservable = model.getSubtitleVisibilityObservable();
                    }
                    updateRegistration(1, modelSubtitleVisibilityObservable);


                    if (modelSubtitleVisibilityObservable != null) {
                        // read model.subtitleVisibilityObservable.get()
                        modelSubtitleVisibilityObservableGet = modelSubtitleVisibilityObservable.get();
                    }
                }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.guidelineVisibilityObservable
                        modelGuidelineVisibilityObservable = model.getGuidelineVisibilityObservable();
                    }
                    updateRegistration(2, modelGuidelineVisibilityObservable);


                    if (modelGuidelineVisibilityObservable != null) {
                        // read model.guidelineVisibilityObservable.get()
                        modelGuidelineVisibilityObservableGet = modelGuidelineVisibilityObservable.get();
                    }
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The guideline observable drives the icon, and the subtitle observable drives the
            // progress bar. Each int is passed straight to setVisibility, so it must hold a View
            // visibility constant.
            this.icon.setVisibility(modelGuidelineVisibilityObservableGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.progress.setVisibility(modelSubtitleVisibilityObservableGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // TextView.setText(int) treats the int as a string resource id, not as text to
            // display.
            this.title.setText(modelTitleTextObservableGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.titleTextObservable
        flag 1 (0x2L): model.subtitleVisibilityObservable
        flag 2 (0x4L): model.guidelineVisibilityObservable
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
