/*
 * Binds an onboarding layout to a list model and an illustration model. Setters and observed
 * property changes set bits in dirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock, reads only the illustration getters whose bits are set, and
 * pushes the values into views and into two included bindings, a scrim and a search button. Clicks
 * on the background and icon come back through ClickHandler ids 1 and 2 to the illustration. The
 * constructor ends with invalidateAll, so the first pass writes every view.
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
import androidx.recyclerview.widget.RecyclerView;

import app.brand.strings.ImageViewUtils;
import app.brand.strings.RecyclerViewBindings;
import click.ClickHandler;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.ui.home.illustration.OnBoardAnimationView;
import com.sysalio.driversguide.ui.home.illustration.PictureSearchHotspotAdapter;
import com.sysalio.driversguide.ui.home.illustration.smartview.Smartview360ViewModel;
import app.home.viewmodel.SearchEntryViewModel;

public class OnBoardBinding extends AbstractOnBoardBinding implements ClickHandler.ClickCallback  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;

    static {
        // Ten binding slots in all. Slot 0, the root container, includes two layouts whose
        // bindings land in slots 6 and 7.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(0,
                new String[] {"view_fab_scrim", "view_search_fab"},
                new int[] {6, 7},
                new int[] {R.layout.view_fab_scrim, R.layout.view_search_fab});
        viewIds = new SparseIntArray();

        // Slots 8 and 9 are found by id, not by tag; the constructor passes them on as panel and
        // animationView.
        viewIds.put(R.id.bottom_panel,8);
        viewIds.put(R.id.small_illustration,9);
    }

    private final FrameLayout container;

    private final SetterBaseBinding fabScrim;

    private final FabBarBinding searchFab;

    private final LinearLayout bottomPanel;

    private final View.OnClickListener backClickListener;

    private final View.OnClickListener nextClickListener;

    // One bit per observed field; 0x1000 forces a full rebind.
    private long dirtyFlags = -1;

    public OnBoardBinding(@androidx.annotation.Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the root and returns the slot array that the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIds));
    }

    private OnBoardBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Two observed local fields: 0 is the list model and 1 the illustration. These numbers
        // must match the updateRegistration calls and the switch in onFieldChange.
        super(bindingComponent, root, 2
              , (ImageView) bindings[3]
              , (FrameLayout) bindings[8]
              , (OnBoardAnimationView) bindings[9]
              , (RecyclerView) bindings[5]
              , (RelativeLayout) bindings[2]
              , (ImageView) bindings[4]);

        // Views found by tag have their tag cleared once mapped. Panel and animationView were
        // found by id, so their tags are left alone.
        this.background.setTag(null);

        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);

        this.fabScrim = (SetterBaseBinding) bindings[6];
        // Links the included binding as a child. invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings below also forward to it by hand.
        this.setContainedBinding(this.fabScrim);

        this.searchFab = (FabBarBinding) bindings[7];
        this.setContainedBinding(this.searchFab);

        this.bottomPanel = (LinearLayout) bindings[1];
        this.bottomPanel.setTag(null);

        this.list.setTag(null);

        this.footer.setTag(null);

        this.icon.setTag(null);

        this.setRootTag(root);

        // The integer passed to ClickHandler comes back as callbackId in _internalCallbackOnClick:
        // 2 goes to the icon's handler and 1 to the background's.
        this.backClickListener = new ClickHandler(this, 2);
        this.nextClickListener = new ClickHandler(this, 1);


        // Sets the full-rebind bit, so the first pass writes every view even if no model is ever
        // set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        final boolean variableSet;
        // Id 52 routes to the list model and 163 to the illustration; any other id returns false.
        // A value of the wrong type throws ClassCastException at the cast.
        if (52 == variableId) {
            setListModel((SearchEntryViewModel) variable);
            variableSet= true;
        }
        else if (163 == variableId) {
            setIllustration((Smartview360ViewModel) variable);
            variableSet= true;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListModel(@Nullable final SearchEntryViewModel ListModel) {
        // Moves observation of local field 0 onto the new object before storing it, so change
        // events from the previous list model no longer mark this binding dirty.
        updateRegistration(0, ListModel);
        this.listModel = ListModel;
        synchronized(this) {
            // Bit 0x1 appears only in mask 0x1001, which pushes the list model into the two
            // included bindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setIllustration(@Nullable final Smartview360ViewModel Illustration) {
        // Bit 0x2 is part of every illustration mask, so a new illustration, including null,
        // rereads every illustration getter and rewrites every view they feed.
        updateRegistration(1, Illustration);
        this.illustration = Illustration;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.fabScrim.setLifecycleOwner(lifecycleOwner);
        this.searchFab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x1000 is in every mask in executeBindings, so all
                // views are rewritten on the next pass.
                dirtyFlags = 0x1000L;
        }
        this.fabScrim.invalidateAll();
        this.searchFab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any bit set or either included binding does.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (fabScrim.hasPendingBindings()) {
            return true;
        }
        if (searchFab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot used in updateRegistration. Returning true tells the base class
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeListModel((SearchEntryViewModel) object, fieldId);
            case 1 :
                return onChangeIllustration((Smartview360ViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a whole-object change, is watched. Any specific property change returns
     * false and leaves the included bindings untouched.
     */
    private boolean onChangeListModel(final SearchEntryViewModel ListModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each watched property sets its own bit, and only views whose mask contains that bit are
     * rewritten. For example, fieldId 26 sets 0x4, which only mask 0x1006 contains, so just the
     * bottom panel's visibility is reread and set.
     */
    private boolean onChangeIllustration(final Smartview360ViewModel Illustration, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 89) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 116) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        // Unwatched property ids return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared inside one lock. A change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copied to locals so a setter on another thread cannot swap a model partway through the
        // pass.
        final SearchEntryViewModel listModel = this.listModel;
        final Smartview360ViewModel illustration = this.illustration;
        // These defaults are what the views receive when the illustration is null: zero resources
        // and visibility, false click flags, zero alpha, and a null adapter and layout manager.
        int illustrationActionIcon = 0;
        int illustrationPlayIconRes = 0;
        boolean illustrationInteractive = false;
        boolean illustrationIsInteractive = false;
        int illustrationInfoVisibility = 0;
        RecyclerView.LayoutManager illustrationLayoutManager = null;
        int illustrationBitmapVisibility = 0;
        PictureSearchHotspotAdapter illustrationAdapter = null;
        float illustrationDimAlpha = 0f;
        float illustrationAlpha = 0f;

        // 0x1ffe covers the illustration bit, every property bit and the full-rebind bit, but not
        // 0x1. A change only to the list model therefore skips every illustration read.
        if ((dirtyFlags & 0x1ffeL) != 0) {


            // Every inner mask is 0x2 plus 0x1000 plus one property bit. For example, 0x1402 fires
            // on a new illustration, a full rebind, or a change to fieldId 2.
            if (((dirtyFlags & 0x1402L) != 0)) {

                    if (illustration != null) {
                        // read illustration.getAdapter()
                        illustrationAdapter = illustration.getAdapter();
                    }
            }
            if (((dirtyFlags & 0x1102L) != 0)) {

                    if (illustration != null) {
                        // read illustration.isInteractive()
                        illustrationIsInteractive = illustration.isInteractive();
                    }
            }
            if (((dirtyFlags & 0x100aL) != 0)) {

                    if (illustration != null) {
                        // read illustration.getInfoVisibility()
                        illustrationInfoVisibility = illustration.getInfoVisibility();
                    }
            }
            if (((dirtyFlags & 0x1202L) != 0)) {

                    if (illustration != null) {
                        // read illustration.getPlayIconRes()
                        illustrationPlayIconRes = illustration.getPlayIconRes();
                    }
            }
            if (((dirtyFlags & 0x1082L) != 0)) {

                    if (illustration != null) {
                        // read illustration.getDimAlpha()
                        illustrationDimAlpha = illustration.getDimAlpha();
                    }
            }
            if (((dirtyFlags & 0x1042L) != 0)) {

                    if (illustration != null) {
                        // read illustration.getButtonIcon()
                        illustrationActionIcon = illustration.getButtonIcon();
                    }
            }
            if (((dirtyFlags & 0x1022L) != 0)) {

                    if (illustration != null) {
                        // read illustration.canNavigate()
                        illustrationInteractive = illustration.canNavigate();
                    }
            }
            if (((dirtyFlags & 0x1802L) != 0)) {

                    if (illustration != null) {
                        // read illustration.getLayoutManager()
                        illustrationLayoutManager = illustration.getLayoutManager();
                    }
            }
            if (((dirtyFlags & 0x1006L) != 0)) {

                    if (illustration != null) {
                        // read illustration.getBitmapVisibility()
                        illustrationBitmapVisibility = illustration.getBitmapVisibility();
                    }
            }
            if (((dirtyFlags & 0x1012L) != 0)) {

                    if (illustration != null) {
                        // read illustration.getAlpha()
                        illustrationAlpha = illustration.getAlpha();
                    }
            }
        }
        if ((dirtyFlags & 0x1012L) != 0) {

            // View.setAlpha only exists from API 11, hence the build check.
            if(getBuildSdkInt() >= 11) {

                this.background.setAlpha(illustrationAlpha);
            }
        }
        if ((dirtyFlags & 0x1042L) != 0) {

            ImageViewUtils.setImage(this.background, illustrationActionIcon);
        }
        if ((dirtyFlags & 0x1022L) != 0) {

            // Sets the listener and sets the background clickable from the flag. With no
            // illustration the flag stays false.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.background, nextClickListener, illustrationInteractive);
        }
        if ((dirtyFlags & 0x1001L) != 0) {

            // Both included bindings receive the same list model, which may be null.
            this.fabScrim.setPdfViewModel(listModel);
            this.searchFab.setHeaderState(listModel);
        }
        if ((dirtyFlags & 0x1006L) != 0) {

            this.bottomPanel.setVisibility(illustrationBitmapVisibility);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            // The adapter and the layout manager are keyed to different bits, so each can be
            // replaced without touching the other.
            RecyclerViewBindings.setAdapter(this.list, illustrationAdapter);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            RecyclerViewBindings.setLayoutManager(this.list, illustrationLayoutManager);
        }
        if ((dirtyFlags & 0x100aL) != 0) {

            this.footer.setVisibility(illustrationInfoVisibility);
        }
        if ((dirtyFlags & 0x1082L) != 0) {

            if(getBuildSdkInt() >= 11) {

                this.icon.setAlpha(illustrationDimAlpha);
            }
        }
        if ((dirtyFlags & 0x1202L) != 0) {

            ImageViewUtils.setImage(this.icon, illustrationPlayIconRes);
        }
        if ((dirtyFlags & 0x1102L) != 0) {

            // Same pattern as the background, but clickability comes from isInteractive and the
            // listener is the one with id 2.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.icon, backClickListener, illustrationIsInteractive);
        }
        // The included bindings run their own pending work after this pass, so they pick up the
        // list model just set on them.
        executeBindingsOn(fabScrim);
        executeBindingsOn(searchFab);
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg) {
        // Ids other than 1 and 2 are ignored.
        switch(callbackId) {
            case 1:
                this.nextClickListenerOnClick1(callbackArg);
                break;
            case 2:
                this.backClickListenerOnClick1(callbackArg);
                break;
        }
    }
    // callback impls
    private void nextClickListenerOnClick1(android.view.View callbackArg_0) {
        // localize variables for thread safety
        Smartview360ViewModel illustration = this.illustration;
        // A click with no illustration set does nothing.
        if (illustration != null) {
            illustration.onActionClick();
        }
    }
    private void backClickListenerOnClick1(android.view.View callbackArg_0) {
        // localize variables for thread safety
        Smartview360ViewModel illustration = this.illustration;
        // The icon's click toggles the illustration's mode. It is a no-op while no illustration is
        // set.
        if (illustration != null) {
            illustration.toggleMode();
        }
    }
}
