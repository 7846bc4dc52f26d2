/*
 * Robolectric tests of the article screen over the sample manual's stored pages. open builds
 * ArticleViewerActivity for one HTML target, and follow hands a link to the WebView's client as a
 * tap would, so the screen itself handles the addbookmark, deletebookmark and video links.
 * Bookmarks are checked through freshly built BookmarkActivity lists. Sharing and video are
 * checked through the intents the screen starts, and ratings and playback through analytics
 * events. The events are gathered by one vendor registered for the class into a static list that
 * is emptied before each test.
 */
package com.sysalio.driversguide.ui.home.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.event.AnalyticsEvent;
import analytics.event.AnimationEvent;
import analytics.event.EventDispatcher;
import analytics.event.SurveyEvent;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import androidx.fragment.app.FragmentActivity;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.SampleManual;
import com.sysalio.driversguide.Views;
import com.sysalio.driversguide.WithSampleManual;
import com.sysalio.driversguide.ui.VideoPlayerActivity;
import com.sysalio.driversguide.ui.home.bookmark.BookmarkActivity;
import io.reactivex.plugins.RxJavaPlugins;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** An article: read, bookmark (and the bookmark list), share, play its animation, rate a section. */
@RunWith(RobolectricTestRunner.class)
public class ArticleViewerFragmentTest extends WithSampleManual {
    /**
     * A copy-on-write list, so the vendor can add events while a test iterates over them.
     */
    private static final List<AnalyticsEvent> events = new CopyOnWriteArrayList<>();
    private ActivityController<ArticleViewerActivity> controller;

    @BeforeClass
    public static void analyticsVendor() {
        // Registered once for the whole class; every test shares the list that the vendor fills.
        EventDispatcher.instance.registerVendor((event, level) -> events.add(event));
    }

    @Before
    public void install() throws Exception {
        // Emptied so that each test sees only the events raised during its own run.
        events.clear();
    }

    private FragmentActivity open(String target) throws Exception {
        // The intent is built through the activity's own factory with the target page file, and
        // the 500 ms settle lets the page load before callers inspect the WebView.
        controller = Robolectric.buildActivity(ArticleViewerActivity.class,
                ArticleViewerActivity.Companion.createIntent(sample.app, "Owner's Manual", "Getting started", target, "Owner's Manual", false)).setup();
        FragmentActivity activity = controller.get();
        SampleManual.settle(500);
        return activity;
    }

    private static WebView page(Activity activity) {
        return Views.ofType(activity.getWindow().getDecorView(), WebView.class);
    }

    /** A tap on a link of the page. */
    private static void follow(WebView page, String url) throws Exception {
        // A minimal request: a main-frame GET with a user gesture, no redirect and no headers,
        // which is what a tap on a link produces.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        // The client must take the URL over instead of letting the WebView load it; the URL is the
        // failure message.
        assertTrue(url, shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request));
        SampleManual.settle(500);
    }

    /** The bookmark list, with the row of this title tapped when it is listed. */
    private static FragmentActivity tapBookmark(String title) throws Exception {
        // A new list is built on every call, so it always shows the bookmarks as currently stored.
        FragmentActivity list = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        SampleManual.settle(500);
        View row = SampleManual.findText(list.getWindow().getDecorView(), title);
        // With no row for the title nothing is tapped and no activity starts, so callers assert a
        // null next intent to show that the bookmark is gone.
        if (row != null) {
            ((View) row.getParent()).performClick();
        }
        return list;
    }

    @Test
    public void articleShowsItsStoredPageWhoseSectionsAreBookmarkedListedAndRemoved() throws Exception {
        FragmentActivity activity = open("ownersmanual-welcome.html");
        WebView page = page(activity);
        // The last loaded URL is a file URI of the stored page, whose text is read straight from
        // disk.
        String welcome = shadowOf(page).getLastLoadedUrl();
        File file = new File(Uri.parse(welcome).getPath());
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("About this manual"));
        // Two history entries let the first back press return to the welcome page instead of
        // closing the screen.
        shadowOf(page).pushEntryToHistory(welcome);
        shadowOf(page).pushEntryToHistory(new File(file.getParentFile(), "ownersmanual-driving.html").toURI().toString());
        activity.onBackPressed();
        assertFalse("back steps through the page history first", activity.isFinishing());
        assertEquals(welcome, page.getUrl());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // The addbookmark link carries the section id and the title after the scheme, separated by
        // "|".
        follow(page, "addbookmark://about|About this manual");
        Intent bookmark = shadowOf(tapBookmark("About this manual")).getNextStartedActivity();
        assertEquals(ArticleViewerActivity.class.getName(), bookmark.getComponent().getClassName());
        FragmentActivity section = Robolectric.buildActivity(ArticleViewerActivity.class, bookmark).setup().get();
        SampleManual.settle(500);
        // Opening the bookmark loads the same page with the section id as its fragment.
        assertEquals("the bookmark opens its section", welcome + "#about", shadowOf(page(section)).getLastLoadedUrl());
        follow(page, "deletebookmark://about|About this manual");
        assertNull("unbookmarked", shadowOf(tapBookmark("About this manual")).getNextStartedActivity());

        // Added again, then removed from the list's edit mode, to show that the list deletes it as
        // well as the article.
        follow(page, "addbookmark://about|About this manual");
        FragmentActivity list = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        SampleManual.settle(500);
        shadowOf(list).clickMenuItem(R.id.menu_edit);
        ((View) SampleManual.findText(list.getWindow().getDecorView(), "About this manual").getParent()).performClick();
        shadowOf(list).clickMenuItem(R.id.menu_done);
        SampleManual.settle(500);
        assertNull("deleted in the list", SampleManual.findText(list.getWindow().getDecorView(), "About this manual"));
        assertNull(shadowOf(tapBookmark("About this manual")).getNextStartedActivity());
    }

    @Test
    public void articleIsSharedPlaysItsVideoAndTakesASectionsRating() throws Exception {
        FragmentActivity activity = open("ownersmanual-welcome.html");
        shadowOf(activity).clickMenuItem(R.id.menu_manual_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Sharing starts a chooser that wraps the actual share intent, whose text ends with the
        // article title.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(", Getting started"));

        follow(page(activity), "video://play/tyre-pressure.mp4");
        ShadowActivity.IntentForResult video = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VideoPlayerActivity.class.getName(), video.intent.getComponent().getClassName());
        // The video path is built from the sample server's base URL plus files/media and the file
        // name from the link.
        assertEquals(sample.baseUrl + "files/media/tyre-pressure.mp4", video.intent.getStringExtra("Video Path"));
        // A player result of 3000 ms out of 12000 ms is expected to become playbackPercentage 3000
        // / 12000 = 0.25.
        shadowOf(activity).receiveResult(video.intent, Activity.RESULT_OK,
                new Intent().putExtra("playerPositionMs", 3000L).putExtra("videoLengthMs", 12000L));

        // Calls the page's JavaScript survey interface by reflection, as the page's script would;
        // setAccessible lets the call go through when the interface's class is not public.
        Object survey = shadowOf(page(activity)).getJavascriptInterface("AndroidSurveyListener");
        Method post = survey.getClass().getMethod("postMessage", String.class, String.class, String.class);
        post.setAccessible(true);
        post.invoke(survey, "helpful", "about", "About this manual");
        SurveyEvent.PositiveSurvey rating = null;
        AnimationEvent.PlaybackEnded watched = null;
        // Keeps the last event of each of the two types, so a later event of the same type wins.
        for (AnalyticsEvent event : events) {
            rating = event instanceof SurveyEvent.PositiveSurvey ? (SurveyEvent.PositiveSurvey) event : rating;
            watched = event instanceof AnimationEvent.PlaybackEnded ? (AnimationEvent.PlaybackEnded) event : watched;
        }
        assertEquals("about", rating.getSectionId());
        assertEquals("Owner's Manual", rating.getChapterTitle());
        assertEquals(0.25, (double) watched.getProperties().get("playbackPercentage"), 0);
    }

    @Test
    public void leavingTheArticleBeforeItsVideoIsFoundDoesNotCrash() throws Exception {
        FragmentActivity activity = open("ownersmanual-welcome.html");
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // Routes RxJava's undeliverable errors into this list; the finally block restores the
        // default handler, so other tests are unaffected.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // queued ahead of the found video, so the user has left the article when it arrives
            new Handler(Looper.getMainLooper()).post(() -> controller.pause().stop().destroy());
            follow(page(activity), "video://play/tyre-pressure.mp4");
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        // Any error raised after the screen was destroyed fails the test.
        assertEquals(List.of(), errors);
    }
}
