/*
 * Opens subentry screens for the sample manual and follows the intents that their rows and buttons
 * start. open finds the manual link of the wanted type and builds the screen from it. tap clicks a
 * listed title's row and returns the intent that click started, so each intent is read right after
 * the click that caused it. The video test then downloads all videos through the menu, checks the
 * local copy against the stub file and deletes it again.
 */
package com.sysalio.driversguide.ui.common.subentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.SampleManual;
import com.sysalio.driversguide.Views;
import com.sysalio.driversguide.WithSampleManual;
import com.sysalio.driversguide.ui.VideoPlayerActivity;
import com.sysalio.driversguide.ui.home.article.ArticleViewerActivity;
import com.sysalio.driversguide.ui.home.search.SearchByTextActivity;
import com.sysalio.driversguide.ui.home.toc.ownersmanual.OwnersManualSubentriesActivity;
import com.sysalio.driversguidecore.model.data.ManualLink;
import com.sysalio.driversguidecore.ui.TableOfContentsItemType;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A section's subentries: list, open, owner's manual chapters, all videos, the way to the text search. */
@RunWith(RobolectricTestRunner.class)
public class SubentriesFragmentTest extends WithSampleManual {
    private FragmentActivity open(TableOfContentsItemType type) throws Exception {
        // The last link of the matching type wins. If none matches, link stays null and goes into
        // the intent as null.
        ManualLink link = null;
        for (ManualLink each : sample.store.observeSortedManuals().blockingGet()) {
            if (each.getType() == type.getLinkType()) {
                link = each;
            }
        }
        FragmentActivity activity = Robolectric.buildActivity(SubentriesActivity.class,
                SubentriesActivity.Companion.createIntent(sample.app, link, type)).setup().get();
        SampleManual.settle(500);
        return activity;
    }

    private static Intent tap(Activity activity, String title) throws Exception {
        // The click goes to the text's parent, the row, not to the text view itself.
        View row = SampleManual.findText(activity.getWindow().getDecorView(), title);
        assertNotNull(title + " is listed", row);
        ((View) row.getParent()).performClick();
        SampleManual.settle(300);
        // getNextStartedActivity removes the intent it returns, so an intent started earlier and
        // never read would come back here instead.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void ownersManualListsItsChaptersAndOpensAChapterOrItsArticle() throws Exception {
        FragmentActivity activity = open(TableOfContentsItemType.OWNERS_MANUAL);
        // Controls is a child of a chapter, so it must not appear until the chapter screen is
        // opened below.
        assertNull("only the top level is listed", SampleManual.findText(activity.getWindow().getDecorView(), "Controls"));
        View search = Views.fab(activity.getWindow().getDecorView(), "Search by text");
        // Visibility is checked on the button's parent, the menu that holds it.
        assertTrue("the search button shows", ((View) search.getParent()).isShown());
        search.performClick();
        // Reading the search intent here empties the queue before the taps below.
        assertEquals(SearchByTextActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Intent article = tap(activity, "Getting started");
        assertEquals(ArticleViewerActivity.class.getName(), article.getComponent().getClassName());
        // The article intent names its page by file name in the target extra.
        assertEquals("ownersmanual-welcome.html", article.getStringExtra("target"));

        Intent chapter = tap(activity, "Starting and driving");
        assertEquals(OwnersManualSubentriesActivity.class.getName(), chapter.getComponent().getClassName());
        FragmentActivity chapterScreen = Robolectric.buildActivity(OwnersManualSubentriesActivity.class, chapter).setup().get();
        SampleManual.settle(500);
        assertNotNull(SampleManual.findText(chapterScreen.getWindow().getDecorView(), "Starting the engine"));
        Intent controls = tap(chapterScreen, "Controls");
        // Rows on the chapter screen pass both the title and the page in the intent.
        assertEquals("Controls", controls.getStringExtra("title"));
        assertEquals("ownersmanual-driving.html", controls.getStringExtra("target"));
    }

    @Test
    public void videosPlayFromTheServerUntilAllAreDownloadedAndThenFromTheDevice() throws Exception {
        FragmentActivity activity = open(TableOfContentsItemType.VIDEOS);
        Menu menu = Views.ofType(activity.getWindow().getDecorView(), Toolbar.class).getMenu();
        // Before any download, only the download action is offered.
        assertTrue(menu.findItem(R.id.action_download).isVisible());
        assertFalse(menu.findItem(R.id.action_delete).isVisible());
        Intent stream = tap(activity, "Checking the tyre pressure");
        assertEquals(VideoPlayerActivity.class.getName(), stream.getComponent().getClassName());
        // While the video is not downloaded, its path is a URL under the sample's base URL.
        assertEquals(sample.baseUrl + "files/media/tyre-pressure.mp4", stream.getStringExtra("Video Path"));

        shadowOf(activity).clickMenuItem(R.id.action_download);
        SampleManual.settle(300);
        // The confirmation dialog is found by its tag, and its positive button starts the
        // download.
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("confirm_download_videos");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SampleManual.settle(2000);

        assertFalse("all videos are on the device", menu.findItem(R.id.action_download).isVisible());
        assertTrue(menu.findItem(R.id.action_delete).isVisible());
        Intent local = tap(activity, "Checking the tyre pressure");
        // After the download, the same extra holds a local file path instead of a URL.
        File video = new File(local.getStringExtra("Video Path"));
        assertTrue(video + " is downloaded", video.isFile());
        // The copy must have exactly the size of the stub's media file.
        assertEquals(new File("stubs/server/sample/manual/media/tyre-pressure.mp4").length(), video.length());

        shadowOf(activity).clickMenuItem(R.id.action_delete);
        SampleManual.settle(500);
        // Delete removes the file and brings the download action back.
        assertFalse(video.exists());
        assertTrue(menu.findItem(R.id.action_download).isVisible());
    }
}
