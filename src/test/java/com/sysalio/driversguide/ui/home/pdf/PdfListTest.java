/*
 * Tests the sample manual's PDF list against a local server. It covers a full round of download,
 * open, share and removal in edit mode; a download whose server is gone; and a download held
 * halfway so its progress and cancel can be seen. Each test owns its SampleManual, closing it at
 * the end or, in the failure test, before the tap. Rows are found as the parent of their title
 * text. A row's state is read from its icon's drawable resource and from the visibility of its
 * progress, cancel and download views, with polling through SampleManual.settle in between.
 */
package com.sysalio.driversguide.ui.home.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import app.brand.strings.FileUtils;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.SampleManual;
import com.sysalio.driversguide.Views;
import com.sysalio.driversguide.ui.home.HomeActivity;
import com.sysalio.driversguide.ui.home.HomeFragment;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The PDF manuals of the selected manual: the list from the home screen, a row's
 * download (its progress, and its cancel), the downloaded PDF opened and shared, and its removal in
 * the list's edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfListTest {
    @BeforeClass
    public static void device() {
        // The key store is installed once for the whole class, before any test starts a server.
        LocalServers.installKeyStore();
    }

    @Test
    public void aRowDownloadsItsPdfWhichOpensSharesAndIsRemovedInEditMode() throws Exception {
        // try-with-resources closes the sample and its server even when an assertion fails.
        try (SampleManual sample = new SampleManual()) {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.replaceFragment(HomeFragment.Companion.newInstance(home));
            for (int i = 0; i < 30 && SampleManual.findText(home.getWindow().getDecorView(), "PDF Manuals") == null; i++) {
                SampleManual.settle(100);
            }
            ((View) SampleManual.findText(home.getWindow().getDecorView(), "PDF Manuals").getParent()).performClick();
            // The list activity is built from the intent that the home row's click started.
            PdfListActivity list = Robolectric.buildActivity(PdfListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            for (int i = 0; i < 30 && SampleManual.findText(list.getWindow().getDecorView(), "Owner's Manual") == null; i++) {
                SampleManual.settle(100);
            }

            // The first tap downloads the PDF; once it is stored a tap opens it, and its icon shows it.
            assertEquals(R.drawable.ic_pdf, icon(list));
            View row = (View) SampleManual.findText(list.getWindow().getDecorView(), "Owner's Manual").getParent();
            row.performClick();
            Intent viewer = null;
            // The row is tapped again each round, for at most 50 rounds: taps that start no viewer
            // are repeated until one opens the stored file.
            for (int i = 0; i < 50 && viewer == null; i++) {
                SampleManual.settle(100);
                row.performClick();
                viewer = shadowOf(list).getNextStartedActivity();
            }
            assertNotNull("the downloaded PDF opens", viewer);
            // The viewer intent carries the stored file's path, which the checks below treat as
            // the downloaded file.
            File pdf = new File(viewer.getStringExtra("PdfViewActivity.pdfPath"));
            assertEquals(R.drawable.ic_pdf_description, icon(list));
            assertEquals(View.GONE, row(list).findViewById(R.id.pdf_download).getVisibility());
            // A length equal to the served file's shows that the whole PDF was stored.
            assertEquals(new File("stubs/server/sample/manual/pdf/owners-manual.pdf").length(), pdf.length());

            PdfViewerActivity activity = Robolectric.buildActivity(PdfViewerActivity.class, viewer).setup().get();
            SampleManual.settle(500);
            assertFalse("the PDF is shown", activity.isFinishing());
            shadowOf(activity).clickMenuItem(R.id.pdf_menu_share);
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
            // The shared stream URI's authority is the app's package name, and the file behind it
            // is a copy under files/sharing with the same length.
            assertEquals(activity.getPackageName(), stream.getAuthority());
            assertEquals(pdf.length(), new File(activity.getFilesDir(), "sharing/" + pdf.getName()).length());

            // In edit mode (its done item shown) a tap removes the downloaded PDF.
            Menu menu = Views.ofType(list.getWindow().getDecorView(), Toolbar.class).getMenu();
            shadowOf(list).clickMenuItem(R.id.edit);
            SampleManual.settle(100);
            assertTrue(menu.findItem(R.id.done_edit).isVisible());
            // The same row view is reused; in edit mode the tap deletes the file instead of
            // opening it.
            row.performClick();
            SampleManual.settle(100);
            assertFalse(pdf.exists());
            assertEquals(R.drawable.ic_pdf, icon(list));
            shadowOf(list).clickMenuItem(R.id.done_edit);
            SampleManual.settle(100);
            assertTrue(menu.findItem(R.id.edit).isVisible());
            assertFalse(menu.findItem(R.id.done_edit).isVisible());

            // Up in edit mode leaves edit mode; only the next up closes the list.
            shadowOf(list).clickMenuItem(R.id.edit);
            SampleManual.settle(100);
            shadowOf(list).clickMenuItem(android.R.id.home);
            SampleManual.settle(100);
            // The first up only leaves edit mode, so the activity is not finishing and the edit
            // item is back.
            assertFalse(list.isFinishing());
            assertTrue(menu.findItem(R.id.edit).isVisible());
            shadowOf(list).clickMenuItem(android.R.id.home);
            SampleManual.settle(100);
            assertTrue(list.isFinishing());
        }
    }

    @Test
    public void aDownloadThatFailsIsReported() throws Exception {
        // Not in try-with-resources, because the server is closed partway through the test.
        SampleManual sample = new SampleManual();
        PdfListActivity list = Robolectric.buildActivity(PdfListActivity.class).setup().get();
        for (int i = 0; i < 30 && SampleManual.findText(list.getWindow().getDecorView(), "Owner's Manual") == null; i++) {
            SampleManual.settle(100);
        }
        sample.close(); // the server is gone when the row is tapped
        ((View) SampleManual.findText(list.getWindow().getDecorView(), "Owner's Manual").getParent()).performClick();
        // Polls for any dialog for up to 50 rounds; the latest dialog is the error report.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
            SampleManual.settle(100);
        }
        // The screen tells that the server failed (the message, then the error's details).
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Only the prefix is compared, because the text after the message depends on the error.
        assertTrue(message.getText().toString().startsWith(list.getString(R.string.application_server_error)));
    }

    @Test
    public void aRowShowsItsDownloadsProgressAndItsCancelStopsItAndLeavesNoFile() throws Exception {
        try (SampleManual sample = new SampleManual()) {
            // The PDF comes in two halves: the second once the row has been cancelled.
            byte[] bytes = Files.readAllBytes(new File("stubs/server/sample/manual/pdf/owners-manual.pdf").toPath());
            CountDownLatch cancelled = new CountDownLatch(1);
            CountDownLatch served = new CountDownLatch(1);
            // Registering this context on the sample's server makes this handler answer PDF
            // requests under that path.
            sample.servers.server.createContext("/bamobile/manual/v1.3/files/pdf/", exchange -> {
                try (OutputStream out = exchange.getResponseBody()) {
                    // The full length is announced first, so the client knows the size and can
                    // report progress from the first half.
                    exchange.sendResponseHeaders(200, bytes.length);
                    out.write(bytes, 0, bytes.length / 2);
                    out.flush();
                    // The handler blocks here for up to 10 seconds, until the test cancels, which
                    // keeps the download at half.
                    cancelled.await(10, TimeUnit.SECONDS);
                    out.write(bytes, bytes.length / 2, bytes.length - bytes.length / 2);
                } catch (InterruptedException | IOException e) {
                    // the download was given up
                } finally {
                    // Counting down in finally lets the test wait for the handler to end whatever
                    // happened, including an IOException from writing to a closed connection.
                    served.countDown();
                }
            });
            PdfListActivity list = Robolectric.buildActivity(PdfListActivity.class).setup().get();
            for (int i = 0; i < 30 && SampleManual.findText(list.getWindow().getDecorView(), "Owner's Manual") == null; i++) {
                SampleManual.settle(100);
            }
            row(list).performClick();
            // Polls until the progress bar leaves 0, which happens once the first half arrives.
            for (int i = 0; i < 50 && ((ProgressBar) row(list).findViewById(R.id.pdf_progress)).getProgress() == 0; i++) {
                SampleManual.settle(100);
            }

            // The row shows the progress and a cancel button in place of its download button.
            ProgressBar progress = row(list).findViewById(R.id.pdf_progress);
            assertEquals(View.VISIBLE, progress.getVisibility());
            // With half the bytes received, the value falls strictly between 0 and 100, for
            // example about 50.
            assertTrue(progress.getProgress() > 0 && progress.getProgress() < 100);
            assertEquals(View.GONE, row(list).findViewById(R.id.pdf_download).getVisibility());
            View cancel = row(list).findViewById(R.id.pdf_cancel);
            assertEquals(View.VISIBLE, cancel.getVisibility());

            // Cancelled, the download stops: the row offers it again and no file is left.
            cancel.performClick();
            // Releasing the latch after the cancel lets the handler send the rest or fail on the
            // closed stream, and awaiting served ensures it has finished before the checks.
            cancelled.countDown();
            served.await(10, TimeUnit.SECONDS);
            SampleManual.settle(500);
            assertEquals(View.GONE, row(list).findViewById(R.id.pdf_progress).getVisibility());
            assertEquals(View.GONE, row(list).findViewById(R.id.pdf_cancel).getVisibility());
            assertEquals(View.VISIBLE, row(list).findViewById(R.id.pdf_download).getVisibility());
            assertEquals(R.drawable.ic_pdf, icon(list));
            String[] files = FileUtils.pdfFolder(FileUtils.getManualDirectory(list, SampleManual.VIN)).list();
            // list() returns null when the folder does not exist, which also counts as no file
            // left.
            assertEquals(0, files == null ? 0 : files.length);
        }
    }

    /** The row of the sample PDF. */
    private static View row(PdfListActivity list) {
        // Looked up anew on each call, so the row currently holding the title is found.
        return (View) SampleManual.findText(list.getWindow().getDecorView(), "Owner's Manual").getParent();
    }

    /** The drawable that the row's icon shows. */
    private static int icon(PdfListActivity list) throws InterruptedException {
        // Settles first so any pending update of the row's icon is applied before it is read.
        SampleManual.settle(100);
        View row = (View) SampleManual.findText(list.getWindow().getDecorView(), "Owner's Manual").getParent();
        // The Robolectric drawable shadow reports the resource id the drawable was created from,
        // which is compared with the R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(R.id.pdf_icon)).getDrawable()).getCreatedFromResId();
    }
}
