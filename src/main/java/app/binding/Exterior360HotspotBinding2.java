/*
 * Binds a Smartview360ViewModel to one Exterior360HotspotImageView. Property changes on the
 * observed model set bits in dirtyFlags. executeBindings then reads only the matching getters and
 * calls only the matching view setters. Three listener objects are created once and installed on
 * the view during a full invalidation. Events that come back through the callback methods at the
 * end of the class go to the current model's updateIndex, openHotspot and updateHotspotState.
 */
package app.binding;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.callback.ExteriorChangeListener;
import app.callback.HotspotClickBinder;
import app.callback.HotspotPressedListener;
import com.sysalio.driversguide.ui.home.illustration.HotspotImageView.OnHotspotClickListener;
import com.sysalio.driversguide.ui.home.illustration.HotspotImageView.OnImageHotspotPressedListener;
import com.sysalio.driversguide.ui.home.illustration.smartview.Exterior360HotspotImageView;
import com.sysalio.driversguide.ui.home.illustration.smartview.Smartview360ViewModel;
import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.PictureSearchHotspot;

import java.util.List;

/**
 * Implements the three callback interfaces. Instances of this class are passed to the listener
 * objects built in the constructor.
 */
public class Exterior360HotspotBinding2 extends AbstractHotspotBinding implements
    HotspotClickBinder.HotspotClickCallback,
    HotspotPressedListener.HotspotPressedCallback,
    ExteriorChangeListener.ExteriorViewChangeCallback {

  private static final IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds = null;

  private final RelativeLayout rootLayout;

  private final OnHotspotClickListener hotspotClickListener;

  private final OnImageHotspotPressedListener imagePressedListener;

  private final Exterior360HotspotImageView.ExteriorViewChangeListener exteriorViewChangeListener;

  /**
   * Starts at -1, but the constructor's invalidateAll replaces it with 0x1000.
   */
  private long dirtyFlags = -1;

  public Exterior360HotspotBinding2(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has two slots: the root RelativeLayout at 0 and the hotspot image view at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
  }
  private Exterior360HotspotBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 means only the view model, local field 0, is observed.
    super(bindingComponent, root, 1
        , (Exterior360HotspotImageView) bindings[1]
        );
    this.hotspotView.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Each listener gets this binding and a number. The same numbers head the comments above the
    // matching callback methods.
    this.hotspotClickListener = new HotspotClickBinder(this, 2);
    this.imagePressedListener = new HotspotPressedListener(this, 3);
    this.exteriorViewChangeListener = new ExteriorChangeListener(this, 1);
    // Called after the listeners exist because the 0x1000 pass that it schedules installs them on
    // hotspotView.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 12 is the invalidate-all bit, and every mask tested in executeBindings contains it.
        // The next pass therefore re-reads and re-applies every property and reinstalls the
        // listeners.
        dirtyFlags = 0x1000L;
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
    // Registers the model as local field 0 so its property changes arrive in onFieldChange. Bit
    // 0x1 is part of every property mask, so a new model re-applies all twelve properties. It does
    // not reinstall the listeners, whose mask is 0x1000 alone.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0 exists, so any other id returns false.
        return markModelFieldDirty((Smartview360ViewModel) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared in one locked step. Bits set while the pass runs are not
    // wiped, and they trigger another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The field is read into a local once, so the whole pass uses the same model even if
    // setViewModel runs meanwhile.
    Smartview360ViewModel viewModel = this.viewModel;
    // These defaults are what the view receives for each dirty property when the model is null:
    // null, false or 0.
    List modelEntries = null;
    Bitmap modelBitmap = null;
    boolean modelIsLocked = false;
    SparseArray modelImageArray = null;
    Exterior360HotspotImageView.RotationListener modelRotationListener = null;
    boolean modelIsExpanded = false;
    Exterior360HotspotImageView.OnBoardingListener modelInteractionListener = null;
    int modelPreviousIndex = 0;
    Manual modelManual = null;
    PictureSearchHotspot modelHotspot = null;
    boolean modelIsHidden = false;
    boolean modelIsPaused = false;

    // 0x1fff covers bits 0 to 12, so any dirty bit enters the read block.
    if ((dirtyFlags & 0x1fffL) != 0) {

        // Each mask combines bit 0 (the model), bit 12 (invalidate-all) and one property bit. For
        // example, field id 107 sets 0x200, and 0x200 & 0x1201 is non-zero, so only hotspot is
        // read here and passed to setPressedRowHotspot below.
        if ((dirtyFlags & 0x1201L) != 0) {
            if (viewModel != null) {
                // read viewModel.hotspot
                modelHotspot = viewModel.getHotspot();
            }
        }
        if ((dirtyFlags & 0x1003L) != 0) {
            if (viewModel != null) {
                // read viewModel.previousIndex
                modelPreviousIndex = viewModel.getPreviousIndex();
            }
        }
        if ((dirtyFlags & 0x1001L) != 0) {
            if (viewModel != null) {
                // read viewModel.manual
                modelManual = viewModel.getManual();
            }
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            if (viewModel != null) {
                // read viewModel.entries
                modelEntries = viewModel.getEntries();
            }
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            if (viewModel != null) {
                // read viewModel.isPaused
                modelIsPaused = viewModel.isPaused();
            }
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            if (viewModel != null) {
                // read viewModel.isExpanded
                modelIsExpanded = viewModel.isExpanded();
            }
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            if (viewModel != null) {
                // read viewModel.imageArray
                modelImageArray = viewModel.getImageArray();
            }
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            if (viewModel != null) {
                // read viewModel.isHidden
                modelIsHidden = viewModel.isHidden();
            }
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            if (viewModel != null) {
                // read viewModel.isLocked
                modelIsLocked = viewModel.isLocked();
            }
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            if (viewModel != null) {
                // read viewModel.bitmap
                modelBitmap = viewModel.getBitmap();
            }
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            if (viewModel != null) {
                // read viewModel.rotationListener
                modelRotationListener = viewModel.getRotationListener();
            }
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            if (viewModel != null) {
                // read viewModel.interactionListener
                modelInteractionListener = viewModel.getInteractionListener();
            }
        }
    }
    // The apply step repeats the read masks one for one, so a setter runs only for a value just
    // read, or for its default when the model is null.
    if ((dirtyFlags & 0x1001L) != 0) {
        this.hotspotView.setManual(modelManual);
    }
    if ((dirtyFlags & 0x1003L) != 0) {
        this.hotspotView.setCurrentPosition(modelPreviousIndex);
    }
    // Only a full invalidation reaches this branch. Swapping the model sets 0x1, which is not in
    // this mask.
    if ((dirtyFlags & 0x1000L) != 0) {
        this.hotspotView.setExteriorViewChangeListener(this.exteriorViewChangeListener);
        this.hotspotView.setOnHotspotClickListener(this.hotspotClickListener);
        this.hotspotView.setOnImageHotspotPressedListener(this.imagePressedListener);
    }
    if ((dirtyFlags & 0x1005L) != 0) {
        // Values pair as the code writes them: isLocked goes to setHasShownIntroAnimation,
        // isHidden to setIsLandscape, isExpanded to setInteriorVisible and isPaused to
        // requestRotation.
        this.hotspotView.setHasShownIntroAnimation(modelIsLocked);
    }
    if ((dirtyFlags & 0x1009L) != 0) {
        this.hotspotView.setHotspots(modelEntries);
    }
    if ((dirtyFlags & 0x1011L) != 0) {
        this.hotspotView.setImageBitmap(modelBitmap);
    }
    if ((dirtyFlags & 0x1021L) != 0) {
        this.hotspotView.setInteriorVisible(modelIsExpanded);
    }
    if ((dirtyFlags & 0x1041L) != 0) {
        this.hotspotView.setOnBoardingListener(modelInteractionListener);
    }
    if ((dirtyFlags & 0x1081L) != 0) {
        this.hotspotView.setIsLandscape(modelIsHidden);
    }
    if ((dirtyFlags & 0x1101L) != 0) {
        this.hotspotView.requestRotation(modelIsPaused);
    }
    if ((dirtyFlags & 0x1201L) != 0) {
        this.hotspotView.setPressedRowHotspot(modelHotspot);
    }
    if ((dirtyFlags & 0x1401L) != 0) {
        this.hotspotView.setRotationListener(modelRotationListener);
    }
    if ((dirtyFlags & 0x1801L) != 0) {
        this.hotspotView.setVehicleImages(modelImageArray);
    }
  }
  /**
   * Converts a field id of the observed model into its dirty bit, as listed in the flag mapping
   * below. For example, field id 66 sets 0x8, so the next pass re-reads entries and calls
   * setHotspots. Field id 0 marks the whole model, and an unknown id returns false.
   */
  private boolean markModelFieldDirty(Smartview360ViewModel ViewModel, int ViewModelFieldId) {
    switch(ViewModelFieldId) {
        case 0 : {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        case 32 : {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        case 63 : {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        case 66 : {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        case 71 : {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        case 80 : {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        case 104 : {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        case 84 : {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        case 6 : {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        case 107 : {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        case 117 : {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        case 154 : {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
    }
    return false;
  }

  // 1: hotspotView.onExteriorFrameChanged
  @Override
  public final void onExteriorPositionChanged(int _argIndex, int position) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    Smartview360ViewModel viewModel = this.viewModel;



    // If no model is set, the position is dropped. Otherwise it is passed unchanged to
    // updateIndex.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



        viewModel.updateIndex(position);
    }
  }

  // 2: hotspotView.onHotspotClick
  @Override
  public final void onHotspotClick(int _argIndex, PictureSearchHotspot hotspot) {
    // localize variables for thread safety
    // viewModel
    Smartview360ViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // If no model is set, the click is ignored.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




        viewModel.openHotspot(hotspot);
    }
  }

  // 3: hotspotView.onPressedChanged
  @Override
  public final void onHotspotStateChanged(int _argIndex, boolean isPressed,
      PictureSearchHotspot hotspot) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    Smartview360ViewModel viewModel = this.viewModel;



    // If no model is set, the pressed state is ignored. Otherwise both the flag and the hotspot go
    // to updateHotspotState.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {






        viewModel.updateHotspotState(isPressed, hotspot);
    }
  }

  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.previousIndex
      flag 2 (0x4L): viewModel.isLocked
      flag 3 (0x8L): viewModel.entries
      flag 4 (0x10L): viewModel.bitmap
      flag 5 (0x20L): viewModel.isExpanded
      flag 6 (0x40L): viewModel.interactionListener
      flag 7 (0x80L): viewModel.isHidden
      flag 8 (0x100L): viewModel.isPaused
      flag 9 (0x200L): viewModel.hotspot
      flag 10 (0x400L): viewModel.rotationListener
      flag 11 (0x800L): viewModel.imageArray
      flag 12 (0x1000L): android.databinding.multiFieldDirty.invalidateAll
    flag mapping end*/
}
