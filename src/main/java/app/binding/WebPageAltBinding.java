/*
 * Binds a page made of a web view inside a content frame, a floating button and two included
 * layouts to a ManualViewModel and a SearchEntryViewModel. The setters and change notifications
 * come from the view model, its ObservableInt fab menu state, the details object and the included
 * bindings. Each sets bits in mDirtyFlags and requests a rebind. executeBindings takes and clears
 * those bits, re-reads only the properties whose masks match, and pushes them into the web view
 * and button through WebViewBindings and ViewSizing. The web view's scroll position flows back
 * into the fab menu state through changeListener, and a button click calls animateFabOpen.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.brand.strings.ViewSizing;
import app.brand.strings.WebViewBindings;
import app.home.viewmodel.SearchEntryViewModel;
import com.sysalio.driversguidecore.ui.ObservableWebView;
import ui.manual.ManualViewModel;

/**
 * Dirty bits: 0x1 fab menu state, 0x2 searchFab, 0x4 details, 0x8 view model, 0x10 fabScrim, 0x20
 * web view client, 0x40 JavaScript flag, 0x80 zoom level, 0x100 url, 0x200 search fab visibility,
 * 0x400 full rebind.
 */
public class WebPageAltBinding extends app.binding.BaseWebPageBinding implements click.ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; slot 0, the root, includes two layouts, given by name and layout
        // resource id, whose bindings land in slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"view_fab_scrim", "view_search_fab"},
            new int[] {4, 5},
            new int[] {2131558613,
                2131558627});
        sViewsWithIds = null;
    }
    private final View.OnClickListener clickListener;
    // Writes the web view's scroll position back into the view model's fab menu state
    private InverseBindingListener changeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int scrollPosition = WebViewBindings.getScrollPosition(webView);

            // Nothing is written when no view model or no fab menu state is set.
            ManualViewModel viewModel = WebPageAltBinding.this.viewModel;
            if (viewModel != null) {
                ObservableInt viewModelFabMenuState = viewModel.getFabMenuState();
                if (viewModelFabMenuState != null) {
                    // Setting the ObservableInt registered in slot 0 sets bit 0x1, so the next
                    // pass hands the same value back to setScrollPosition.
                    viewModelFabMenuState.set(scrollPosition);
                }
            }
        }
    };
    /**
     * The constructor's invalidateAll overwrites this starting value with 0x400.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WebPageAltBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WebPageAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, 0 to 4, match the cases of onFieldChange; each view is taken by
        // its index in the bindings array.
        super(bindingComponent, root, 5
            , (ObservableWebView) bindings[2]
            , (FrameLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (app.binding.SetterBaseBinding) bindings[4]
            , (ImageView) bindings[3]
            , (app.binding.FabBarBinding) bindings[5]
            );
        this.webView.setTag(null);
        this.contentFrame.setTag(null);
        this.rootLayout.setTag(null);
        // The included bindings are attached to this one as contained bindings rather than having
        // a tag cleared like the plain views.
        setContainedBinding(this.fabScrim);
        this.fabButton.setTag(null);
        setContainedBinding(this.searchFab);
        setRootTag(root);
        // One listener serves the single floating button; it is built with this binding as
        // callback and the id 1.
        clickListener = new click.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 is part of every mask in executeBindings; both included bindings are
                // also invalidated so they rebind fully too.
                mDirtyFlags = 0x400L;
        }
        fabScrim.invalidateAll();
        searchFab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, since executeBindings
        // runs them.
        if (fabScrim.hasPendingBindings()) {
            return true;
        }
        if (searchFab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 52 sets details and 163 the view model; any other id returns false.
        if (52 == variableId) {
            setDetails((SearchEntryViewModel) variable);
        }
        else if (163 == variableId) {
            setViewModel((ManualViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetails(SearchEntryViewModel Details) {
        // Slot 2 receives the notifications of details; bit 0x4 feeds detailsDirty, which hands
        // details to both included bindings.
        updateRegistration(2, Details);
        this.details = Details;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ManualViewModel ViewModel) {
        // Slot 3; bit 0x8 is part of every view-model mask, so a new view model re-reads all of
        // its properties and re-registers its fab menu state in slot 0.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner LifecycleOwner) {
        // The included bindings get the same owner so that their lifecycle-aware observation
        // follows this page.
        super.setLifecycleOwner(LifecycleOwner);
        this.fabScrim.setLifecycleOwner(LifecycleOwner);
        this.searchFab.setLifecycleOwner(LifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are the registration slots: 0 the fab menu state, 1 searchFab, 2 details, 3
        // the view model, 4 fabScrim.
        switch (localFieldId) {
            case 0 :
                return onChangeCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeSearchFab((app.binding.FabBarBinding) object, fieldId);
            case 2 :
                return onChangeDetails((SearchEntryViewModel) object, fieldId);
            case 3 :
                return onChangeViewModel((ManualViewModel) object, fieldId);
            case 4 :
                return onChangeFabScrim((app.binding.SetterBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCount(ObservableInt Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchFab(app.binding.FabBarBinding SearchFab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetails(SearchEntryViewModel Details, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ManualViewModel ViewModel, int fieldId) {
        // Each known property id sets the bit of the one value that depends on it; an unknown id
        // returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // webViewClient
        else if (fieldId == 168) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // javaScriptEnabled
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // mobileZoomLevel
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // url
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // fabMenuState
        else if (fieldId == 161) {
            // fabMenuState shares bit 0x1 with the ObservableInt's own change, since both mean the
            // state must be re-read.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // searchFabVisibility
        else if (fieldId == 119) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x2 and 0x10 from the included bindings match no mask in executeBindings; they only
     * make hasPendingBindings report work, and the included bindings run at the end of each pass
     * anyway.
     */
    private boolean onChangeFabScrim(app.binding.SetterBaseBinding FabScrim, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchEntryViewModel details = this.details;
        ManualViewModel viewModel = this.viewModel;
        // 0x404: details go to the included bindings on a full rebind or a details change.
        long detailsDirty = dirtyFlags & 0x404L;
        String viewModelUrl = null;
        boolean viewModelJavaScriptEnabled = false;
        int fabMenuStateGet = 0;
        WebViewClient viewModelCreateWebViewClient = null;
        int viewModelSearchFabVisibility = 0;
        int viewModelMobileZoomLevel = 0;

        // 0x7e9 is the union of the view-model masks below, so with only 0x2, 0x4 or 0x10 set, no
        // view-model getter runs.
        if ((dirtyFlags & 0x7e9L) != 0) {

                // 0x409 is 0x400 | 0x8 | 0x1: full rebind, new view model or a fab menu state
                // change.
                if ((dirtyFlags & 0x409L) != 0) {
                        ObservableInt viewModelFabMenuState = null;
                        if (viewModel != null) {
                            viewModelFabMenuState = viewModel.getFabMenuState();
                        }
                        // Registering even a null state replaces the previous one in slot 0, so a
                        // state from an earlier view model stops triggering passes.
                        updateRegistration(0, viewModelFabMenuState);
                        if (viewModelFabMenuState != null) {
                            // With no view model or no state, scroll position 0 is applied.
                            fabMenuStateGet = viewModelFabMenuState.get();
                        }
                }
                // Each mask below is 0x400 | 0x8 plus that property's own bit; for example, 0x448
                // adds 0x40 for JavaScript.
                if ((dirtyFlags & 0x448L) != 0) {
                        if (viewModel != null) {
                            viewModelJavaScriptEnabled = viewModel.getJavaScriptEnabled();
                        }
                }
                if ((dirtyFlags & 0x488L) != 0) {
                        if (viewModel != null) {
                            viewModelMobileZoomLevel = viewModel.getMobileZoomLevel();
                        }
                }
                if ((dirtyFlags & 0x508L) != 0) {
                        if (viewModel != null) {
                            viewModelUrl = viewModel.getUrl();
                        }
                }
                if ((dirtyFlags & 0x608L) != 0) {
                        if (viewModel != null) {
                            viewModelSearchFabVisibility = viewModel.getSearchFabVisibility();
                        }
                }
                if ((dirtyFlags & 0x428L) != 0) {
                        if (viewModel != null) {
                            // createWebViewClient is called again on every pass where 0x428
                            // matches, and its result replaces the current client.
                            viewModelCreateWebViewClient = viewModel.createWebViewClient();
                        }
                }
        }
        if ((dirtyFlags & 0x428L) != 0) {
            // With no view model this passes null. In this pass the client is set before
            // JavaScript, zoom and the URL load.
            this.webView.setWebViewClient(viewModelCreateWebViewClient);
        }
        if ((dirtyFlags & 0x448L) != 0) {
            WebViewBindings.setJavaScriptEnabled2(this.webView, viewModelJavaScriptEnabled);
        }
        if ((dirtyFlags & 0x488L) != 0) {
            WebViewBindings.setTextZoom2(this.webView, viewModelMobileZoomLevel);
        }
        // The adapter takes a path: none is loaded until the view model has resolved one.
        if ((dirtyFlags & 0x508L) != 0 && viewModelUrl != null) {
            WebViewBindings.loadFileUrl(this.webView, viewModelUrl);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            WebViewBindings.setScrollPosition(this.webView, fabMenuStateGet);
        }
        // One-time wiring on a full rebind: the scroll listener with changeListener as its inverse
        // listener, a width limit on the content frame, and the click listener.
        if ((dirtyFlags & 0x400L) != 0) {
            WebViewBindings.setScrollListener(this.webView, null, changeListener);
            View frame = this.contentFrame;
            // getDimension returns the dimension resource in pixels as a float.
            ViewSizing.limitWidthOnLayout(frame, frame.getResources().getDimension(2131165292));
            this.fabButton.setOnClickListener(clickListener);
        }
        if (detailsDirty != 0) {
            // These are set before executeBindingsOn below, so the included bindings bind with the
            // current details.
            this.fabScrim.setPdfViewModel(details);
            this.searchFab.setHeaderState(details);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // With no view model the value is 0, which is View.VISIBLE.
            this.fabButton.setVisibility(viewModelSearchFabVisibility);
        }
        // The included bindings run after this binding's own views on every pass, even when none
        // of the bits above were set.
        executeBindingsOn(fabScrim);
        executeBindingsOn(searchFab);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The floating button is the only click source, so sourceId is not checked; with no view
        // model a click does nothing.
        ManualViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.animateFabOpen();
        }
    }
}
