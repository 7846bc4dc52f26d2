/*
 * View model behind a manual article WebView: it tracks the loaded URL and its resolved local
 * path, exposes bindable getters for the page, the FABs and the web settings, and builds the
 * WebViewClient that drives the rest. Link taps go through shouldOverrideUrlLoading, which tries
 * in order a missing local file, the bookmark schemes, the video scheme and an external launch.
 * onPageFinished resolves the path, injects its scripts, then applies a pending FAB position or
 * scrolls to the anchor. Bookmark work first fetches the selected manual from ManualRepository,
 * then queries or changes DataStore through RxJava subscriptions whose errors are only logged.
 */
package ui.manual;

import kotlin.Unit;

import app.account.DataStore;
import app.account.ManualRepository;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableInt;

import app.brand.strings.FileUtils;
import app.portal.DeviceUtils;

import analytics.event.BookmarkEvent;
import analytics.event.ContentNavigationEvent;
import analytics.event.EventDispatcher;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;

import com.sysalio.driversguidecore.model.data.Animation;
import com.sysalio.driversguidecore.model.data.Manual;

import io.reactivex.functions.Consumer;

import io.reactivex.subjects.Subject;
import io.reactivex.subjects.PublishSubject;

import org.json.JSONObject;

import java.io.File;
import java.util.List;

/**
 * Extends BaseObservable so data binding re-reads the getters after notifyChange or
 * notifyPropertyChanged. The same property id is fired both when fabOpen changes and when
 * fabMenuState changes.
 */
public final class ManualViewModel extends BaseObservable {

    public static final Companion companion = new Companion(null);

    private final Context context;
    /**
     * Both stores may be null; every method that uses them checks first and does nothing (or
     * returns null) when they are absent.
     */
    private final ManualRepository manualStore;
    private final DataStore bookmarkStore;
    /**
     * Filled from primitive constructor arguments, so these hold a value from the start;
     * getFabDimension still treats a null fabMenuEnabled as enabled.
     */
    private final Boolean tabletLayout;
    private final Boolean fabMenuEnabled;
    /**
     * Receives each Animation found by handleVideoUri and is exposed through getFabMenuSubject. As
     * a PublishSubject it only delivers animations found after a subscriber joins.
     */
    private final Subject fabMenuSubject;

    /**
     * currentUrl is the raw URL set by the host and is used for anchor extraction and the bookmark
     * lookup; currentPath is the resolved local file, used for the displayed page and for bookmark
     * targets.
     */
    private String currentUrl;
    private String currentPath;
    private String manualId;
    /**
     * Set by the fabMenuOpen subscription; true only for an open menu on a non-tablet layout, and
     * while true getFabVisibility hides the FAB.
     */
    private boolean fabOpen;
    /**
     * Animated integer that drives FAB visibility: 0 hides the FAB, and onPageFinished writes
     * pendingPosition into it.
     */
    private ObservableInt fabMenuState;
    /**
     * -1 means nothing is pending. Any other value makes getCurrentPage drop the anchor, replaces
     * the anchor scroll in the next onPageFinished, and is then reset to -1.
     */
    private int pendingPosition;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Wires the FAB state: each fabMenuOpen emission passes through FabVisibilityPredicate into
     * fabOpen, and each fabMenuState change is forwarded as a property change, so bindings
     * recompute FAB visibility from either source.
     */
    public ManualViewModel(Context context, ManualRepository manualStore, DataStore bookmarkStore, Observable fabMenuOpen, boolean showMultiFabMenu, boolean isTabletLayout) {
        this.fabMenuState = new ObservableInt();
        this.pendingPosition = -1;
        this.context = context;
        this.manualStore = manualStore;
        this.bookmarkStore = bookmarkStore;
        this.tabletLayout = isTabletLayout;
        this.fabMenuEnabled = showMultiFabMenu;
        PublishSubject createDefault = PublishSubject.create();
        this.fabMenuSubject = createDefault;

        final class FabOpenUpdater extends Lambda implements Function1 {
            FabOpenUpdater() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * Runs for each fabMenuOpen emission: it stores the flag and notifies binding, so
             * getFabVisibility is re-read.
             */
            public final void invoke(boolean open) {
                ManualViewModel.this.fabOpen = open;
                ManualViewModel.this.notifyPropertyChanged(119);
            }
        }

        Function1 fabPredicate = new FabVisibilityPredicate(isTabletLayout);
        // Example: menu open on a phone maps to true, fabOpen becomes true and the FAB is hidden
        // (8); on a tablet every emission maps to false.
        Observable fabVisible = fabMenuOpen.map(value -> applyFabPredicate(fabPredicate, value));
        Function1 onFabOpenChanged = new FabOpenUpdater();
        Consumer onFabVisibilityNext = value -> invokeFabVisibilityCallback(onFabOpenChanged, value);
        Function1 onFabVisibilityError = FabVisibilityErrorHandler.INSTANCE;
        fabVisible.subscribe(onFabVisibilityNext, value -> invokeFabErrorCallback(onFabVisibilityError, value));

        // Every change to fabMenuState, including each animator step, is published again as a
        // property change on this view model, so bindings on its FAB getters are re-evaluated.
        this.fabMenuState.addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                ManualViewModel.this.notifyPropertyChanged(119);
            }
        });
    }

    /**
     * Last fallback in handleUri. A file URI returns false so the WebView loads it itself; any
     * other scheme is handed to an ACTION_VIEW intent and returns true, cancelling the WebView
     * load.
     */
    private final boolean openExternalUri(Uri uri) {
        // Compared case-insensitively, so 'FILE:' also stays in the WebView.
        if (StringsKt.equals(uri.getScheme(), "file", true)) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        this.context.startActivity(intent);
        return true;
    }

    /**
     * Returns true for every video: URI, even when there is no repository or the lookup fails, so
     * the WebView never loads one. A found Animation is pushed to fabMenuSubject asynchronously
     * when findVideoById succeeds.
     */
    private final boolean handleVideoUri(Uri url) {
        if (!Intrinsics.areEqual(url.getScheme(), "video")) {
            return false;
        }
        String idEquals = url.toString();
        // The video id is the last path segment of the uri
        int idSlashIndex = StringsKt.lastIndexOf(idEquals, "/", StringsKt.getLastIndex(idEquals), false) + 1;
        // When the URI has no '/', lastIndexOf gives -1, so the index is 0 and the id becomes the
        // whole URI string.
        String videoId = idEquals.substring(idSlashIndex);
        ManualRepository manualRepository = this.manualStore;
        if (manualRepository != null) {
            Single animation = manualRepository.findVideoById(videoId);
            if (animation != null) {
                final class AnimationPublisher extends Lambda implements Function1 {
                    AnimationPublisher() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object value) {
                        invoke((Animation) value);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Runs only on the Single's success; a lookup error goes to
                     * AnimationLookupErrorHandler and nothing is emitted.
                     */
                    public final void invoke(Animation animation) {
                        ManualViewModel.this.fabMenuSubject.onNext(animation);
                    }
                }
                Function1 fabPublisher = new AnimationPublisher();
                Consumer fabNext = value -> invokeAnimationCallback(fabPublisher, value);
                Function1 fabError = AnimationLookupErrorHandler.INSTANCE;
                animation.subscribe(fabNext, value -> invokeAnimationErrorCallback(fabError, value));
            }
        }
        return true;
    }

    /**
     * Called from toggleBookmark after the existence check returned false. It fetches the selected
     * manual, then asks DataStore to add a bookmark with this title and target; an empty Maybe or
     * an absent store does nothing, and errors are only logged.
     */
    private final void addBookmark(String title, String target) {
        ManualRepository manualRepository = this.manualStore;
        if (manualRepository != null) {
            Maybe manual = manualRepository.getSelectedManual();
            if (manual != null) {
                final class BookmarkAddCallback extends Lambda implements Function1 {
                    BookmarkAddCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object value) {
                        invoke((Manual) value);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Manual manual) {
                        if (manual != null) {
                            DataStore repository = ManualViewModel.this.bookmarkStore;
                            if (repository != null) {
                                repository.addBookmark(manual, title, target);
                            }
                        }
                    }
                }
                Function1 manualPublisher = new BookmarkAddCallback();
                Consumer manualNext = value -> invokeManualCallback(manualPublisher, value);
                Function1 manualError = BookmarkAddErrorHandler.INSTANCE;
                manual.subscribe(manualNext, value -> invokeManualErrorCallback(manualError, value));
            }
        }
    }

    /**
     * Counterpart of addBookmark, called from toggleBookmark after the existence check returned
     * true. It removes the bookmarks that match both title and target in the selected manual.
     */
    private final void removeBookmark(String title, String target) {
        ManualRepository manualRepository = this.manualStore;
        if (manualRepository != null) {
            Maybe manual = manualRepository.getSelectedManual();
            if (manual != null) {
                final class BookmarkRemoveCallback extends Lambda implements Function1 {
                    BookmarkRemoveCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object value) {
                        invoke((Manual) value);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Manual manual) {
                        if (manual != null) {
                            DataStore repository = ManualViewModel.this.bookmarkStore;
                            if (repository != null) {
                                repository.removeMatching(manual, title, target);
                            }
                        }
                    }
                }
                Function1 manualPublisher = new BookmarkRemoveCallback();
                Consumer manualNext = value -> invokeRemoveCallback(manualPublisher, value);
                Function1 manualError = BookmarkRemoveErrorHandler.INSTANCE;
                manual.subscribe(manualNext, value -> invokeRemoveErrorCallback(manualError, value));
            }
        }
    }

    /**
     * Returns the text between the first '#' and the next '?'. Examples: 'p.html#s3?x=1' gives
     * 's3', 'p.html#' gives an empty string, and a null URL or one without '#' gives null. It is
     * used both on currentUrl and on WebView URLs in scrollToAnchor.
     */
    private final String extractAnchor(String currentUrl) {
        if (currentUrl == null) {
            return null;
        }
        List<String> splitUrl = StringsKt.split(currentUrl, new String[]{"#"}, false, 0);
        if (splitUrl.size() <= 1) {
            return null;
        }
        return StringsKt.split(splitUrl.get(1), new String[]{"?"}, false, 0).get(0);
    }

    /**
     * Builds a Maybe that emits one JavaScript call for the current URL. The chain runs: selected
     * manual, its bookmarks for this article (a Set), each bookmark with a target, that bookmark's
     * anchor, and all anchors joined with '|' into disableBookmarks(anchors, label). It completes
     * empty when no manual is selected or no bookmark qualifies, because reduce on an empty stream
     * emits nothing. It returns null when manualStore or its Maybe is null.
     */
    private final Maybe createAnchorObservable() {
        ManualRepository manualRepository = this.manualStore;
        if (manualRepository != null) {
            Maybe manual = manualRepository.getSelectedManual();
            if (manual != null) {
                final class AnchorLookup extends Lambda implements Function1 {
                    AnchorLookup() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object value) {
                        return invoke((Manual) value);
                    }

                    /**
                     * Reads currentUrl when the lookup runs, not when the chain is built. It
                     * returns null when currentUrl or bookmarkStore is null, which RxJava's
                     * flatMap turns into an error delivered to the subscriber's error callback.
                     */
                    public final MaybeSource invoke(Manual manual) {
                        String url = ManualViewModel.this.currentUrl;
                        Maybe bookmarks = null;
                        if (url != null) {
                            DataStore repository = ManualViewModel.this.bookmarkStore;
                            if (repository != null) {
                                Single result = repository.findByArticleTarget(manual, url);
                                if (result != null) {
                                    bookmarks = result.toMaybe();
                                }
                            }
                        }
                        return bookmarks;
                    }
                }
                Function1 onManualSelected = new AnchorLookup();
                Maybe bookmarkForAnchor = manual.flatMap(value -> mapToBookmarkObservable(onManualSelected, value));
                if (bookmarkForAnchor != null) {
                    Function1 createSet = BookmarkSetMapper.INSTANCE;
                    Observable bookmarkSet = bookmarkForAnchor.flatMapObservable(value -> mapToSetObservable(createSet, value));
                    if (bookmarkSet != null) {
                        Function1 isValidBookmark = BookmarkHasUriPredicate.INSTANCE;
                        Observable validBookmark = bookmarkSet.filter(value -> mapToBooleanValue(isValidBookmark, value));
                        if (validBookmark != null) {
                            Function1 mapToAnchor = BookmarkAnchorMapper.INSTANCE;
                            Observable anchorSet = validBookmark.map(value -> mapToAnchorString(mapToAnchor, value));
                            if (anchorSet != null) {
                                // Example: bookmarks with targets 'p.html#a' and 'p.html#b' reduce
                                // to 'a|b'; a single bookmark passes through with no separator.
                                Maybe anchorPair = anchorSet.reduce((left, right) -> joinAnchorPath((String) left, (String) right));
                                if (anchorPair != null) {
                                    final class DisableBookmarksLabel extends Lambda implements Function1 {
                                        DisableBookmarksLabel() {
                                            super(1);
                                        }

                                        @Override
                                        public Object invoke(Object value) {
                                            return invoke((String) value);
                                        }

                                        /**
                                         * JSONObject.quote wraps each argument in double quotes
                                         * and escapes quotes and backslashes, so both become valid
                                         * JavaScript string literals. The label comes from a
                                         * string resource of this context.
                                         */
                                        public final String invoke(String anchors) {
                                            return "disableBookmarks(" + JSONObject.quote(anchors) + ", "
                                                    + JSONObject.quote(ManualViewModel.this.context.getString(2131886539)) + ")";
                                        }
                                    }
                                    Function1 disableBookmarks = new DisableBookmarksLabel();
                                    return anchorPair.map(value -> mapToStringValue(disableBookmarks, value));
                                }
                                return null;
                            }
                            return null;
                        }
                        return null;
                    }
                    return null;
                }
                return null;
            }
            return null;
        }
        return null;
    }

    /**
     * Produces a call such as 'setFontSize(2, false)'; the second argument is DeviceUtils.isTablet
     * printed as true or false.
     */
    private final String buildFontSizeScript() {
        StringBuilder sb = new StringBuilder("setFontSize(");
        Resources resources = this.context.getResources();
        // Maps the system font scale to a page font size step between 1 and 4
        int diff = Math.round(4 * (resources.getConfiguration().fontScale - 1.0f) / 0.29999995f);
        // Worked values: fontScale 1.0 gives round(0)=0, raised to 1; 1.15 gives round(2.0)=2; 1.3
        // gives round(4.0)=4; 2.0 gives round(13.3)=13, lowered to 4; any scale below 1.0 gives a
        // negative value, which becomes 1.
        int fontScale = Math.max(1, diff);
        int clampedScale = Math.min(4, fontScale);
        sb.append(clampedScale);
        sb.append(", ");
        sb.append(DeviceUtils.isTablet(this.context));
        sb.append(")");
        return sb.toString();
    }

    /**
     * Both addbookmark: and deletebookmark: lead to toggleBookmark, so the scheme does not choose
     * the action; the stored bookmark state does. The authority followed by the path is
     * percent-decoded to form the 'anchor|title' text.
     */
    public final boolean handleBookmarkUri(Uri uri) {
        String scheme = uri.getScheme();
        if (!Intrinsics.areEqual(scheme, "addbookmark")) {
            if (!Intrinsics.areEqual(scheme, "deletebookmark")) {
                return false;
            }
        }
        String decodedUri = Uri.decode(uri.getAuthority() + uri.getPath());
        toggleBookmark(decodedUri);
        return true;
    }

    /**
     * Stores the raw URL at once, so getCurrentAnchor and hasAnchor see it immediately, then
     * resolves the local file asynchronously; the result arrives through setCurrentPath, which
     * notifies all bindings. A null URL clears currentUrl but leaves currentPath as it was.
     */
    public final void setCurrentUrl(String url) {
        this.currentUrl = url;
        if (url == null) return;
        ManualRepository manualRepository = this.manualStore;
        Maybe observable = manualRepository != null ? manualRepository.findManualFile(this.context, url) : null;
        if (observable == null) return;
        final class CurrentPathUpdater extends Lambda implements Function1 {
            CurrentPathUpdater() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                invoke((String) value);
                return Unit.INSTANCE;
            }

            public final void invoke(String localUrl) {
                ManualViewModel.this.setCurrentPath(localUrl);
            }
        }
        Function1 currentPathPublisher = new CurrentPathUpdater();
        Consumer observableNext = value -> invokeAnchorCallback(currentPathPublisher, value);
        Function1 observableError = FileLoadErrorHandler.INSTANCE;
        observable.subscribe(observableNext, value -> invokeAnchorErrorCallback(observableError, value));
    }

    public final void updateCurrentPath(String localUrl) {
        setCurrentPath(localUrl);
    }

    /**
     * With a single value, the animator reads the start value from the target's getter (here
     * get()), so fabMenuState runs from its current value to 0 over 300 ms. Each step fires the
     * constructor's callback, and reaching 0 makes getFabVisibility return 8.
     */
    public final void animateFabOpen() {
        // An empty property name makes the animator call ObservableInt.set(int)
        ObjectAnimator fabAnimator = ObjectAnimator.ofInt(this.fabMenuState, "", new int[]{0});
        fabAnimator.setDuration(300L).start();
    }

    /**
     * Runs for every intercepted URL but dispatches a QuicklinkUsed analytics event only when the
     * URL contains '?title' or '?hotspot=true'. The event carries manualId and the title query
     * parameter with its double quotes removed, or null when there is no title.
     */
    private final void handleBookmarkUrl(String url) {
        if (StringsKt.contains(url, "?title", false) || StringsKt.contains(url, "?hotspot=true", false)) {
            String queryParameter = Uri.parse(FileUtils.prepareUrl(url)).getQueryParameter("title");
            String title = queryParameter != null ? new Regex("\"").replace(queryParameter, "") : null;
            ContentNavigationEvent.QuicklinkUsed event = new ContentNavigationEvent.QuicklinkUsed(this.manualId, title);
            EventDispatcher.instance.dispatch(event);
        }
    }

    /**
     * First check in handleUri. It returns true, cancelling the load and logging a warning, only
     * for a file: URI whose path does not exist on disk. A file URI without a path, or any other
     * scheme, returns false so the later handlers run.
     */
    public final boolean isLocalFileMissing(Uri uri) {
        if (!Intrinsics.areEqual(uri.getScheme(), "file")) {
            return false;
        }
        String path = uri.getPath();
        if (path == null) return false;
        if (new File(path).exists()) {
            return false;
        }
        Logger.INSTANCE.warn("Url loading was aborted for Uri %s because the local file does not exist", uri);
        return true;
    }

    /**
     * notifyChange invalidates every bound property, so getUrl, the FAB getters and the rest are
     * re-read.
     */
    public final void setCurrentPath(String str) {
        this.currentPath = str;
        notifyChange();
    }

    public final void setPendingPosition(int i) {
        this.pendingPosition = i;
    }

    public final void setManualId(String str) {
        this.manualId = str;
    }

    /**
     * Builds the target as the current local path in URL form plus '#' plus the anchor. With base
     * B, the input 'sec2|Brakes' gives title 'Brakes' and target 'B#sec2'; with no currentPath the
     * target is just '#sec2'. It then checks DataStore for a match in the selected manual and
     * removes it if present, otherwise adds it.
     */
    public final void toggleBookmark(String bookmarkUriWithoutScheme) {
        String currentUrl = this.currentPath;
        String baseUrl = currentUrl != null ? FileUtils.toUrlPath(new File(currentUrl)) : null;
        if (baseUrl == null) {
            baseUrl = "";
        }
        // The bookmark uri has the form "anchor|title"
        String[] parts = StringsKt.split(bookmarkUriWithoutScheme, new String[]{"|"}, false, 0).toArray(new String[0]);
        String title = parts[1];
        String target = baseUrl + "#" + parts[0];
        if (this.manualStore == null) return;
        Maybe manualObservable = this.manualStore.getSelectedManual();
        if (manualObservable == null) return;
        final class BookmarkExistsMapper extends Lambda implements Function1 {
            BookmarkExistsMapper() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                return invoke((Manual) value);
            }

            public final MaybeSource invoke(Manual manual) {
                DataStore repository = ManualViewModel.this.bookmarkStore;
                if (repository != null) {
                    Single result = repository.existsMatching(manual, title, target);
                    if (result != null) {
                        return result.toMaybe();
                    }
                }
                return null;
            }
        }
        Function1 bookmarkPublisher = new BookmarkExistsMapper();
        Maybe bookmarkObservable = manualObservable.flatMap(value -> invokeBookmarkCallback(bookmarkPublisher, value));
        if (bookmarkObservable == null) return;
        final class BookmarkToggleCallback extends Lambda implements Function1 {
            BookmarkToggleCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * bookmarked is the existence result for this exact title and target, so toggling the
             * same anchor twice undoes the first toggle. The analytics event is dispatched as soon
             * as the add or remove is started, not when the store finishes.
             */
            public final void invoke(boolean bookmarked) {
                if (bookmarked) {
                    ManualViewModel.this.removeBookmark(title, target);
                    BookmarkEvent.BookmarkDeleted removedEvent = new BookmarkEvent.BookmarkDeleted(title);
                    EventDispatcher.instance.dispatch(removedEvent);
                } else {
                    ManualViewModel.this.addBookmark(title, target);
                    BookmarkEvent.BookmarkCreated addedEvent = new BookmarkEvent.BookmarkCreated(title);
                    EventDispatcher.instance.dispatch(addedEvent);
                }
            }
        }
        Function1 bookmarkNext = new BookmarkToggleCallback();
        Consumer bookmarkSelector = value -> invokeToggleCallback(bookmarkNext, value);
        Function1 bookmarkError = BookmarkToggleErrorHandler.INSTANCE;
        bookmarkObservable.subscribe(bookmarkSelector, value -> invokeToggleErrorCallback(bookmarkError, value));
    }

    /**
     * Returns the first dimension resource when the multi-FAB menu is disabled or the layout is a
     * tablet layout, and the second otherwise; a null fabMenuEnabled counts as enabled.
     */
    public final int getFabDimension() {
        Boolean enabled = this.fabMenuEnabled;
        return (enabled != null && !enabled.booleanValue()) || Intrinsics.areEqual(this.tabletLayout, Boolean.TRUE) ? this.context.getResources().getDimensionPixelSize(2131165385) : this.context.getResources().getDimensionPixelSize(2131165386);
    }

    /**
     * While a FAB position is pending, it returns only the part of currentPath before the first
     * '#' (for example 'p.html#s2' gives 'p.html'); otherwise it returns the full currentPath,
     * anchor included, or null.
     */
    public final String getCurrentPage() {
        if (this.pendingPosition != -1) {
            String currentUrl = this.currentPath;
            if (currentUrl != null) {
                List<String> url = StringsKt.split(currentUrl, new String[]{"#"}, false, 0);
                String[] parts = url.toArray(new String[0]);
                return parts[0];
            }
            return null;
        }
        return this.currentPath;
    }

    /**
     * Checks the raw currentUrl, not the resolved currentPath.
     */
    public final boolean hasAnchor() {
        return getCurrentAnchor() != null;
    }

    public final Observable getFabMenuSubject() {
        return this.fabMenuSubject;
    }

    /**
     * Returns 8 (View.GONE) when fabMenuState is 0 or the menu is open on a phone layout, and 0
     * (View.VISIBLE) otherwise. Example: state 3 with the menu closed gives 0.
     */
    public final int getFabVisibility() {
        return (this.fabMenuState.get() == 0 || this.fabOpen) ? 8 : 0;
    }

    public final String getCurrentAnchor() {
        return extractAnchor(this.currentUrl);
    }

    public final int getMaxFabItems() {
        return 100;
    }

    public final ObservableInt getFabMenuState() {
        return this.fabMenuState;
    }

    /**
     * Each call returns a new client bound to this view model. All its handling reads and writes
     * the model's fields, so several clients would share one currentPath and pendingPosition.
     */
    public final WebViewClient createWebViewClient() {
        return new WebViewClient() {
            // Takes a full URL, extracts its anchor and asks the page to scroll that element into
            // view; with no anchor no script runs. If no element has that id, the script fails
            // inside the page only.
            private final void scrollToAnchor(WebView view, String anchor) {
                String findAnchor = ManualViewModel.this.extractAnchor(anchor);
                if (findAnchor != null) {
                    String scrollToAnchor = "document.getElementById(" + JSONObject.quote(findAnchor) + ").scrollIntoView();";
                    view.evaluateJavascript(scrollToAnchor, null);
                }
            }

            // Always runs the quicklink analytics check first, then tries the four handlers in
            // order until one returns true, which cancels the WebView load. The order matters: a
            // missing local file is blocked before openExternalUri, which would return false for
            // it and let the WebView try to load it.
            private final boolean handleUri(Uri uri) {
                ManualViewModel manualViewModel = ManualViewModel.this;
                String uriString = uri.toString();
                manualViewModel.handleBookmarkUrl(uriString);
                return ManualViewModel.this.isLocalFileMissing(uri) || ManualViewModel.this.handleBookmarkUri(uri) || ManualViewModel.this.handleVideoUri(uri) || ManualViewModel.this.openExternalUri(uri);
            }

            // Scrolls to the URL's anchor for each new history entry; reloads are skipped.
            @Override // android.webkit.WebViewClient
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                if (!isReload) {
                    scrollToAnchor(view, url);
                }
            }

            // Steps run in this order: write the resolved local path without a notification, make
            // the body overflow visible, set the font size, start the bookmark-label script, run
            // the extra script, then apply a pending FAB position or scroll to the anchor.
            @Override // android.webkit.WebViewClient
            public void onPageFinished(WebView view, String url) {
                Maybe observable;
                ManualRepository manualRepository = ManualViewModel.this.manualStore;
                if (manualRepository != null) {
                    Context context = ManualViewModel.this.context;
                    observable = manualRepository.findManualFile(context, url);
                } else {
                    observable = null;
                }
                if (observable != null) {
                    Function1 pathPublisher = new PathUpdater(ManualViewModel.this);
                    Consumer pathNext = value -> invokePathUpdater(pathPublisher, value);
                    Function1 pathError = PathErrorHandler.INSTANCE;
                    observable.subscribe(pathNext, value -> invokePathError(pathError, value));
                }
                view.evaluateJavascript("document.getElementsByTagName('BODY')[0].style.overflow='visible';", null);
                view.evaluateJavascript(ManualViewModel.this.buildFontSizeScript(), null);
                // The bookmark script runs later, when the lookup emits; if there are no
                // bookmarked anchors the Maybe completes and nothing is evaluated.
                Maybe bookmarkObservable = ManualViewModel.this.createAnchorObservable();
                if (bookmarkObservable != null) {
                    Function1 anchorPublisher = new JsEvaluator(view);
                    Consumer anchorNext = value -> invokeJsEvaluator(anchorPublisher, value);
                    Function1 anchorError = BookmarkStateErrorHandler.INSTANCE;
                    bookmarkObservable.subscribe(anchorNext, value -> invokeBookmarkStateError(anchorError, value));
                }
                // The extra script comes from ScriptProvider; when it returns null, nothing is
                // evaluated.
                String script = ScriptProvider.getScript(ManualViewModel.this.context);
                if (script != null) {
                    view.evaluateJavascript(script, null);
                }
                // A pending position takes the place of the anchor scroll for this load and is
                // used up here, so later loads scroll normally. Setting fabMenuState also fires
                // the property change wired in the constructor.
                if (ManualViewModel.this.pendingPosition != -1) {
                    ManualViewModel.this.fabMenuState.set(ManualViewModel.this.pendingPosition);
                    ManualViewModel.this.setPendingPosition(-1);
                    return;
                }
                scrollToAnchor(view, url);
            }

            // Only the WebResourceRequest overload is overridden; the older String overload keeps
            // the WebView default behaviour.
            @Override // android.webkit.WebViewClient
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri urlUri = request.getUrl();
                return handleUri(urlUri);
            }
        };
    }

    public final boolean canNavigate() {
        return true;
    }

    // Stores the local path without notifying observers
    static final class PathUpdater extends Lambda implements Function1 {
        /**
         * The model whose currentPath this callback writes for each local file that onPageFinished
         * resolves.
         */
        final ManualViewModel viewModel;

        PathUpdater(ManualViewModel manualViewModel) {
            super(1);
            this.viewModel = manualViewModel;
        }

        @Override
        public Object invoke(Object value) {
            invoke((String) value);
            return Unit.INSTANCE;
        }

        public final void invoke(String localUrl) {
            this.viewModel.currentPath = localUrl;
        }
    }

    /**
     * These static helpers adapt the Kotlin Function1 callbacks to the RxJava lambdas (map,
     * flatMap, filter, subscribe) by invoking the callback and casting its result. A result of the
     * wrong type fails with ClassCastException inside the stream and reaches its error callback.
     */
    private static final Boolean applyFabPredicate(Function1 callback, Object p0) {
        return (Boolean) callback.invoke(p0);
    }

    private static final void invokeFabVisibilityCallback(Function1 callback, Object p) {
        callback.invoke(p);
    }

    private static final void invokeFabErrorCallback(Function1 callback, Object p) {
        callback.invoke(p);
    }

    private static final void invokeAnimationCallback(Function1 callback, Object p) {
        callback.invoke(p);
    }

    private static final void invokeAnimationErrorCallback(Function1 callback, Object p) {
        callback.invoke(p);
    }

    private static final void invokeManualCallback(Function1 callback, Object p) {
        callback.invoke(p);
    }

    private static final void invokeManualErrorCallback(Function1 callback, Object p) {
        callback.invoke(p);
    }

    private static final void invokeRemoveCallback(Function1 callback, Object p) {
        callback.invoke(p);
    }

    private static final void invokeRemoveErrorCallback(Function1 callback, Object p) {
        callback.invoke(p);
    }

    private static final MaybeSource mapToBookmarkObservable(Function1 callback, Object p0) {
        return (MaybeSource) callback.invoke(p0);
    }

    private static final ObservableSource mapToSetObservable(Function1 callback, Object p0) {
        return (ObservableSource) callback.invoke(p0);
    }

    private static final boolean mapToBooleanValue(Function1 callback, Object p0) {
        return (Boolean) callback.invoke(p0);
    }

    private static final String mapToAnchorString(Function1 callback, Object p0) {
        return (String) callback.invoke(p0);
    }

    /**
     * Reducer for the anchor stream: n anchors give n-1 separators, so 'a', 'b', 'c' become
     * 'a|b|c'.
     */
    private static final String joinAnchorPath(String s1, String s2) {
        return s1 + "|" + s2;
    }

    private static final String mapToStringValue(Function1 callback, Object p0) {
        return (String) callback.invoke(p0);
    }

    private static final void invokeAnchorCallback(Function1 callback, Object p) {
        callback.invoke(p);
    }

    private static final void invokeAnchorErrorCallback(Function1 callback, Object p) {
        callback.invoke(p);
    }

    private static final MaybeSource invokeBookmarkCallback(Function1 callback, Object p0) {
        return (MaybeSource) callback.invoke(p0);
    }

    private static final void invokeToggleCallback(Function1 callback, Object p) {
        callback.invoke(p);
    }

    private static final void invokeToggleErrorCallback(Function1 callback, Object p) {
        callback.invoke(p);
    }

    private static final void invokePathUpdater(Function1 callback, Object p) {
        callback.invoke(p);
    }

    private static final void invokePathError(Function1 callback, Object p) {
        callback.invoke(p);
    }

    private static final void invokeJsEvaluator(Function1 callback, Object p) {
        callback.invoke(p);
    }

    private static final void invokeBookmarkStateError(Function1 callback, Object p) {
        callback.invoke(p);
    }

    /** The page the web view shows (the binding's filePath). */
    public final String getUrl() {
        return getCurrentPage();
    }

    /** The article pages run scripts (font size, bookmarks, the app's listeners). */
    public final boolean getJavaScriptEnabled() {
        return true;
    }

    /** Text zoom in percent: the pages scale their own fonts (setFontSize), so the web view stays at 100. */
    public final int getMobileZoomLevel() {
        return 100;
    }

    /** The search FAB follows the FAB menu (see getFabVisibility). */
    public final int getSearchFabVisibility() {
        return getFabVisibility();
    }
}
