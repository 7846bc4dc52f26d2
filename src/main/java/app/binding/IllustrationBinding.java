/*
 * Binds the illustration screen layout to a SearchEntryViewModel, which is only forwarded to the
 * two included FAB layouts, and to a Smartview360ViewModel that drives the images, alphas,
 * visibilities, click states and hotspot list. onIllustrationChanged translates each property
 * notification from the illustration model into a single dirty bit. executeBindings snapshots
 * those bits, calls just the matching getters and applies each value to its view. Two ClickHandler
 * instances route icon and background clicks back into the same illustration model, and
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings also reach the two
 * includes.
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

import app.brand.strings.ImageViewUtils;
import app.brand.strings.RecyclerViewBindings;
import app.brand.strings.ViewSizing;
import click.ClickHandler;
import app.home.viewmodel.SearchEntryViewModel;

import com.sysalio.driversguide.R;
import com.sysalio.driversguide.ui.home.illustration.OnBoardAnimationView;
import com.sysalio.driversguide.ui.home.illustration.PictureSearchHotspotAdapter;
import com.sysalio.driversguide.ui.home.illustration.smartview.Smartview360ViewModel;

public class IllustrationBinding extends AbstractOnBoardBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven views are tracked. The root at index 0 includes the scrim and FAB layouts, bound
        // into slots 8 and 9, and the recycler view id maps to slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"view_fab_scrim", "view_search_fab"}, new int[]{8, 9},
                new int[]{R.layout.view_fab_scrim, R.layout.view_search_fab});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 10);
    }

    /**
     * Bit 0x1 is the list model and 0x2 the whole illustration model. Bits 0x4 through 0x2000 each
     * stand for one illustration property, and 0x4000 is a full rebind.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootFrame;
    private final SetterBaseBinding fabScrimBinding;
    private final FabBarBinding searchFabBinding;
    private final LinearLayout container;
    private final RelativeLayout contentLayout;
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;

    public IllustrationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private IllustrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are declared: 0 holds the list model and 1 the illustration model.
        super(bindingComponent, root, 2
                , (ImageView) bindings[4]
                , (FrameLayout) bindings[10]
                , (OnBoardAnimationView) bindings[6]
                , (RecyclerView) bindings[7]
                , (RelativeLayout) bindings[2]
                , (ImageView) bindings[5]
        );
        // The tags used during view lookup are cleared once each view has been captured.
        this.background.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.fabScrimBinding = (SetterBaseBinding) bindings[8];
        setContainedBinding(this.fabScrimBinding);
        this.searchFabBinding = (FabBarBinding) bindings[9];
        setContainedBinding(this.searchFabBinding);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.animationView.setTag(null);
        this.list.setTag(null);
        this.footer.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new ClickHandler(this, 2);
        this.secondClickListener = new ClickHandler(this, 1);
        // This runs last so the first pass sees every field and listener in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4000 is part of every mask in executeBindings, so this alone makes the next pass
            // rebuild every view.
            mDirtyFlags = 0x4000L;
        }
        fabScrimBinding.invalidateAll();
        searchFabBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here.
        if (fabScrimBinding.hasPendingBindings()) {
            return true;
        }
        if (searchFabBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 52 selects the list model and 163 the illustration model; anything else returns
        // false.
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
    public void setListModel(@Nullable SearchEntryViewModel listModel) {
        // Replacing the registration moves observation from the previous list model to the new one
        // before it is stored.
        updateRegistration(0, listModel);
        this.listModel = listModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setIllustration(@Nullable Smartview360ViewModel illustration) {
        // Observing the illustration model is what lets its property notifications reach
        // onIllustrationChanged.
        updateRegistration(1, illustration);
        this.illustration = illustration;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included layouts get the same owner, so any lifecycle-aware values they bind follow
        // this screen.
        super.setLifecycleOwner(lifecycleOwner);
        fabScrimBinding.setLifecycleOwner(lifecycleOwner);
        searchFabBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((SearchEntryViewModel) object, fieldId);
            case 1:
                return onIllustrationChanged((Smartview360ViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(SearchEntryViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onIllustrationChanged(Smartview360ViewModel illustration, int fieldId) {
        // Each property id sets exactly one bit. For example, a notification with id 87 sets 0x20,
        // which later refreshes only the background alpha. Field 0 marks the whole object, and ids
        // not listed return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 87) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 88) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 89) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 115) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 116) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 79) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 105) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == 129) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock means changes that arrive while views are
        // updated schedule another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchEntryViewModel listModel = this.listModel;
        Smartview360ViewModel illustration = this.illustration;
        // These defaults are what the views receive when the illustration model is null.
        int indicatorVisibility = 0;
        int infoVisibility = 0;
        boolean zdimeClickable = false;
        boolean lockClickable = false;
        PictureSearchHotspotAdapter hotspotList = null;
        float dimAlpha = 0f;
        int hotspotVisibility = 0;
        int lockVisibility = 0;
        androidx.recyclerview.widget.RecyclerView.LayoutManager hotspotLayoutManager = null;
        int lockIcon = 0;
        int dimIcon = 0;
        float dimAlphaAndroidAnimatorAlpha = 0f;

        // 0x7ffe covers every bit except the list model's, so a change to the list model alone
        // skips all illustration getters.
        if ((dirtyFlags & 0x7ffeL) != 0) {

            // Each mask is a property's own bit plus 0x2 for a new model and 0x4000 for a full
            // rebind. Here 0x4012 adds 0x10, the id 21 property.
            if ((dirtyFlags & 0x4012L) != 0) {

                    if (illustration != null) {
                        indicatorVisibility = illustration.getBackgroundColor();
                    }
            }
            // 0x4202 pairs with 0x200, id 116, to fetch the icon's clickable state.
            if ((dirtyFlags & 0x4202L) != 0) {

                    if (illustration != null) {
                        zdimeClickable = illustration.isInteractive();
                    }
            }
            // 0x400a pairs with 0x8, id 20, for the footer visibility.
            if ((dirtyFlags & 0x400aL) != 0) {

                    if (illustration != null) {
                        infoVisibility = illustration.getInfoVisibility();
                    }
            }
            if ((dirtyFlags & 0x4102L) != 0) {

                    if (illustration != null) {
                        dimAlpha = illustration.getDimAlpha();
                    }
            }
            // 0x4006 pairs with 0x4, id 26, and the value lands on the container's visibility.
            if ((dirtyFlags & 0x4006L) != 0) {

                    if (illustration != null) {
                        hotspotVisibility = illustration.getBitmapVisibility();
                    }
            }
            // 0x5002 pairs with 0x1000, the id 2 property, and supplies the adapter for the
            // hotspot list.
            if ((dirtyFlags & 0x5002L) != 0) {

                    if (illustration != null) {
                        hotspotList = illustration.getAdapter();
                    }
            }
            if ((dirtyFlags & 0x4802L) != 0) {

                    if (illustration != null) {
                        lockVisibility = illustration.getLockVisibility();
                    }
            }
            // 0x6002 adds 0x2000, the id 129 property, for the list's layout manager.
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (illustration != null) {
                        hotspotLayoutManager = illustration.getLayoutManager();
                    }
            }
            // 0x4082 pairs with 0x80, id 89, and this icon resource goes to the background image,
            // not to the icon view.
            if ((dirtyFlags & 0x4082L) != 0) {

                    if (illustration != null) {
                        lockIcon = illustration.getButtonIcon();
                    }
            }
            if ((dirtyFlags & 0x4022L) != 0) {

                    if (illustration != null) {
                        dimAlphaAndroidAnimatorAlpha = illustration.getAlpha();
                    }
            }
            if ((dirtyFlags & 0x4042L) != 0) {

                    if (illustration != null) {
                        lockClickable = illustration.canNavigate();
                    }
            }
            if ((dirtyFlags & 0x4402L) != 0) {

                    if (illustration != null) {
                        dimIcon = illustration.getPlayIconRes();
                    }
            }
        }
        // The apply steps reuse the same masks, so a value is only pushed when its getter ran in
        // this pass.
        if ((dirtyFlags & 0x4082L) != 0) {

            ImageViewUtils.setImage(this.background, lockIcon);
        }
        if ((dirtyFlags & 0x4022L) != 0) {

            // View.setAlpha requires API 11, so this step is skipped on older platforms.
            if (getBuildSdkInt() >= 11) {

                        this.background.setAlpha(dimAlphaAndroidAnimatorAlpha);
            }
        }
        if ((dirtyFlags & 0x4042L) != 0) {

            // The listener is attached together with the clickable flag from canNavigate, so a
            // false value also turns off the background's clickability.
            ViewBindingAdapter.setOnClick(this.background, this.secondClickListener, lockClickable);
        }
        // The list model is only forwarded: each included layout receives it under its own setter
        // name.
        if ((dirtyFlags & 0x4001L) != 0) {

            this.fabScrimBinding.setPdfViewModel(listModel);
            this.searchFabBinding.setHeaderState(listModel);
        }
        if ((dirtyFlags & 0x4006L) != 0) {

            this.container.setVisibility(hotspotVisibility);
        }
        if ((dirtyFlags & 0x4012L) != 0) {

            ViewSizing.setBackgroundColorRes(this.contentLayout, indicatorVisibility);
        }
        if ((dirtyFlags & 0x4802L) != 0) {

            this.animationView.setVisibility(lockVisibility);
        }
        if ((dirtyFlags & 0x5002L) != 0) {

            // The adapter and the layout manager use separate masks, so a change to one leaves the
            // other untouched.
            RecyclerViewBindings.setAdapter(this.list, hotspotList);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            RecyclerViewBindings.setLayoutManager(this.list, hotspotLayoutManager);
        }
        if ((dirtyFlags & 0x400aL) != 0) {

            this.footer.setVisibility(infoVisibility);
        }
        if ((dirtyFlags & 0x4102L) != 0) {

            if (getBuildSdkInt() >= 11) {

                        this.icon.setAlpha(dimAlpha);
            }
        }
        if ((dirtyFlags & 0x4402L) != 0) {

            ImageViewUtils.setImage(this.icon, dimIcon);
        }
        if ((dirtyFlags & 0x4202L) != 0) {

            // The icon gets the listener with id 2 and the background the one with id 1, and that
            // id decides the branch taken in _internalCallbackOnClick.
            ViewBindingAdapter.setOnClick(this.icon, this.firstClickListener, zdimeClickable);
        }
        // The includes run inside this pass, so their views match the list model set above.
        executeBindingsOn(fabScrimBinding);
        executeBindingsOn(searchFabBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time; with no model set, the click does nothing.
        Smartview360ViewModel illustration = this.illustration;
        boolean illustrationJavaLangObjectNull = false;

        illustrationJavaLangObjectNull = (illustration) != (null);
        if (illustrationJavaLangObjectNull) {

            // Ids other than 1 and 2 fall through with no action.
            switch(sourceId) {
                case 2: {
                    illustration.toggleMode();
                    break;
                }
                case 1: {
                    illustration.onActionClick();
                    break;
                }
            }
        }
    }

}
