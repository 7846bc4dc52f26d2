/*
 * Robolectric tests of the home screen built over the sample manual that the WithSampleManual base
 * provides. Before each test, openHome builds a HomeActivity, puts a HomeFragment in it and
 * settles so the table of contents is drawn. The tap helper finds a row by its label, clicks the
 * row and returns the intent it started. The tests then check the class and extras of each
 * section's intent, and the FAB that opens the text search.
 */
package com.sysalio.driversguide.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.sysalio.driversguide.SampleManual;
import com.sysalio.driversguide.Views;
import com.sysalio.driversguide.WithSampleManual;
import com.sysalio.driversguide.ui.common.subentry.SubentriesActivity;
import com.sysalio.driversguide.ui.home.article.ArticleViewerActivity;
import com.sysalio.driversguide.ui.home.bookmark.BookmarkActivity;
import com.sysalio.driversguide.ui.home.pdf.PdfListActivity;
import com.sysalio.driversguide.ui.home.search.SearchByTextActivity;
import com.sysalio.driversguidecore.ui.TableOfContentsItemType;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home screen of the selected manual: its header and table of contents, the way to the text search. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends WithSampleManual {
    /**
     * Rebuilt by openHome before every test, so no test sees another test's started intents.
     */
    private HomeActivity activity;

    @Before
    public void openHome() throws Exception {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home fragment is put in place explicitly rather than relying on the screen the
        // activity picks on launch.
        activity.replaceFragment(HomeFragment.Companion.newInstance(activity));
        // Allows 1500 for loading, longer than the 500 used elsewhere, because the header and
        // table of contents have to be filled from the manual first.
        SampleManual.settle(1500);
    }

    private Intent tap(String title) {
        View root = activity.getWindow().getDecorView();
        // Fails with a readable message when the label is absent, instead of a
        // NullPointerException on the next line.
        assertNotNull(title + " is shown", SampleManual.findText(root, title));
        ((View) SampleManual.findText(root, title).getParent()).performClick();
        // Robolectric's getNextStartedActivity takes the intent off the queue, so each tap reads
        // only the activity it started itself, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheSelectedManualWithItsSectionsAndEachSectionOpensItsScreen() {
        // The header shows the sample manual's title.
        assertNotNull(SampleManual.findText(activity.getWindow().getDecorView(), "Sample manual of the invented S10"));

        Intent owners = tap("Owner's Manual");
        assertEquals(SubentriesActivity.class.getName(), owners.getComponent().getClassName());
        // The Owner's Manual row opens a subentry list and passes its type as a serializable extra
        // under "table_of_contents_item_type".
        assertEquals(TableOfContentsItemType.OWNERS_MANUAL, owners.getSerializableExtra("table_of_contents_item_type"));
        Intent lights = tap("Indicator and Warning Lights");
        assertEquals(ArticleViewerActivity.class.getName(), lights.getComponent().getClassName());
        // The warning-lights row opens a single article directly, with its page name as the
        // target.
        assertEquals("warninglights-overview.html", lights.getStringExtra("target"));
        assertEquals(PdfListActivity.class.getName(), tap("PDF Manuals").getComponent().getClassName());
        assertEquals(BookmarkActivity.class.getName(), tap("Bookmarks").getComponent().getClassName());

        // The text search is reached through a floating action button labelled "Search by text",
        // not through a table-of-contents row.
        Views.fab(activity.getWindow().getDecorView(), "Search by text").performClick();
        assertEquals(SearchByTextActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The en-rGB qualifier selects the UK locale, which decides the portal host checked below.
     */
    @Test
    @Config(qualifiers = "en-rGB")
    public void additionalVideosOpenTheCustomerPortalPageOfTheVehicle() {
        Intent videos = tap("Additional Videos");
        assertEquals(Intent.ACTION_VIEW, videos.getAction());
        assertTrue(videos.getDataString(), videos.getDataString().startsWith("https://www.carmaker.co.uk.example/"));
        // The VIN is a path segment followed by '?', so the link also carries a query string.
        assertTrue(videos.getDataString(), videos.getDataString().contains("/public/videos/" + SampleManual.VIN + "?"));
    }
}
