/*
 * Robolectric tests of ManualSetupActivity against the local HTTP server from WithLocalServers.
 * The first test adds a handler that fails the first request for the content package with 503 and
 * redirects every later request to the real package. It checks the error dialog, that nothing is
 * stored, and that the retry stores the manual and opens HomeActivity. The second test first sets
 * up a manual from its content and graphic packages, then runs the migration intent and checks
 * that the stored manual keeps its graphic package URL.
 */
package com.sysalio.driversguide.ui.manualsetup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.account.ManualRepository;
import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.WithLocalServers;
import com.sysalio.driversguide.ui.home.HomeActivity;
import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.ManualMetadata;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ManualSetupTest extends WithLocalServers {
    @Test
    public void failedSetupOffersRetryAndTheRetrySetsTheManualUp() throws Exception {
        // the content package fails once (the server is busy), then is there
        String base = "http://localhost:" + servers.server.getAddress().getPort();
        // Counts requests to the busy path; getAndIncrement returns 0 only on the first call, so
        // that call alone gets the failure.
        AtomicInteger requests = new AtomicInteger();
        servers.server.createContext("/busy/content.zip", exchange -> {
            boolean first = requests.getAndIncrement() == 0;
            if (!first) {
                exchange.getResponseHeaders().add("Location", "/bamobile/manual/v1.3/packages/content.zip");
            }
            // A response length of -1 sends the headers with no body; a 302 carries the Location
            // set above.
            exchange.sendResponseHeaders(first ? 503 : 302, -1);
            exchange.close();
        });
        ManualMetadata metadata = new ManualMetadata();
        metadata.setTitle("TB-S10-2403");
        metadata.setCodeModel("S10");
        metadata.setLocale("en-US");
        metadata.setVersion("3");
        // Only the content URL points at the busy path; the other metadata fields are plain values
        // for the stored manual.
        metadata.setContentUrl(base + "/busy/content.zip");
        Context context = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(ManualSetupActivity.class,
                ManualSetupActivity.Companion.newIntent(context, "SMPL0S10000000001", metadata)).setup().get();

        Dialog dialog = null;
        // Polls up to 100 times at 100 ms, about 10 s, for the error dialog to appear.
        for (int i = 0; i < 100 && (dialog = ShadowDialog.getLatestDialog()) == null; i++) {
            LocalServers.settle(100);
        }
        assertNotNull("the error dialog", dialog);
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().contains(context.getString(R.string.manual_setup_error)));
        ManualRepository store = ((DriversGuideApplication) context).manualStore;
        // The failed setup must not have stored a manual for the VIN.
        assertFalse((Boolean) store.hasManualWithVin("SMPL0S10000000001").blockingGet());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // nextStarted waits for the setup screen to start its next activity, which must be the
        // home screen once the retry succeeds.
        Intent home = LocalServers.nextStarted(screen);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((Boolean) store.hasManualWithVin("SMPL0S10000000001").blockingGet());
    }

    @Test
    public void migrationSetupRunsWithoutMetadataAndOpensTheHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // a stored manual, set up from its content and graphic packages
        String packages = "http://localhost:" + servers.server.getAddress().getPort() + "/bamobile/manual/v1.3/packages/";
        ManualMetadata metadata = new ManualMetadata();
        metadata.setContentUrl(packages + "content.zip");
        metadata.setGraphicsUrl(packages + "graphic.zip");
        // This first setup stores the manual that the migration will work on; waiting for its next
        // screen ensures it has finished.
        LocalServers.nextStarted(Robolectric.buildActivity(ManualSetupActivity.class,
                ManualSetupActivity.Companion.newIntent(context, "SMPL0S10000000001", metadata)).setup().get());

        // The migration intent carries no VIN and no metadata.
        Activity screen = Robolectric.buildActivity(ManualSetupActivity.class,
                ManualSetupActivity.Companion.newMigrationIntent(context)).setup().get();
        Intent home = LocalServers.nextStarted(screen);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        ManualRepository store = ((DriversGuideApplication) context).manualStore;
        // The test reads the first manual in the store, which is the one set up above.
        Manual migrated = store.observeAllManuals().blockingGet().get(0);
        assertEquals("the migration keeps the graphic package", packages + "graphic.zip", migrated.getGraphicUrl());
    }
}
