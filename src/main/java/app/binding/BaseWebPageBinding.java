/*
 * Holds the article screen's views and two binding variables, a ManualViewModel and a
 * SearchEntryViewModel, whose setters subclasses implement. Two fields are aliases: article and
 * imageTitle point at the very same objects as webView and searchFab.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.SearchEntryViewModel;
import com.sysalio.driversguidecore.ui.ObservableWebView;
import ui.manual.ManualViewModel;

/**
 * Binding of fragment_article_viewer: the article web view with the search buttons. The article
 * screen calls the web view article and the search model its search view model.
 */
public abstract class BaseWebPageBinding extends ViewDataBinding {

    @NonNull
    public final ObservableWebView webView;

    /**
     * Assigned from the same webView argument, so anything done through article happens to that
     * one web view.
     */
    @NonNull
    public final ObservableWebView article;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * fabScrim and searchFab are bindings of included layouts rather than plain views, so their
     * own views are reached through them.
     */
    @NonNull
    public final SetterBaseBinding fabScrim;

    @NonNull
    public final ImageView fabButton;

    @NonNull
    public final FabBarBinding searchFab;

    /** The search buttons under the name the article screen uses. */
    @NonNull
    public final FabBarBinding imageTitle;

    @Nullable
    protected ManualViewModel viewModel;

    @Nullable
    protected SearchEntryViewModel details;

    protected BaseWebPageBinding(Object _bindingComponent, View _root, int _localFieldCount, ObservableWebView webView,
            FrameLayout contentFrame, ConstraintLayout rootLayout, SetterBaseBinding fabScrim, ImageView fabButton,
            FabBarBinding searchFab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.article = webView;
        this.contentFrame = contentFrame;
        this.rootLayout = rootLayout;
        this.fabScrim = fabScrim;
        this.fabButton = fabButton;
        this.searchFab = searchFab;
        this.imageTitle = searchFab;
    }

    /**
     * Setting either variable is left to the subclass; this class only reads viewModel and details
     * back.
     */
    public abstract void setViewModel(@Nullable ManualViewModel viewModel);

    public abstract void setDetails(@Nullable SearchEntryViewModel details);

    @Nullable
    public ManualViewModel getViewModel() {
        return viewModel;
    }

    /** The search model under the name the article screen uses. */
    public void setSearchViewModel(@Nullable SearchEntryViewModel searchViewModel) {
        // Only forwards to setDetails, so the search model is stored wherever the subclass's
        // setDetails puts it. getSearchViewModel reads the details field.
        setDetails(searchViewModel);
    }

    @Nullable
    public SearchEntryViewModel getSearchViewModel() {
        return details;
    }
}
