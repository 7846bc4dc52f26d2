/*
 * Abstract base for the main screen binding. Its constructor stores references to the screen's
 * views, ConstraintLayout helpers and nested bindings of included layouts in public final fields,
 * so callers reach views without lookups. The subclass implements the three variable setters and
 * fills mViewModel, mContentState and mHeaderState. Only the header state can be read back,
 * through getHeaderState.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.manuals.ManualLinkListViewModel;
import app.home.state.ContentState;
import app.home.viewmodel.SearchEntryViewModel;

public abstract class MainScreenBinding extends ViewDataBinding  {

    /**
     * Every argument is assigned unchanged to the field of the same name. A subclass must pass the
     * views in exactly this parameter order, or fields would hold the wrong views or fail their
     * casts.
     */
    protected MainScreenBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView backgroundImage, android.widget.LinearLayout contentContainer, android.widget.FrameLayout headerContainer, android.widget.LinearLayout footerContainer, SetterBaseBinding toolbarInclude, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.constraintlayout.widget.ConstraintLayout detailLayout, FabBarBinding bottomBarInclude, androidx.core.widget.NestedScrollView scrollView, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.FrameLayout overlayContainer, android.widget.ImageView closeIcon, androidx.constraintlayout.widget.Barrier headerBarrier, android.widget.ImageView iconImage, androidx.constraintlayout.widget.Guideline startGuideline, android.widget.ImageView menuIcon, android.widget.TextView titleText, android.view.View divider, androidx.core.widget.NestedScrollView bottomScrollView, androidx.constraintlayout.widget.ConstraintLayout bottomLayout, android.widget.ImageView arrowIcon, android.widget.ImageView leftIcon, android.widget.ImageView rightIcon, androidx.constraintlayout.widget.ConstraintLayout actionLayout, android.widget.ImageView actionIcon, androidx.constraintlayout.widget.Guideline topGuideline, androidx.constraintlayout.widget.Guideline bottomGuideline, android.widget.TextView subtitleText, androidx.constraintlayout.widget.Guideline endGuideline, androidx.constraintlayout.widget.Guideline centerGuideline, android.widget.LinearLayout progressContainer, com.google.android.material.appbar.AppBarLayout appBar, SetterBaseBinding footerInclude) {
        // localFieldCount is the number of observable slots the subclass uses for its variables.
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.contentContainer = contentContainer;
        this.headerContainer = headerContainer;
        this.footerContainer = footerContainer;
        this.toolbarInclude = toolbarInclude;
        this.rootLayout = rootLayout;
        this.detailLayout = detailLayout;
        this.bottomBarInclude = bottomBarInclude;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.overlayContainer = overlayContainer;
        this.closeIcon = closeIcon;
        this.headerBarrier = headerBarrier;
        this.iconImage = iconImage;
        this.startGuideline = startGuideline;
        this.menuIcon = menuIcon;
        this.titleText = titleText;
        this.divider = divider;
        this.bottomScrollView = bottomScrollView;
        this.bottomLayout = bottomLayout;
        this.arrowIcon = arrowIcon;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.actionLayout = actionLayout;
        this.actionIcon = actionIcon;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.subtitleText = subtitleText;
        this.endGuideline = endGuideline;
        this.centerGuideline = centerGuideline;
        this.progressContainer = progressContainer;
        this.appBar = appBar;
        this.footerInclude = footerInclude;
    }
    @NonNull
    public final android.widget.ImageView backgroundImage;
    @NonNull
    public final android.widget.LinearLayout contentContainer;
    @NonNull
    public final android.widget.FrameLayout headerContainer;
    @NonNull
    public final android.widget.LinearLayout footerContainer;
    /**
     * A nested binding for an included layout. The views of that layout are reached through it,
     * not through fields here.
     */
    @NonNull
    public final SetterBaseBinding toolbarInclude;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout detailLayout;
    /**
     * The bottom bar is itself a FabBarBinding, with its own three buttons and its own header
     * state variable.
     */
    @NonNull
    public final FabBarBinding bottomBarInclude;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.FrameLayout overlayContainer;
    @NonNull
    public final android.widget.ImageView closeIcon;
    /**
     * Barrier and Guideline only position other views in a ConstraintLayout and draw nothing.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier headerBarrier;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    @NonNull
    public final android.widget.ImageView menuIcon;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.core.widget.NestedScrollView bottomScrollView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    @NonNull
    public final android.widget.ImageView arrowIcon;
    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final android.widget.ImageView rightIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout actionLayout;
    @NonNull
    public final android.widget.ImageView actionIcon;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline centerGuideline;
    @NonNull
    public final android.widget.LinearLayout progressContainer;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    /**
     * The only nullable view field, so callers must check it before use.
     */
    @Nullable
    public final SetterBaseBinding footerInclude;
    // variables
    protected ManualLinkListViewModel mViewModel;
    protected ContentState mContentState;
    protected SearchEntryViewModel mHeaderState;

    public abstract void setViewModel(@Nullable ManualLinkListViewModel viewModel);

    public abstract void setContentState(@Nullable ContentState contentState);

    public abstract void setHeaderState(@Nullable SearchEntryViewModel headerState);


    @Nullable
    public SearchEntryViewModel getHeaderState() {
        return mHeaderState;
    }
}
