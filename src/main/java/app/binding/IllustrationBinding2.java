/*
 * Binds a SearchEntryViewModel and a Smartview360ViewModel onto an illustration screen made of a
 * background image, a hotspot list, a footer, an icon button and two included layouts. Each setter
 * registers its model for change callbacks and sets one dirty bit. onFieldChange maps each
 * observed Smartview360ViewModel property id to its own bit from 0x4 to 0x800, and invalidateAll
 * sets 0x1000. executeBindings takes and clears the flags, calls only the getters whose bits are
 * set, writes each view whose mask matches, then runs both includes. Clicks on the background and
 * icon come back through ClickHandler ids 1 and 2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import click.ClickHandler;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.ui.home.illustration.OnBoardAnimationView;
import com.sysalio.driversguide.ui.home.illustration.PictureSearchHotspotAdapter;
import com.sysalio.driversguide.ui.home.illustration.smartview.Smartview360ViewModel;
import app.brand.strings.ImageViewUtils;
import app.brand.strings.RecyclerViewBindings;
import app.home.viewmodel.SearchEntryViewModel;

public class IllustrationBinding2 extends AbstractOnBoardBinding implements ClickHandler.ClickCallback {

    /**
     * Ten views are mapped; both includes sit in the root (index 0), and their bindings are stored
     * at indices 6 and 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"view_fab_scrim", "view_search_fab"},
                new int[]{6, 7},
                new int[]{2131558613, 2131558627});
        // Views with plain ids are found by id instead of by tag and stored at indices 8 and 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(R.id.lookout, 9);
    }

    /**
     * Bit layout: 0x1 is the list model, 0x2 is the illustration being replaced or a whole-object
     * change, 0x4 to 0x800 are single illustration properties, and 0x1000 is a full rebind. The
     * initial -1 keeps everything pending until invalidateAll resets it.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final SetterBaseBinding mboundView2;
    @Nullable
    private final FabBarBinding mboundView3;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public IllustrationBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private IllustrationBinding2(@Nullable DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // The base stores these six mapped views; of them, background, list, footer and icon are
        // bound below.
        super(bindingComponent, root, 2
                , (ImageView) bindings[3]
                , (FrameLayout) bindings[8]
                , (OnBoardAnimationView) bindings[9]
                , (RecyclerView) bindings[5]
                , (RelativeLayout) bindings[2]
                , (ImageView) bindings[4]
        );
        this.background.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The includes are held as contained bindings so that their rebind requests are routed
        // through this binding.
        this.mboundView2 = (SetterBaseBinding) bindings[6];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (FabBarBinding) bindings[7];
        setContainedBinding(this.mboundView3);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.list.setTag(null);
        this.footer.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // The source ids tell which listener fired: mCallback1 is attached to the background and
        // mCallback2 to the icon, and _internalCallbackOnClick switches on these ids.
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes can have pending work of their own even when this binding's flags are
        // clear.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is part of every mask tested in executeBindings, so a full invalidation
            // recomputes and rewrites every view.
            mDirtyFlags = 0x1000L;
        }
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 52 selects the list model and 163 the illustration; other ids return false.
        if (52 == variableId) {
            setListModel((SearchEntryViewModel) variable);
        } else if (163 == variableId) {
            setIllustration((Smartview360ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListModel(@Nullable SearchEntryViewModel ListModel) {
        // Registering in slot 0 makes later property changes on this model arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ListModel);
        this.listModel = ListModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setIllustration(@Nullable Smartview360ViewModel Illustration) {
        // Replacing the illustration sets 0x2, which appears in every illustration mask, so all of
        // its derived values are read again.
        updateRegistration(1, Illustration);
        this.illustration = Illustration;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the registration slot used by the setters: 0 for the list model and 1 for
     * the illustration.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelListModel((SearchEntryViewModel) object, fieldId);
            case 1:
                return onModelIllustration((Smartview360ViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onModelListModel(SearchEntryViewModel ListModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onModelIllustration(Smartview360ViewModel Illustration, int fieldId) {
        // fieldId 0 means the whole model changed and reuses bit 0x2. Each other listed id sets
        // one bit tied to one getter, and unknown ids return false so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 87) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 88) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 89) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 115) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 116) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 79) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 129) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so every read below uses the same models even if a
        // setter runs in the meantime.
        SearchEntryViewModel ListModel = listModel;
        Smartview360ViewModel Illustration = illustration;
        // 0x1001 is the list-model bit plus the full-rebind bit; the list model is passed to the
        // includes as is, not read here.
        long listModelDirty = dirtyFlags & 0x1001L;
        // Each value's read mask equals its write mask, so a default from a clear bit never
        // reaches a view. With a null illustration the defaults are written: visibility 0
        // (VISIBLE), alpha 0.0, and a null adapter and layout manager.
        PictureSearchHotspotAdapter hotspotAdapter = null;
        boolean interactive = false;
        int infoVisibility = 0;
        int playIconRes = 0;
        float dimAlpha = 0.0F;
        int buttonIcon = 0;
        boolean canNavigate = false;
        RecyclerView.LayoutManager layoutManager = null;
        int bitmapVisibility = 0;
        float backgroundAlpha = 0.0F;

        // 0x1ffe is every bit except the list model's, so this block is skipped when only the list
        // model changed.
        if ((dirtyFlags & 0x1ffeL) != 0) {
            if ((dirtyFlags & 0x1402L) != 0) {
                if (Illustration != null) {
                    hotspotAdapter = Illustration.getAdapter();
                }
            }
            if ((dirtyFlags & 0x1102L) != 0) {
                if (Illustration != null) {
                    interactive = Illustration.isInteractive();
                }
            }
            if ((dirtyFlags & 0x100aL) != 0) {
                if (Illustration != null) {
                    infoVisibility = Illustration.getInfoVisibility();
                }
            }
            if ((dirtyFlags & 0x1202L) != 0) {
                if (Illustration != null) {
                    playIconRes = Illustration.getPlayIconRes();
                }
            }
            if ((dirtyFlags & 0x1082L) != 0) {
                if (Illustration != null) {
                    dimAlpha = Illustration.getDimAlpha();
                }
            }
            if ((dirtyFlags & 0x1042L) != 0) {
                if (Illustration != null) {
                    buttonIcon = Illustration.getButtonIcon();
                }
            }
            if ((dirtyFlags & 0x1022L) != 0) {
                if (Illustration != null) {
                    canNavigate = Illustration.canNavigate();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                if (Illustration != null) {
                    layoutManager = Illustration.getLayoutManager();
                }
            }
            if ((dirtyFlags & 0x1006L) != 0) {
                if (Illustration != null) {
                    bitmapVisibility = Illustration.getBitmapVisibility();
                }
            }
            if ((dirtyFlags & 0x1012L) != 0) {
                if (Illustration != null) {
                    backgroundAlpha = Illustration.getAlpha();
                }
            }
        }
        if ((dirtyFlags & 0x1012L) != 0) {
            // View.setAlpha exists only from API 11, hence the build check.
            if (getBuildSdkInt() >= 11) {
                this.background.setAlpha(backgroundAlpha);
            }
        }
        if ((dirtyFlags & 0x1042L) != 0) {
            ImageViewUtils.setImage(this.background, buttonIcon);
        }
        if ((dirtyFlags & 0x1022L) != 0) {
            // The listener is attached with canNavigate as the clickable flag, so the background
            // reacts to taps only when the model allows navigation.
            ViewBindingAdapter.setOnClick(this.background, mCallback1, canNavigate);
        }
        if (listModelDirty != 0) {
            this.mboundView2.setPdfViewModel(ListModel);
            this.mboundView3.setHeaderState(ListModel);
        }
        if ((dirtyFlags & 0x1006L) != 0) {
            this.mboundView1.setVisibility(bitmapVisibility);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            // Adapter and layout manager have separate bits (0x400 and 0x800), so one can be
            // replaced without resetting the other.
            RecyclerViewBindings.setAdapter(this.list, hotspotAdapter);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            RecyclerViewBindings.setLayoutManager(this.list, layoutManager);
        }
        if ((dirtyFlags & 0x100aL) != 0) {
            this.footer.setVisibility(infoVisibility);
        }
        if ((dirtyFlags & 0x1082L) != 0) {
            if (getBuildSdkInt() >= 11) {
                this.icon.setAlpha(dimAlpha);
            }
        }
        if ((dirtyFlags & 0x1202L) != 0) {
            ImageViewUtils.setImage(this.icon, playIconRes);
        }
        if ((dirtyFlags & 0x1102L) != 0) {
            ViewBindingAdapter.setOnClick(this.icon, mCallback2, interactive);
        }
        // The includes run after this binding's own writes, so they see the list model handed to
        // them just above.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                Smartview360ViewModel Illustration = illustration;

                // is Illustration != null
                boolean illustrationNotNull = false;

                illustrationNotNull = (Illustration) != (null);
                if (illustrationNotNull) {
                    Illustration.toggleMode();
                }
                break;
            }
            case 1: {
                Smartview360ViewModel Illustration = illustration;

                // is Illustration != null
                boolean illustrationNotNull = false;

                illustrationNotNull = (Illustration) != (null);
                if (illustrationNotNull) {
                    Illustration.onActionClick();
                }
                break;
            }
        }
    }
}
