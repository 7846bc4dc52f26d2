/*
 * Drives the text search end to end under Robolectric against the sample manual from
 * WithSampleManual. It opens the search action, types a query, checks which titles are listed, and
 * checks that clicking a result starts the right viewer with the right extra. It then checks the
 * empty-result state. Each UI step is followed by a settle so the asynchronous loading and
 * filtering have run before the view tree is read.
 */
package com.sysalio.driversguide.ui.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.SampleManual;
import com.sysalio.driversguide.Views;
import com.sysalio.driversguide.WithSampleManual;
import com.sysalio.driversguide.ui.VideoPlayerActivity;
import com.sysalio.driversguide.ui.home.article.ArticleViewerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching the stored manual by text and opening a result. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest extends WithSampleManual {
    @Test
    public void typedWordsListTheMatchingArticlesAndVideosWhichOpen() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(SearchByTextActivity.class).setup().get();
        SampleManual.settle(300);
        // The search field is found by type in the decor view only after the action has been
        // clicked and a settle has passed.
        activity.findViewById(R.id.action_search).performClick();
        SampleManual.settle(100);
        SearchView search = Views.ofType(activity.getWindow().getDecorView(), SearchView.class);
        search.setQuery("tyre", false);
        SampleManual.settle(500);
        View root = activity.getWindow().getDecorView();
        // A title that does not contain the query must be absent before any result is clicked,
        // which proves the list is filtered.
        assertNull(SampleManual.findText(root, "Fuel"));

        ((View) SampleManual.findText(root, "Tyre pressure").getParent()).performClick();
        // The click goes to the parent of the title text, the row holding it. An article result
        // starts ArticleViewerActivity, with the page and its anchor in the target extra.
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleViewerActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("faq-general.html#tyres", article.getStringExtra("target"));

        ((View) SampleManual.findText(root, "Checking the tyre pressure").getParent()).performClick();
        // A video result starts the player instead, with the full media URL built from the
        // sample's base URL in the Video Path extra.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(sample.baseUrl + "files/media/tyre-pressure.mp4", video.getStringExtra("Video Path"));

        // A query with no matches must clear the earlier rows and show the empty text in their
        // place.
        search.setQuery("xylophone", false);
        SampleManual.settle(500);
        assertNull(SampleManual.findText(root, "Tyre pressure"));
        assertNotNull(SampleManual.findText(root, "No results"));
    }
}
