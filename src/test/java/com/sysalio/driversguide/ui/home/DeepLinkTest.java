/*
 * Robolectric tests that hand deep links to an already running HomeActivity and check the screen
 * it shows or the activity it starts. Each test builds the activity through open, which sets it
 * up, settles, and then passes the link through follow as a new intent. The third test calls
 * follow a second time on the same controller, so two links are chained on one running instance.
 * The servers or sample manual are opened in try-with-resources, so they close after each test
 * even when an assertion fails.
 */
package com.sysalio.driversguide.ui.home;

import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.SampleManual;
import com.sysalio.driversguide.ui.home.article.ArticleViewerActivity;
import com.sysalio.driversguide.ui.manualsetup.ManualSetupActivity;
import com.sysalio.driversguide.ui.newownersmanual.NewOwnersManualFragment;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A link opens the running app to a VIN, or to a search in the selected manual. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @BeforeClass
    public static void device() {
        // Runs once for the class, before any LocalServers or SampleManual instance is built in
        // the tests below.
        LocalServers.installKeyStore();
    }

    @Test
    public void linkToAVinWithoutManualDownloadsItsManual() throws Exception {
        // Only the local servers are started here, with no SampleManual, so the linked VIN has no
        // manual to show and the app has to start the setup.
        try (LocalServers servers = new LocalServers(RuntimeEnvironment.getApplication())) {
            ActivityController<HomeActivity> app = open("acmedriversguide://open?vin=" + SampleManual.VIN);
            Fragment shown = LocalServers.shown(app);
            // The fragment's string is the failure message, so a failed check names the screen
            // that was shown instead.
            assertTrue(String.valueOf(shown), shown instanceof NewOwnersManualFragment);
            Intent setup = LocalServers.nextStarted(app.get());
            assertEquals(ManualSetupActivity.class.getName(), setup.getComponent().getClassName());
            // The setup activity receives the linked VIN under the extra key
            // "ManualSetupActivity.vin".
            assertEquals(SampleManual.VIN, setup.getStringExtra("ManualSetupActivity.vin"));
        }
    }

    @Test
    public void searchLinkForTheSelectedManualOpensTheFirstIndexHit() throws Exception {
        try (SampleManual sample = new SampleManual()) {
            ActivityController<HomeActivity> app = open("acmedriversguide://search?vin=" + SampleManual.VIN + "&query=Fuel");
            Intent article = LocalServers.nextStarted(app.get());
            assertEquals(ArticleViewerActivity.class.getName(), article.getComponent().getClassName());
            // The first hit for "Fuel" is a page name with the section anchor appended after '#'.
            assertEquals("quickreference-refuelling.html#fuel", article.getStringExtra("target"));
        }
    }

    /** A search link after a wrong VIN's link (add-vehicle screen shown) opens the search. */
    @Test
    public void searchLinkAfterAWrongVinLinkOpensTheSearch() throws Exception {
        try (SampleManual sample = new SampleManual()) {
            // A 17-character VIN that differs from the sample's, so this link lands on the
            // add-vehicle screen before the search link arrives.
            ActivityController<HomeActivity> app = open("acmedriversguide://open?vin=WRONGVIN000000000");
            assertTrue(LocalServers.shown(app) instanceof NewOwnersManualFragment);
            // The second link goes to the same controller, so the search has to work from the
            // screen left by the first link.
            follow(app, "acmedriversguide://search?vin=" + SampleManual.VIN + "&query=Fuel");
            Intent article = LocalServers.nextStarted(app.get());
            assertEquals(ArticleViewerActivity.class.getName(), article.getComponent().getClassName());
        }
    }

    private static ActivityController<HomeActivity> open(String link) throws InterruptedException {
        // setup() drives the activity through create, start and resume, so it is already running
        // when the link arrives.
        ActivityController<HomeActivity> app = Robolectric.buildActivity(HomeActivity.class).setup();
        LocalServers.settle(500);
        return follow(app, link);
    }

    /** The running app gets the link as a new intent (its launch screen keeps its place). */
    private static ActivityController<HomeActivity> follow(ActivityController<HomeActivity> app, String link) throws InterruptedException {
        // Pausing before newIntent and resuming after matches how Android hands a new intent to an
        // activity that is already in front.
        app.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link))).resume();
        LocalServers.settle(500);
        return app;
    }
}
