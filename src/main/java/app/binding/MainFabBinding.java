/*
 * Binds a main screen layout and its two included layouts to three observable sources: a header
 * state, a list view model and a content state. Setters and property-change callbacks OR bits into
 * a shared dirty mask under the object lock. executeBindings takes that mask and clears it, calls
 * only the getters whose bits are set, and pushes their results to views and to the two included
 * bindings. invalidateAll must run before the first pass, because its bit is what attaches the
 * three click listeners. Those listeners forward clicks by id to the current content state.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.brand.strings.ImageLoader;
import click.ClickHandler;
import app.home.state.ContentState;
import app.home.viewmodel.SearchEntryViewModel;
import app.manuals.ManualLinkListViewModel;
import app.manuals.TableOfContentsBinder;

import java.util.List;

public class MainFabBinding extends MainScreenBinding implements ClickHandler.ClickCallback {

    /**
     * Declares which slots of the 20-entry bindings array hold included layouts; the public
     * constructor passes it to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change mask, with these bits: 0x1 header state, 0x2 scrim visibility, 0x4 view
     * model, 0x8 content state, 0x10 footer include, 0x20 scrim state, 0x40 and 0x80 two view
     * model properties, 0x100 to 0x1000 five content state properties, 0x2000 full invalidation.
     * The starting -1 is replaced by invalidateAll at the end of the constructor. Every read and
     * write takes the object lock.
     */
    private long mDirtyFlags = -1;
    /**
     * Each listener carries the id that _internalCallbackOnClick switches on: 2 for the background
     * image, 3 for the action icon, 1 for the close icon.
     */
    private final View.OnClickListener mBackgroundClickListener;
    private final View.OnClickListener mActionClickListener;
    private final View.OnClickListener mCloseClickListener;

    static {
        // Root slot 0 contains two includes, which land in slots 9 and 10; the first array holds
        // their layout names and the last holds their layout resource ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"view_fab_scrim", "view_search_fab"}, new int[]{9, 10}, new int[]{2131558613, 2131558627});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362112, 11);
        sViewsWithIds.put(2131362107, 12);
        sViewsWithIds.put(2131362182, 13);
        sViewsWithIds.put(2131362347, 14);
        sViewsWithIds.put(2131362133, 15);
        sViewsWithIds.put(2131362131, 16);
        sViewsWithIds.put(2131362183, 17);
        sViewsWithIds.put(2131362349, 18);
        sViewsWithIds.put(2131362022, 19);
    }


    private MainFabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands each mapped view to the base class by slot; each null argument leaves that
        // base-class field null for this binding.
        super(bindingComponent, root, 6
                , (ImageView) bindings[5]
                , null
                , (FrameLayout) bindings[19]
                , (LinearLayout) bindings[3]
                , null
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[0]
                , (FabBarBinding) bindings[10]
                , (NestedScrollView) bindings[11]
                , null
                , null
                , (ImageView) bindings[4]
                , (Barrier) bindings[16]
                , (ImageView) bindings[7]
                , (Guideline) bindings[15]
                , (ImageView) bindings[1]
                , (TextView) bindings[8]
                , null
                , null
                , null
                , null
                , null
                , null
                , null
                , (ImageView) bindings[6]
                , (Guideline) bindings[13]
                , (Guideline) bindings[17]
                , null
                , (Guideline) bindings[14]
                , (Guideline) bindings[18]
                , (LinearLayout) bindings[2]
                , null
                , (SetterBaseBinding) bindings[9]
        );
        this.backgroundImage.setTag(null);
        this.footerContainer.setTag(null);
        this.detailLayout.setTag(null);
        // Registers the included binding as a child of this one, so its rebinds are coordinated
        // with this binding.
        setContainedBinding(this.bottomBarInclude);
        this.closeIcon.setTag(null);
        this.iconImage.setTag(null);
        this.menuIcon.setTag(null);
        this.titleText.setTag(null);
        this.actionIcon.setTag(null);
        this.progressContainer.setTag(null);
        setContainedBinding(this.footerInclude);
        setRootTag(root);
        // listeners
        mBackgroundClickListener = new ClickHandler(this, 2);
        mActionClickListener = new ClickHandler(this, 3);
        mCloseClickListener = new ClickHandler(this, 1);
        // Runs after the listeners are built, because the first pass attaches them when bit 0x2000
        // is set.
        invalidateAll();
    }

    public MainFabBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    /**
     * Only a whole-object change (field id 0) is tracked. It sets 0x20, and the true return tells
     * the base class a rebind is needed; other ids return false.
     */
    private boolean onChangeScrimState(SetterBaseBinding ScrimState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A whole-object change sets 0x1, which is in the 0x2001 mask that re-passes the header state
     * to both includes.
     */
    private boolean onChangeHeaderState(SearchEntryViewModel HeaderState, int fieldId) {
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

    private boolean onChangeFooterInclude(FabBarBinding FooterInclude, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Maps each content state property id to its own bit so that only the matching view is
     * refreshed: 31 scale type, 153 menu image request, 1 background visibility, 150 icon
     * drawable, 36 title. Id 0 sets 0x8, which every content state mask includes.
     */
    private boolean onChangeContentState(ContentState ContentState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 31: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 153: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 1: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 150: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 36: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Property 99 sets 0x40 (table of contents into progressContainer) and 97 sets 0x80 (menu
     * items into footerContainer); id 0 sets 0x4, which refreshes both lists.
     */
    private boolean onChangeViewModel(ManualLinkListViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 99: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 97: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeScrimVisibility(SetterBaseBinding ScrimVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies the mask and zeroes it in one locked step, so a change arriving during this pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SearchEntryViewModel headerState = mHeaderState;
        ManualLinkListViewModel viewModel = mViewModel;
        ContentState contentState = mContentState;
        long headerStateDirtyFlags = 0x2001L & dirtyFlags;
        Drawable contentStateIconDrawable = null;
        List viewModelTableOfContents;
        List viewModelMenuItems;
        // 0x20c4 is the union of the two list masks. Each getter runs only when its own mask
        // matches and the view model is non-null; otherwise its list stays null.
        if ((0x20c4L & dirtyFlags) != 0L) {
            viewModelTableOfContents = (dirtyFlags & 0x2044L) != 0L && viewModel != null ? viewModel.getTableOfContents() : null;
            viewModelMenuItems = (dirtyFlags & 0x2084L) != 0L && viewModel != null ? viewModel.getMenuItems() : null;
        } else {
            viewModelMenuItems = null;
            viewModelTableOfContents = null;
        }
        ImageView.ScaleType contentStateScaleType;
        String contentStateTitle;
        int contentStateBackgroundImageVisibility;
        com.squareup.picasso.RequestCreator contentStateMenuImageRequest;
        // Example: a title change sets 0x1000. Both 0x3f08 and 0x3008 match, so getTitle runs.
        // 0x2208, 0x2808, 0x2408 and 0x2108 each give zero, so titleText is the only view updated
        // below.
        if ((0x3f08L & dirtyFlags) != 0L) {
            contentStateTitle = (dirtyFlags & 0x3008L) != 0L && contentState != null ? contentState.getTitle() : null;
            contentStateMenuImageRequest = (dirtyFlags & 0x2208L) != 0L && contentState != null ? contentState.getMenuImageRequest() : null;
            contentStateIconDrawable = (dirtyFlags & 0x2808L) != 0L && contentState != null ? contentState.getIconDrawable() : null;
            // With a null content state the value falls back to 0, which is View.VISIBLE, so the
            // background image is shown.
            contentStateBackgroundImageVisibility = (dirtyFlags & 0x2408L) != 0L && contentState != null ? contentState.getBackgroundImageVisibility() : 0;
            contentStateScaleType = (dirtyFlags & 0x2108L) != 0L && contentState != null ? contentState.getScaleType() : null;
        } else {
            contentStateScaleType = null;
            contentStateTitle = null;
            contentStateMenuImageRequest = null;
            contentStateBackgroundImageVisibility = 0;
        }
        // 0x2000 is only set by invalidateAll()
        if ((dirtyFlags & 0x2000L) != 0L) {
            this.backgroundImage.setOnClickListener(mBackgroundClickListener);
            this.closeIcon.setOnClickListener(mCloseClickListener);
            this.actionIcon.setOnClickListener(mActionClickListener);
        }
        // Each block below re-applies one view when a bit it depends on is set. Every mask
        // contains 0x2000, so a full invalidation refreshes all of them.
        if ((dirtyFlags & 0x2408L) != 0L) {
            this.backgroundImage.setVisibility(contentStateBackgroundImageVisibility);
        }
        if ((dirtyFlags & 0x2084L) != 0L) {
            // Menu items go to footerContainer; TableOfContentsBinder receives null when the view
            // model is null.
            TableOfContentsBinder.bindItems(this.footerContainer, viewModelMenuItems);
        }
        if (headerStateDirtyFlags != 0L) {
            this.bottomBarInclude.setHeaderState(headerState);
            this.footerInclude.setPdfViewModel(headerState);
        }
        if ((dirtyFlags & 0x2808L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, contentStateIconDrawable);
        }
        if ((dirtyFlags & 0x2108L) != 0L) {
            this.menuIcon.setScaleType(contentStateScaleType);
        }
        if ((dirtyFlags & 0x2208L) != 0L) {
            ImageLoader.loadImage(this.menuIcon, contentStateMenuImageRequest);
        }
        if ((dirtyFlags & 0x3008L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, contentStateTitle);
        }
        if ((dirtyFlags & 0x2044L) != 0L) {
            TableOfContentsBinder.bindItems(this.progressContainer, viewModelTableOfContents);
        }
        // Flushes both includes in this same pass, so the header state set on them above appears
        // together with this layout's views.
        executeBindingsOn(this.footerInclude);
        executeBindingsOn(this.bottomBarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        if (bottomBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask rather than OR-ing into it, since 0x2000 alone matches every
            // update block.
            mDirtyFlags = 0x2000;
        }
        footerInclude.invalidateAll();
        bottomBarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 header state, 2 view model, 3
        // content state. Slots 1, 4 and 5 go to the scrim and footer handlers.
        switch (localFieldId) {
            case 0: {
                return onChangeHeaderState((SearchEntryViewModel) object, fieldId);
            }
            case 1: {
                return onChangeScrimVisibility((SetterBaseBinding) object, fieldId);
            }
            case 2: {
                return onChangeViewModel((ManualLinkListViewModel) object, fieldId);
            }
            case 3: {
                return onChangeContentState((ContentState) object, fieldId);
            }
            case 4: {
                return onChangeFooterInclude((FabBarBinding) object, fieldId);
            }
            case 5: {
                return onChangeScrimState((SetterBaseBinding) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footerInclude.setLifecycleOwner(lifecycleOwner);
        bottomBarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts variable ids 52 (header state), 134 (view model) and 65 (content state); any
        // other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 52: {
                setHeaderState((SearchEntryViewModel) variable);
                break;
            }
            case 134: {
                setViewModel((ManualLinkListViewModel) variable);
                break;
            }
            case 65: {
                setContentState((ContentState) variable);
                break;
            }

            default:
            {
                variableSet = false;
            }
        }
        return variableSet;
    }

    @Override
    public void setHeaderState(SearchEntryViewModel HeaderState) {
        // Moves observation under slot 0 to the new object before storing it, then marks 0x1,
        // notifies variable 52 and schedules a rebind. If null is passed, both includes receive
        // null on the next pass.
        updateRegistration(0, HeaderState);
        this.mHeaderState = HeaderState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setContentState(ContentState ContentState) {
        // Follows the same sequence under slot 3. Bit 0x8 is in every content state mask, so all
        // five content views refresh.
        updateRegistration(3, ContentState);
        this.mContentState = ContentState;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ManualLinkListViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
        // Reads the content state at click time, so replacing it redirects clicks and a null state
        // makes them do nothing.
        switch (callbackId) {
            case 1:
                ContentState contentState = mContentState;
                if (contentState != null) {
                    contentState.onFirstAction();
                }
                break;
            case 2:
                ContentState contentState0 = mContentState;
                if (contentState0 != null) {
                    contentState0.onSecondAction();
                }
                break;
            case 3:
                ContentState contentState1 = mContentState;
                if (contentState1 != null) {
                    contentState1.onThirdAction();
                }
                break;
        }
    }
}
