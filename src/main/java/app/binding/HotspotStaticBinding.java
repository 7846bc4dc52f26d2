/*
 * Binds a HotspotStaticImageView to an IllustrationViewModel. The model's hotspot list, bitmap and
 * pressed hotspot go into the view, and the view's click and press events go back to the model.
 * Setting the model, or a property change it reports, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears the bits, calls only the matching getters and only the
 * matching setters. The two listener objects are made once in the constructor and attached on a
 * full rebind; both forward to whatever model is set when the event fires.
 */
package app.binding;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysalio.driversguide.ui.home.illustration.HotspotImageView;
import com.sysalio.driversguide.ui.home.illustration.IllustrationViewModel;
import com.sysalio.driversguidecore.model.data.PictureSearchHotspot;

import java.util.List;

import app.callback.HotspotClickBinder;
import app.callback.HotspotPressedListener;

public class HotspotStaticBinding extends AbstractStaticHotspotBinding implements HotspotClickBinder.HotspotClickCallback, HotspotPressedListener.HotspotPressedCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final HotspotImageView.OnHotspotClickListener hotspotClickListener;
    @Nullable
    private final HotspotImageView.OnImageHotspotPressedListener imageHotspotPressedListener;

    public HotspotStaticBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One tagged view, the image view, fills slot 0 of the array passed on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HotspotStaticBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single registration slot, used by the view model in setViewModel.
        super(bindingComponent, root, 1
            , (com.sysalio.driversguide.ui.home.illustration.HotspotStaticImageView) bindings[0]
            );
        this.hotspotView.setTag(null);
        setRootTag(root);
        // listeners
        this.hotspotClickListener = new HotspotClickBinder(this, 1);
        this.imageHotspotPressedListener = new HotspotPressedListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask below, so this alone refreshes all values and reattaches
                // the listeners.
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
            setViewModel((IllustrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable IllustrationViewModel ViewModel) {
        // Slot 0 matches the localFieldId checked in onFieldChange; a previous model in that slot
        // is replaced.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in masks 0x13, 0x15 and 0x19, so a new model refreshes the hotspots,
            // bitmap and pressed hotspot but does not reattach the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((IllustrationViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Example: property id 71 sets 0x4, which only mask 0x15 tests, so the next bind calls
     * setImageBitmap alone. Unlisted ids return false and schedule nothing.
     */
    private boolean onChangeViewModel(IllustrationViewModel ViewModel, int fieldId) {
        // fieldId values are the generated property ids
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 66: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 71: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 107: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes during the bind set new bits
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model these stay null, and those nulls are what the dirty setters pass to
        // the view.
        List<PictureSearchHotspot> viewModelHotspots = null;
        Bitmap viewModelBitmap = null;
        PictureSearchHotspot viewModelHotspot = null;
        IllustrationViewModel viewModel = this.viewModel;



        if ((dirtyFlags & 0x1fL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hotspot
                        viewModelHotspot = viewModel.getHotspot();
                    }
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bitmap
                        viewModelBitmap = viewModel.getBitmap();
                    }
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hotspots
                        viewModelHotspots = viewModel.getHotspots();
                    }
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.hotspotView.setHotspots(viewModelHotspots);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.hotspotView.setImageBitmap(viewModelBitmap);
        }
        // Listeners are attached only on a full rebind. They call this binding, which looks up the
        // model at event time, so a model swap needs no reattach.
        if ((dirtyFlags & 0x10L) != 0) {

                this.hotspotView.setOnHotspotClickListener(this.hotspotClickListener);
                this.hotspotView.setOnImageHotspotPressedListener(this.imageHotspotPressedListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.hotspotView.setPressedRowHotspot(viewModelHotspot);
        }
    }
    /**
     * The first int is unused. The boolean and hotspot go to updateHotspotState, and the event is
     * dropped when no model is set.
     */
    @Override
    public final void onHotspotStateChanged(int callbackArg_0, boolean callbackArg_1, com.sysalio.driversguidecore.model.data.PictureSearchHotspot callbackArg_2) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        IllustrationViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.updateHotspotState(callbackArg_1, callbackArg_2);
        }
    }
    /**
     * Sends the clicked hotspot to openHotspot; nothing happens without a model.
     */
    @Override
    public final void onHotspotClick(int callbackArg_0, com.sysalio.driversguidecore.model.data.PictureSearchHotspot callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        IllustrationViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.openHotspot(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.hotspots
        flag 2 (0x4L): viewModel.bitmap
        flag 3 (0x8L): viewModel.hotspot
        flag 4 (0x10L): null
    flag mapping end*/
}
