/*
 * Keeps an Exterior360HotspotImageView in step with a Smartview360ViewModel and sends the view's
 * hotspot and rotation events back to that model. Changes arrive in two ways: through
 * setViewModel, or through onFieldChange when the registered model reports a property id. Each
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the lock, calls only the model getters whose bits are set, and pushes the values into
 * the view. The three listener fields are built once in the constructor and attached to the view
 * only on a full rebind; their callbacks forward to whichever model is current when the event
 * fires.
 */
package app.binding;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysalio.driversguide.ui.home.illustration.HotspotImageView;
import com.sysalio.driversguide.ui.home.illustration.smartview.Exterior360HotspotImageView;
import com.sysalio.driversguide.ui.home.illustration.smartview.Smartview360ViewModel;
import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.PictureSearchHotspot;

import java.util.List;

import app.callback.ExteriorChangeListener;
import app.callback.HotspotClickBinder;
import app.callback.HotspotPressedListener;

/**
 * Implements the three callback interfaces itself so the listener objects built in the constructor
 * can call back into this binding, which then forwards each event to the current view model.
 */
public class Exterior360HotspotBinding extends AbstractHotspotBinding implements HotspotPressedListener.HotspotPressedCallback, ExteriorChangeListener.ExteriorViewChangeCallback, HotspotClickBinder.HotspotClickCallback  {

    /**
     * No included layouts and no extra id-mapped views, so mapBindings only fills the single
     * tagged view slot.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final HotspotImageView.OnImageHotspotPressedListener imageHotspotPressedListener;
    /**
     * Built with this binding as its callback; it reaches the view only through
     * setExteriorViewChangeListener in executeBindings, and only when the full-rebind bit 0x1000
     * is set.
     */
    @Nullable
    private final Exterior360HotspotImageView.ExteriorViewChangeListener exteriorViewChangeListener;
    /**
     * Like the other listener fields, this is created once and never replaced, so reattaching it
     * on a later full rebind hands the view the same object again.
     */
    @Nullable
    private final HotspotImageView.OnHotspotClickListener hotspotClickListener;

    /**
     * mapBindings scans root for one bound view; slot 0 of the returned array becomes the hotspot
     * view in the private constructor.
     */
    public Exterior360HotspotBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private Exterior360HotspotBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable registration slots, matching the single slot 0 used
        // for the view model.
        super(bindingComponent, root, 1
            , (com.sysalio.driversguide.ui.home.illustration.smartview.Exterior360HotspotImageView) bindings[0]
            );
        // Clearing the tag removes the binding marker that mapBindings used to find this view.
        this.hotspotView.setTag(null);
        setRootTag(root);
        // listeners
        this.imageHotspotPressedListener = new HotspotPressedListener(this, 3);
        this.exteriorViewChangeListener = new ExteriorChangeListener(this, 1);
        this.hotspotClickListener = new HotspotClickBinder(this, 2);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: every mask tested in executeBindings contains 0x1000,
                // so this one bit refreshes every value and reattaches the listeners, and any
                // older pending bits are redundant.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work to do, including the all-ones value the
        // field starts with.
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
        // Only this one variable id is accepted. Any other id returns false, telling the caller
        // that the variable does not belong to this layout.
        if (163 == variableId) {
            setViewModel((Smartview360ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable Smartview360ViewModel ViewModel) {
        // Registering in slot 0 swaps out any earlier model. Later property notifications from
        // this model then arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every property mask except the listener-only 0x1000 check, so a
            // new model refreshes all twelve view setters on the next bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered here, so any other slot id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((Smartview360ViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id reported by the model to one dirty bit and returns true so a rebind is
     * scheduled. Unlisted ids return false and change nothing. Id 0 marks the whole model dirty
     * (bit 0x1), which re-reads every property.
     */
    private boolean onChangeViewModel(Smartview360ViewModel ViewModel, int fieldId) {
        // fieldId values are the generated property ids
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 32: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 63: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 66: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 71: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 80: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 84: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 104: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // Id 6 sits out of numeric order in the switch but, like the others, sets exactly one
            // bit: 0x100, which feeds requestRotation.
            case 6: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 107: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 117: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 154: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that lands during the bind
        // therefore sets fresh bits and causes another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null model produces: with viewModel null, every dirty setter
        // below receives false, 0 or null.
        boolean viewModelLocked = false;
        boolean viewModelExpanded = false;
        int viewModelPreviousIndex = 0;
        boolean viewModelHidden = false;
        Manual viewModelManual = null;
        List<PictureSearchHotspot> viewModelEntries = null;
        Bitmap viewModelBitmap = null;
        SparseArray viewModelImageArray = null;
        Smartview360ViewModel viewModel = this.viewModel;
        boolean viewModelPaused = false;
        Exterior360HotspotImageView.OnBoardingListener viewModelInteractionListener = null;
        PictureSearchHotspot viewModelHotspot = null;
        Exterior360HotspotImageView.RotationListener viewModelRotationListener = null;



        // 0x1fff covers all thirteen bits. Each inner mask combines one property bit with 0x1 (new
        // model) and 0x1000 (full rebind), so a getter is called only when its own value could
        // have changed.
        if ((dirtyFlags & 0x1fffL) != 0) {
                if ((dirtyFlags & 0x1201L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hotspot
                        viewModelHotspot = viewModel.getHotspot();
                    }
                }
                if ((dirtyFlags & 0x1003L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.previousIndex
                        viewModelPreviousIndex = viewModel.getPreviousIndex();
                    }
                }
                if ((dirtyFlags & 0x1001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.manual
                        viewModelManual = viewModel.getManual();
                    }
                }
                if ((dirtyFlags & 0x1009L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.entries
                        viewModelEntries = viewModel.getEntries();
                    }
                }
                if ((dirtyFlags & 0x1101L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.paused
                        viewModelPaused = viewModel.isPaused();
                    }
                }
                if ((dirtyFlags & 0x1021L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.expanded
                        viewModelExpanded = viewModel.isExpanded();
                    }
                }
                if ((dirtyFlags & 0x1801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imageArray
                        viewModelImageArray = viewModel.getImageArray();
                    }
                }
                if ((dirtyFlags & 0x1041L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hidden
                        viewModelHidden = viewModel.isHidden();
                    }
                }
                if ((dirtyFlags & 0x1005L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.locked
                        viewModelLocked = viewModel.isLocked();
                    }
                }
                if ((dirtyFlags & 0x1011L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bitmap
                        viewModelBitmap = viewModel.getBitmap();
                    }
                }
                if ((dirtyFlags & 0x1401L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.rotationListener
                        viewModelRotationListener = viewModel.getRotationListener();
                    }
                }
                if ((dirtyFlags & 0x1081L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.interactionListener
                        viewModelInteractionListener = viewModel.getInteractionListener();
                    }
                }
        }
        if ((dirtyFlags & 0x1001L) != 0) {

            this.hotspotView.setManual(viewModelManual);
        }
        // Example: a property id 32 notification sets only 0x2. Then 0x2 & 0x1003 is non-zero
        // while every other mask misses, so setCurrentPosition is the only setter called on that
        // pass.
        if ((dirtyFlags & 0x1003L) != 0) {

            this.hotspotView.setCurrentPosition(viewModelPreviousIndex);
        }
        // Listeners are attached only when 0x1000 is set, by the constructor or invalidateAll. A
        // model swap does not need them again, because they call this binding, which reads
        // this.viewModel at event time.
        if ((dirtyFlags & 0x1000L) != 0) {

                this.hotspotView.setExteriorViewChangeListener(this.exteriorViewChangeListener);
                this.hotspotView.setOnHotspotClickListener(this.hotspotClickListener);
                this.hotspotView.setOnImageHotspotPressedListener(this.imageHotspotPressedListener);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            // The value read from isLocked is what reaches setHasShownIntroAnimation.
            this.hotspotView.setHasShownIntroAnimation(viewModelLocked);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            this.hotspotView.setHotspots(viewModelEntries);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            this.hotspotView.setImageBitmap(viewModelBitmap);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            // Each setter gets exactly the value read under its own mask above, so expanded drives
            // setInteriorVisible and hidden drives setIsLandscape.
            this.hotspotView.setInteriorVisible(viewModelExpanded);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            this.hotspotView.setIsLandscape(viewModelHidden);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            this.hotspotView.setOnBoardingListener(viewModelInteractionListener);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            // The paused flag from isPaused is passed straight to requestRotation whenever bit
            // 0x100, 0x1 or 0x1000 is set.
            this.hotspotView.requestRotation(viewModelPaused);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            this.hotspotView.setPressedRowHotspot(viewModelHotspot);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            this.hotspotView.setRotationListener(viewModelRotationListener);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            this.hotspotView.setVehicleImages(viewModelImageArray);
        }
    }
    /**
     * The first int argument is not used. Only the clicked hotspot is passed to openHotspot, and
     * the event is dropped when no model is set.
     */
    @Override
    public final void onHotspotClick(int callbackArg_0, com.sysalio.driversguidecore.model.data.PictureSearchHotspot callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        Smartview360ViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.openHotspot(callbackArg_1);
        }
    }
    /**
     * Forwards the boolean state and the hotspot to updateHotspotState. The first int is unused,
     * and nothing happens without a model.
     */
    @Override
    public final void onHotspotStateChanged(int callbackArg_0, boolean callbackArg_1, com.sysalio.driversguidecore.model.data.PictureSearchHotspot callbackArg_2) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        Smartview360ViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.updateHotspotState(callbackArg_1, callbackArg_2);
        }
    }
    /**
     * Only the second int reaches updateIndex. Because the model is read at call time, events keep
     * working after a model swap without reattaching the listener.
     */
    @Override
    public final void onExteriorPositionChanged(int callbackArg_0, int callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        Smartview360ViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.updateIndex(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.previousIndex
        flag 2 (0x4L): viewModel.locked
        flag 3 (0x8L): viewModel.entries
        flag 4 (0x10L): viewModel.bitmap
        flag 5 (0x20L): viewModel.expanded
        flag 6 (0x40L): viewModel.hidden
        flag 7 (0x80L): viewModel.interactionListener
        flag 8 (0x100L): viewModel.paused
        flag 9 (0x200L): viewModel.hotspot
        flag 10 (0x400L): viewModel.rotationListener
        flag 11 (0x800L): viewModel.imageArray
        flag 12 (0x1000L): null
    flag mapping end*/
}
