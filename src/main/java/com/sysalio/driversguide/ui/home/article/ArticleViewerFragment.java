/*
 * Shows one manual article in a web view and turns what happens there into analytics events and
 * video playback. createContentView builds the binding and the manual view model from the fragment
 * arguments, wires the view model's animation stream to playAnimation, and registers JavaScript
 * bridges for catchwords and survey answers that dispatch events through EventDispatcher.
 * playAnimation resolves a video path off the main thread and launches the player through the
 * launcher registered in onCreate. handleVideoResult then reports how much was watched, using the
 * animation kept in playingAnimation. The playing animation and the view model's menu state
 * survive recreation through the saved-state bundle, and back presses go first to search, then to
 * web history, then to the base fragment.
 */
package com.sysalio.driversguide.ui.home.article;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.account.DataStore;
import app.account.ManualRepository;

import app.binding.BaseWebPageBinding;

import app.brand.strings.AnalyticsEvent;
import app.brand.strings.AnimationPaths;
import app.brand.strings.BrandStrings;

import app.download2.ManualDownloadProgressDialog;

import app.guide.BaseFragment;

import app.home.viewmodel.ErrorDialogFragment;
import app.home.viewmodel.SearchEntryViewModel;
import app.home.viewmodel.TitleViewModel;

import app.portal.DeviceUtils;
import util.ShareHelper;

import analytics.event.AnimationEvent;
import analytics.event.CatchwordEvent;
import analytics.event.EventDispatcher;
import analytics.event.SurveyEvent;

import reporting.CrashReporter;

import ui.manual.ManualViewModel;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.R;
import com.sysalio.driversguidecore.model.data.Animation;
import com.sysalio.driversguidecore.model.parser.metadata.MetadataException;
import com.sysalio.driversguidecore.ui.ObservableWebView;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * Each read of binding, viewModel or titlePath goes through a null check that throws through
 * throwUninitializedPropertyAccessException, so the assignment of null after it never takes effect
 * and the field must already be set.
 */
public final class ArticleViewerFragment extends BaseFragment {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {}

        /**
         * Marker constructor that only forwards to the private one.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Stores all five values in the arguments under the keys that createContentView and
         * createTitleViewModel read back. A null string is stored as such, and the readers then
         * see null or their fallback.
         */
        public final ArticleViewerFragment newInstance(String source, String title, String target, String titlePath, boolean searchResult) {
            ArticleViewerFragment fragment = new ArticleViewerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("source", source);
            bundle.putString("title", title);
            bundle.putString("target", target);
            bundle.putString("titlePath", titlePath);
            bundle.putBoolean("search_result", searchResult);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * The animation whose player was last launched. It is read when the player returns so the end
     * event carries its name, and it is saved across recreation under playing_animation.
     */
    private Animation playingAnimation;
    /**
     * Created in createContentView, then read by the bridges, onSaveInstanceState and the restore
     * step.
     */
    private ManualViewModel viewModel;
    /**
     * Set in createContentView, so no method that reads it may run before the view exists.
     */
    private BaseWebPageBinding binding;
    public DataStore bookmarkStore;
    /**
     * Taken from the titlePath argument, with an empty string when it is missing, and sent with
     * each survey answer.
     */
    private String titlePath;
    /**
     * Registered in onCreate and used by playAnimation to start the player and receive its result.
     */
    private ActivityResultLauncher resultLauncher;
    private Boolean showingReleaseNotes;
    // The lookup of the video that playAnimation starts; disposed in onDestroy, so that its result
    // never reaches a destroyed fragment.
    private io.reactivex.disposables.Disposable videoSubscription;
    public ManualRepository manualStore;

    /**
     * Skips the literal text "undefined" and otherwise uses the first four characters as the page
     * name, so "AB12-03" gives "AB12". A catchword shorter than four characters makes substring
     * throw.
     */
    private final void logCatchword(String catchword, String title) {
        if (Intrinsics.areEqual(catchword, "undefined")) return;
        String pageName = catchword.substring(0, 4);
        Intrinsics.checkNotNullExpressionValue(pageName, "substring(...)");
        CatchwordEvent.SectionViewed catchwordEvent = new CatchwordEvent.SectionViewed(pageName, title);
        EventDispatcher.instance.dispatch(catchwordEvent);
    }

    // Reports the watched share of the video once the player returns with RESULT_OK.
    private static final void handleVideoResult(ArticleViewerFragment fragment, ActivityResult result) {
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null) {
                // Missing extras default to zero. The share is position over length as doubles:
                // 30000 ms of 120000 ms gives 0.25, and with both extras missing 0/0 gives NaN.
                long playerPosition = intent.getLongExtra("playerPositionMs", 0L);
                long videoLength = intent.getLongExtra("videoLengthMs", 0L);
                // If nothing was saved across recreation this is null, and the event then carries
                // a null name.
                Animation animation = fragment.playingAnimation;
                AnimationEvent.PlaybackEnded watchedEvent = new AnimationEvent.PlaybackEnded(animation != null ? animation.getVideoName() : null, (double) playerPosition / (double) videoLength);
                EventDispatcher.instance.dispatch(watchedEvent);
            }
        }
    }

    private final void playAnimation(Animation animation) {
        // The loading dialog appears only when getVideoPath is null; an animation that already has
        // a path starts without it.
        showLoadingDialog(animation.getVideoPath() == null);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // firstOrError keeps only the first emitted path and turns an empty stream into an error,
        // and the lookup runs on the io scheduler.
        io.reactivex.Single videoPathSingle = AnimationPaths.INSTANCE.getFileObservable(context, animation).firstOrError().subscribeOn(io.reactivex.schedulers.Schedulers.io());
        Function1 intentFactory = new VideoIntentFactory(context);
        // The intent is built off the main thread, and the result is delivered on the main thread
        // because both callbacks change dialogs and the success callback uses the launcher.
        io.reactivex.Single intentSingle = videoPathSingle.map(o -> (Intent) intentFactory.invoke(o)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final class VideoLauncher extends Lambda implements Function1 {
            VideoLauncher() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                launchVideo((Intent) o);
                return Unit.INSTANCE;
            }

            /**
             * Records the animation before launching so handleVideoResult can name it, dispatches
             * the start event, hides the loader and starts the player.
             */
            public final void launchVideo(Intent intent) {
                playingAnimation = animation;
                Animation startedAnimation = playingAnimation;
                AnimationEvent.PlaybackStarted startedEvent = new AnimationEvent.PlaybackStarted(startedAnimation != null ? startedAnimation.getVideoName() : null);
                EventDispatcher.instance.dispatch(startedEvent);
                showLoadingDialog(false);
                ActivityResultLauncher launcher = resultLauncher;
                // Throws if onCreate has not registered the launcher yet.
                if (launcher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resultLauncher");
                    launcher = null;
                }
                launcher.launch(intent);
            }
        }
        Function1 videoLauncher = new VideoLauncher();
        final class VideoErrorHandler extends Lambda implements Function1 {
            VideoErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handleError((Throwable) o);
                return Unit.INSTANCE;
            }

            /**
             * Hides the loader and reports the error to the crash reporter. A MetadataException
             * contributes its source info and any other error gives a null event. An error dialog
             * is then shown carrying that same event.
             */
            public final void handleError(Throwable error) {
                timber.log.Timber.Forest.e(error, "Failed to start video playback");
                showLoadingDialog(false);
                AnalyticsEvent event;
                if (error instanceof MetadataException) {
                    event = ((MetadataException) error).getSourceInfo();
                } else {
                    event = null;
                }
                if (error != null) {
                    CrashReporter.INSTANCE.report(error, event);
                }
                showErrorDialog(2131886549, event);
            }
        }
        Function1 errorHandler = new VideoErrorHandler();
        // Each call overwrites the field with the newest subscription.
        videoSubscription = intentSingle.subscribe(o -> videoLauncher.invoke(o), o -> errorHandler.invoke(o));
    }

    /**
     * Shows a progress dialog under the tag loading_video, or removes the fragment with that tag.
     * If no such fragment exists, hiding does nothing, so repeated hides are harmless.
     */
    private final void showLoadingDialog(boolean show) {
        if (show) {
            DialogFragment dialog = ManualDownloadProgressDialog.Companion.newInstance();
            // Only showLoadingDialog(false) can remove it, because the user cannot cancel it.
            dialog.setCancelable(false);
            dialog.show(getChildFragmentManager(), "loading_video");
        } else {
            Fragment button = getChildFragmentManager().findFragmentByTag("loading_video");
            // commitAllowingStateLoss lets this removal run from an async callback that arrives
            // after state was saved, where commit would throw.
            if (button != null)
                getChildFragmentManager().beginTransaction().remove(button).commitAllowingStateLoss();
        }
    }

    /**
     * Attaches two bridges to the same web view under different JavaScript names, so the page can
     * report whole-article and single-section catchwords separately. Both end in logCatchword.
     */
    private final void registerCatchwordListeners() {
        BaseWebPageBinding articleBinding = binding;
        if (articleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            articleBinding = null;
        }
        // Receives catchwords of the whole article from the page's JavaScript.
        final class ArticleCatchwordBridge {
            final ArticleViewerFragment fragment;

            ArticleCatchwordBridge(ArticleViewerFragment fragment) {
                this.fragment = fragment;
            }

            /**
             * Called by the WebView on its JavaScript bridge thread, not the main thread.
             */
            @JavascriptInterface
            public final void postMessage(String catchword, String title) {
                Intrinsics.checkNotNullParameter(catchword, "catchword");
                Intrinsics.checkNotNullParameter(title, "title");
                ManualViewModel manualViewModel = this.fragment.viewModel;
                if (manualViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mArticleViewerViewModel");
                    manualViewModel = null;
                }
                // When the view model has an anchor, the article-level catchword is dropped, and
                // only section catchwords are logged for that page.
                if (manualViewModel.hasAnchor()) {
                    String str = catchword;
                    String str2 = title;
                    timber.log.Timber.Forest.i("[CATCHWORD] Ignoring Article catchword due to presence of targetAnchor. Catchword: " + str + " | title: " + str2);
                    return;
                }
                timber.log.Timber.Forest.i("[CATCHWORD] Received Article catchword: " + catchword + " | title: " + title);
                this.fragment.logCatchword(catchword, title);
            }
        }

        // The page calls this object as AndroidArticleCatchwordListener.postMessage(catchword,
        // title).
        articleBinding.article.addJavascriptInterface(new ArticleCatchwordBridge(this), "AndroidArticleCatchwordListener");
        BaseWebPageBinding sectionBinding = binding;
        if (sectionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            sectionBinding = null;
        }
        // Receives catchwords of single sections from the page's JavaScript.
        final class SectionCatchwordBridge {
            final ArticleViewerFragment fragment;

            SectionCatchwordBridge(ArticleViewerFragment fragment) {
                this.fragment = fragment;
            }

            /**
             * Logs every section catchword without the anchor check that the article bridge makes.
             */
            @JavascriptInterface
            public final void postMessage(String catchword, String title) {
                Intrinsics.checkNotNullParameter(catchword, "catchword");
                Intrinsics.checkNotNullParameter(title, "title");
                timber.log.Timber.Forest.i("[CATCHWORD] Received Section catchword: " + catchword + " | title: " + title);
                this.fragment.logCatchword(catchword, title);
            }
        }

        // The name must differ from the article bridge's name, or the later registration would
        // take the earlier one's place on the page.
        sectionBinding.article.addJavascriptInterface(new SectionCatchwordBridge(this), "AndroidSectionCatchwordListener");
    }

    private final void registerSurveyListener() {
        BaseWebPageBinding surveyBinding = binding;
        if (surveyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            surveyBinding = null;
        }
        final class SurveyBridge {
            final ArticleViewerFragment fragment;

            SurveyBridge(ArticleViewerFragment fragment) {
                this.fragment = fragment;
            }

            @JavascriptInterface
            public final void postMessage(String response, String sectionId, String sectionTitle) {
                SurveyEvent surveyEvent;
                Intrinsics.checkNotNullParameter(response, "response");
                timber.log.Timber.Forest.i("Survey Message Received: %s | %s | %s", response, sectionId, sectionTitle);
                if (sectionId == null)
                    return;
                if (Intrinsics.areEqual(response, "helpful")) {
                    // titlePath is set in createContentView before this bridge is registered, so
                    // the value read here exists whenever the page can post.
                    String titlePath = this.fragment.titlePath;
                    if (titlePath == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTitlePath");
                        titlePath = null;
                    }
                    surveyEvent = new SurveyEvent.PositiveSurvey(sectionId, sectionTitle == null ? "" : sectionTitle, titlePath);
                } else if (Intrinsics.areEqual(response, "unhelpful")) {
                    String titlePath = this.fragment.titlePath;
                    if (titlePath == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTitlePath");
                        titlePath = null;
                    }
                    surveyEvent = new SurveyEvent.NegativeSurvey(sectionId, sectionTitle == null ? "" : sectionTitle, titlePath);
                } else {
                    return;
                }
                EventDispatcher.instance.dispatch(surveyEvent);
            }
        }

        // The page calls this object as AndroidSurveyListener.postMessage(response, sectionId,
        // sectionTitle).
        surveyBinding.article.addJavascriptInterface(new SurveyBridge(this), "AndroidSurveyListener");
    }

    /**
     * Builds the dialog from a string resource id and an analytics event under the tag
     * video_error. In the Kotlin default-argument call, mask 8 leaves the fourth parameter at its
     * default.
     */
    private final void showErrorDialog(int i, AnalyticsEvent event) {
        DialogFragment errorDialog = ErrorDialogFragment.Companion.newInstanceForMessageId$default(ErrorDialogFragment.companion, i, event, false, null, 8, null);
        errorDialog.show(getChildFragmentManager(), "video_error");
    }

    public final void handleBackPressed() {
        // Public wrapper that runs the protected back handling.
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Returning false for any other item leaves it to other menu handlers.
        if (item.getItemId() != R.id.menu_manual_share)
            return false;

        // The subtitle is used when present and the title otherwise.
        String str = getTitleViewModel().getSubtitle();
        if (str == null) {
            str = getTitleViewModel().getTitle();
        }
        String contentTitle = str;

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // The text is the brand label, a space, the brand name, a comma and the content title, so
        // label "A", name "B" and title "Brakes" give "A B, Brakes". Masks 2 and 6 leave the
        // second parameter, and the second and third, at their defaults.
        String shareText = BrandStrings.getBrandLabel$default(context, null, 2, null) + ' ' + BrandStrings.getBrandName$default(context, null, null, 6, null) + ", " + contentTitle;

        ShareHelper shareHelper = ShareHelper.INSTANCE;
        BaseWebPageBinding baseWebPageBinding = binding;
        if (baseWebPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            baseWebPageBinding = null;
        }
        ObservableWebView article = baseWebPageBinding.article;
        Intrinsics.checkNotNullExpressionValue(article, "article");
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        shareHelper.share(article, activity, shareText);
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // May be null, and onCreate then restores null.
        outState.putSerializable("playing_animation", playingAnimation);
        ManualViewModel manualViewModel = viewModel;
        if (manualViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mArticleViewerViewModel");
            manualViewModel = null;
        }
        // The menu state is saved under scroll_position, and createContentView hands it back as a
        // pending position. A saved value of -1 counts as none.
        outState.putInt("scroll_position", manualViewModel.getFabMenuState().get());
    }

    @Override
    protected void onBackPressed() {
        BaseWebPageBinding baseWebPageBinding = binding;
        if (baseWebPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            baseWebPageBinding = null;
        }
        SearchEntryViewModel searchViewModel = baseWebPageBinding.getSearchViewModel();
        // Search gets the press first. Only when it returns false does the web view step back in
        // history, and with no history the base fragment handles it. A null search view model
        // means the press does nothing here.
        if (searchViewModel != null && !searchViewModel.onBackPressed()) {
            BaseWebPageBinding baseWebPageBinding2 = binding;
            if (baseWebPageBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                baseWebPageBinding2 = null;
            }
            WebView webView = baseWebPageBinding2.article;
            Intrinsics.checkNotNullExpressionValue(webView, "article");
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        String str;
        String string;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates the article layout through data binding and keeps the binding, since every
        // later step reads it.
        Object inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_article_viewer, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        binding = (BaseWebPageBinding) inflate;

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        SearchEntryViewModel searchEntryViewModel = new SearchEntryViewModel(context, getManualStore());
        // A search result is passed to the view model and also hides the title image below.
        boolean searchResult = requireArguments().getBoolean("search_result", false);
        ManualRepository manualStore = getManualStore();
        DataStore bookmarkStore = getBookmarkStore();
        io.reactivex.Observable searchSubject = searchEntryViewModel.getSubject();
        Context context2 = requireContext();
        Intrinsics.checkNotNullExpressionValue(context2, "requireContext(...)");
        boolean isTablet = DeviceUtils.isTablet(context2);
        viewModel = new ManualViewModel(context, manualStore, bookmarkStore, searchSubject,
                searchResult, isTablet);

        Bundle bundle2 = getArguments();
        // A missing argument bundle or key gives an empty title path.
        titlePath = ((bundle2 == null || (string = bundle2.getString("titlePath")) == null) ? "" : string);
        Bundle bundle3 = getArguments();
        if (bundle3 == null || (str = bundle3.getString("title")) == null) {
            str = "";
        }
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String str5 = str.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(str5, "toUpperCase(...)");
        ManualViewModel manualViewModel = viewModel;
        if (manualViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mArticleViewerViewModel");
            manualViewModel = null;
        }
        manualViewModel.setManualId(str5);
        BaseWebPageBinding baseWebPageBinding = binding;
        if (baseWebPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            baseWebPageBinding = null;
        }
        ManualViewModel manualViewModel2 = viewModel;
        if (manualViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mArticleViewerViewModel");
            manualViewModel2 = null;
        }
        baseWebPageBinding.setViewModel(manualViewModel2);

        BaseWebPageBinding baseWebPageBinding2 = binding;
        if (baseWebPageBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            baseWebPageBinding2 = null;
        }
        baseWebPageBinding2.setSearchViewModel(searchEntryViewModel);
        BaseWebPageBinding baseWebPageBinding3 = binding;
        if (baseWebPageBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            baseWebPageBinding3 = null;
        }
        // 0 is View.VISIBLE, so the title image is hidden only for search results.
        baseWebPageBinding3.imageTitle.getRoot().setVisibility((searchResult) ? View.GONE : 0);

        String str2;
        Bundle bundle4 = getArguments();
        // A non-null target becomes the view model's current URL. newInstance always writes the
        // key, but a null value skips this step.
        if ((bundle4 != null ? bundle4.getString("target") : null) != null) {
            ManualViewModel manualViewModel3 = viewModel;
            if (manualViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mArticleViewerViewModel");
                manualViewModel3 = null;
            }
            Bundle bundle5 = getArguments();
            if ((bundle5 != null ? bundle5.getString("target") : null) != null) {
                str2 = getArguments().getString("target");
            } else {
                str2 = null;
            }
            manualViewModel3.setCurrentUrl(str2);
        }
        Bundle bundle6 = getArguments();
        // newInstance puts neither a file nor a showing_release_notes key. Without them the
        // current path is left unchanged and showingReleaseNotes becomes false, or null when there
        // are no arguments.
        boolean valid2 = (bundle6 != null ? bundle6.getString("file") : null) != null;
        if (valid2) {
            ManualViewModel manualViewModel4 = viewModel;
            if (manualViewModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mArticleViewerViewModel");
                manualViewModel4 = null;
            }
            Bundle bundle7 = getArguments();
            manualViewModel4.updateCurrentPath(bundle7 != null ? bundle7.getString("file") : null);
        }
        Bundle bundle8 = getArguments();
        showingReleaseNotes = bundle8 != null ? Boolean.valueOf(bundle8.getBoolean("showing_release_notes")) : null;

        ManualViewModel manualViewModel5 = viewModel;
        if (manualViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mArticleViewerViewModel");
            manualViewModel5 = null;
        }
        io.reactivex.Observable fabMenuSubject = manualViewModel5.getFabMenuSubject();
        final class AnimationHandler extends Lambda implements Function1 {
            final ArticleViewerFragment fragment;

            AnimationHandler(ArticleViewerFragment fragment) {
                super(1);
                this.fragment = fragment;
            }

            @Override
            public Object invoke(Object o) {
                handleAnimation((Animation) o);
                return Unit.INSTANCE;
            }

            /**
             * Each animation from the view model's menu stream starts playback, and stream errors
             * go to AnimationErrorLogger.
             */
            public final void handleAnimation(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                this.fragment.playAnimation(animation);
            }
        }

        Function1 animationHandler = new AnimationHandler(this);
        fabMenuSubject.subscribe(o -> animationHandler.invoke(o), o -> AnimationErrorLogger.INSTANCE.invoke(o));

        // Whether a starting picture exists sets the search view model's highlight flag, and a
        // failure is only logged.
        io.reactivex.Single highlightedObservable = getManualStore().observeStartingPictureExists();
        Function1 highlightCallback = new SearchHighlightHandler(searchEntryViewModel);
        highlightedObservable.subscribe(o -> highlightCallback.invoke(o), o -> SearchIllustrationErrorLogger.INSTANCE.invoke(o));

        if (bundle != null) {
            // Restores the value saved in onSaveInstanceState; -1 means nothing was saved.
            int position = bundle.getInt("scroll_position", -1);
            if (position != -1) {
                ManualViewModel manualViewModel6 = viewModel;
                if (manualViewModel6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mArticleViewerViewModel");
                    manualViewModel6 = null;
                }
                manualViewModel6.setPendingPosition(position);
            }
        }

        // Registered after the view model and titlePath exist, since the bridges read both when
        // the page posts.
        registerSurveyListener();
        registerCatchwordListeners();
        BaseWebPageBinding root = binding;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            root = null;
        }
        View view = root.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    protected TitleViewModel createTitleViewModel() {
        Bundle bundle = getArguments();
        // Without arguments both strings are empty, but with arguments a missing key gives null.
        String str = (bundle != null) ? bundle.getString("source") : "";
        String str2 = (bundle != null) ? bundle.getString("title") : "";
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        return new TitleViewModel(context, str, str2);
    }

    @Override
    protected boolean consumeBackPress() {
        BaseWebPageBinding baseWebPageBinding = binding;
        if (baseWebPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            baseWebPageBinding = null;
        }
        // Returns true only when the web view had history and stepped back; otherwise it leaves
        // the press to the caller.
        boolean canGoBack = baseWebPageBinding.article.canGoBack();
        if (canGoBack) {
            BaseWebPageBinding baseWebPageBinding2 = binding;
            if (baseWebPageBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                baseWebPageBinding2 = null;
            }
            baseWebPageBinding2.article.goBack();
        }
        return canGoBack;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Runs before createContentView, which reads manualStore and bookmarkStore through getters
        // that throw on null.
        DriversGuideApplication.Companion.getComponent(requireContext()).inject(this);

        if (bundle != null) {
            // API 33 and later use the typed getSerializable and older versions the untyped one.
            // The instanceof check turns anything else into null.
            Serializable serializable = (Build.VERSION.SDK_INT >= 33)
                    ? (Serializable) bundle.getSerializable("playing_animation", Animation.class)
                    : bundle.getSerializable("playing_animation");
            Animation animation = serializable instanceof Animation ? (Animation) serializable : null;
            playingAnimation = animation;
        }
        // registerForActivityResult must run before the fragment is started, and onCreate
        // satisfies that.
        ActivityResultLauncher resultLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> handleVideoResult(this, (ActivityResult) result));
        Intrinsics.checkNotNullExpressionValue(resultLauncher, "registerForActivityResult(...)");
        this.resultLauncher = resultLauncher;
        // The share item comes from onCreateOptionsMenu, which runs only for a fragment with a menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        // Null when playAnimation never ran.
        if (videoSubscription != null) {
            videoSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The share item is added only when the last fragment in the parent manager's list is an
        // article viewer.
        List fragments = getParentFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
        Object last = kotlin.collections.CollectionsKt.lastOrNull(fragments);
        if (last instanceof ArticleViewerFragment) {
            inflater.inflate(R.menu.menu_share, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Returns the bookmark store, or throws while the field is still null.
     */
    public final DataStore getBookmarkStore() {
        DataStore bookmarkRepository = bookmarkStore;
        if (bookmarkRepository != null) {
            return bookmarkRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBookmarkStore");
        return null;
    }

    /**
     * Returns the manual store, or throws while the field is still null.
     */
    public final ManualRepository getManualStore() {
        ManualRepository manualRepository = this.manualStore;
        if (manualRepository != null) {
            return manualRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mManualStore");
        return null;
    }
}
