/*
 * Binds a page of a web view, a floating button, a content frame and two included layouts to a
 * ManualViewModel and a SearchEntryViewModel. Setters and change notifications from the view
 * model, its ObservableInt fab menu state, details and the included bindings set bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears the bits, re-reads the
 * view-model properties whose masks match, and applies them to the web view and button. The
 * button's bottom margin follows the view model's max fab items. Scrolling writes the web view
 * position back into the fab menu state, and a button click calls animateFabOpen.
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
 * url, 0x40 JavaScript flag, 0x80 zoom level, 0x100 web view client, 0x200 max fab items, 0x400
 * search fab visibility, 0x800 full rebind.
 */
public class WebPageBinding extends app.binding.BaseWebPageBinding implements click.ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; the root includes two layouts, named with their layout resource ids,
        // whose bindings land in slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"view_fab_scrim", "view_search_fab"},
            new int[] {3, 4},
            new int[] {2131558613,
                2131558627});
        // One view is found by its resource id rather than by tag and goes to slot 5, which the
        // constructor reads as contentFrame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361895, 5);
    }
    private final View.OnClickListener clickListener;
    // Writes the web view's scroll position back into the view model's fab menu state
    private InverseBindingListener changeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int scrollPosition = WebViewBindings.getScrollPosition(webView);

            // Nothing is written when no view model or no fab menu state is set.
            ManualViewModel viewModel = WebPageBinding.this.viewModel;
            if (viewModel != null) {
                ObservableInt viewModelFabMenuState = viewModel.getFabMenuState();
                if (viewModelFabMenuState != null) {
                    // This sets the ObservableInt registered in slot 0, which sets bit 0x1, so the
                    // next pass applies the same value back through setScrollPosition.
                    viewModelFabMenuState.set(scrollPosition);
                }
            }
        }
    };
    /**
     * Replaced with 0x800 by the constructor's invalidateAll before the first bind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WebPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, 0 to 4, match onFieldChange; the views come from the bindings
        // array, with contentFrame at index 5.
        super(bindingComponent, root, 5
            , (ObservableWebView) bindings[1]
            , (FrameLayout) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (app.binding.SetterBaseBinding) bindings[3]
            , (ImageView) bindings[2]
            , (app.binding.FabBarBinding) bindings[4]
            );
        this.webView.setTag(null);
        this.rootLayout.setTag(null);
        // Each included binding is attached as a contained binding of this one.
        setContainedBinding(this.fabScrim);
        this.fabButton.setTag(null);
        setContainedBinding(this.searchFab);
        setRootTag(root);
        // A single listener for the floating button, built with this binding as callback and the
        // id 1.
        clickListener = new click.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x800 is part of every mask in executeBindings, so this forces every step;
                // both included bindings are invalidated as well.
                mDirtyFlags = 0x800L;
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
        // Work pending in either included binding counts here too, because executeBindings runs
        // them at its end.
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
        // Id 52 sets details and 163 the view model; any other id returns false so the caller
        // knows it was not taken.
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
        // Slot 2 delivers the notifications of details; bit 0x4 is part of detailsDirty (0x804).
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
        // Slot 3; bit 0x8 is part of every view-model mask, so swapping the view model re-reads
        // all its properties and moves the slot 0 registration to the new fab menu state.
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
        // The included bindings observe with the same lifecycle owner as this page.
        super.setLifecycleOwner(LifecycleOwner);
        this.fabScrim.setLifecycleOwner(LifecycleOwner);
        this.searchFab.setLifecycleOwner(LifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are registration slots: 0 fab menu state, 1 searchFab, 2 details, 3 view
        // model, 4 fabScrim.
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
        // Field id 0 is the catch-all for all properties, so it marks the whole view model as
        // changed; each named property sets only its own bit, and unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // url
        else if (fieldId == 58) {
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
        // fabMenuState
        else if (fieldId == 161) {
            // Shares bit 0x1 with the ObservableInt's own change, since both require re-reading
            // the same state.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // webViewClient
        else if (fieldId == 168) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // maxFabItems
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // searchFabVisibility
        else if (fieldId == 119) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x10 here and 0x2 from searchFab are in no mask below; they only mark the binding as
     * pending, and the included bindings are run on every pass regardless.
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
        // 0x804: details are handed to the included bindings on a full rebind or a details change.
        long detailsDirty = dirtyFlags & 0x804L;
        String viewModelUrl = null;
        boolean viewModelJavaScriptEnabled = false;
        int fabMenuStateGet = 0;
        WebViewClient viewModelCreateWebViewClient = null;
        int viewModelSearchFabVisibility = 0;
        int viewModelMaxFabItems = 0;
        int viewModelMobileZoomLevel = 0;

        // 0xfe9 is the union of the view-model masks below; if only 0x2, 0x4 or 0x10 is set, no
        // view-model getter is called.
        if ((dirtyFlags & 0xfe9L) != 0) {

                // 0x809 is 0x800 | 0x8 | 0x1: full rebind, new view model or a fab menu state
                // change.
                if ((dirtyFlags & 0x809L) != 0) {
                        ObservableInt viewModelFabMenuState = null;
                        if (viewModel != null) {
                            viewModelFabMenuState = viewModel.getFabMenuState();
                        }
                        // A null state also replaces the earlier registration in slot 0, so an old
                        // state no longer triggers passes.
                        updateRegistration(0, viewModelFabMenuState);
                        if (viewModelFabMenuState != null) {
                            // With no view model or no state, scroll position 0 is applied.
                            fabMenuStateGet = viewModelFabMenuState.get();
                        }
                }
                if ((dirtyFlags & 0x848L) != 0) {
                        if (viewModel != null) {
                            viewModelJavaScriptEnabled = viewModel.getJavaScriptEnabled();
                        }
                }
                // 0xa08 is 0x800 | 0x200 | 0x8; with no view model the count stays 0.
                if ((dirtyFlags & 0xa08L) != 0) {
                        if (viewModel != null) {
                            viewModelMaxFabItems = viewModel.getMaxFabItems();
                        }
                }
                if ((dirtyFlags & 0x888L) != 0) {
                        if (viewModel != null) {
                            viewModelMobileZoomLevel = viewModel.getMobileZoomLevel();
                        }
                }
                if ((dirtyFlags & 0x828L) != 0) {
                        if (viewModel != null) {
                            viewModelUrl = viewModel.getUrl();
                        }
                }
                if ((dirtyFlags & 0xc08L) != 0) {
                        if (viewModel != null) {
                            viewModelSearchFabVisibility = viewModel.getSearchFabVisibility();
                        }
                }
                // createWebViewClient runs again on each pass where 0x908 matches, and its result
                // replaces the current client.
                if ((dirtyFlags & 0x908L) != 0) {
                        if (viewModel != null) {
                            viewModelCreateWebViewClient = viewModel.createWebViewClient();
                        }
                }
        }
        // The adapter takes a path: none is loaded until the view model has resolved one.
        if ((dirtyFlags & 0x828L) != 0 && viewModelUrl != null) {
            WebViewBindings.loadFileUrl(this.webView, viewModelUrl);
        }
        if ((dirtyFlags & 0x848L) != 0) {
            WebViewBindings.setJavaScriptEnabled2(this.webView, viewModelJavaScriptEnabled);
        }
        if ((dirtyFlags & 0x888L) != 0) {
            WebViewBindings.setTextZoom2(this.webView, viewModelMobileZoomLevel);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            WebViewBindings.setScrollPosition(this.webView, fabMenuStateGet);
        }
        if ((dirtyFlags & 0x908L) != 0) {
            // A null view model passes null here.
            this.webView.setWebViewClient(viewModelCreateWebViewClient);
        }
        // One-time wiring on a full rebind: the scroll listener, with changeListener as the
        // inverse listener, and the click listener.
        if ((dirtyFlags & 0x800L) != 0) {
            WebViewBindings.setScrollListener(this.webView, null, changeListener);
            this.fabButton.setOnClickListener(clickListener);
        }
        if (detailsDirty != 0) {
            // Done before executeBindingsOn below, so the included bindings bind with the current
            // details.
            this.fabScrim.setPdfViewModel(details);
            this.searchFab.setHeaderState(details);
        }
        if ((dirtyFlags & 0xa08L) != 0) {
            // The max fab items count goes to ViewSizing.setBottomMargin for the floating button.
            ViewSizing.setBottomMargin(this.fabButton, viewModelMaxFabItems);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // With no view model the value is 0, which is View.VISIBLE.
            this.fabButton.setVisibility(viewModelSearchFabVisibility);
        }
        // The included bindings are executed after this binding's own views on every pass.
        executeBindingsOn(fabScrim);
        executeBindingsOn(searchFab);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The floating button is the only click source, so sourceId is ignored; with no view model
        // a click does nothing.
        ManualViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.animateFabOpen();
        }
    }
}
