/*
 * Covers the new-owner manual flow. A VIN is typed and download pressed, the started setup is run,
 * and home opens with the manual stored, its pages rendered and the manual selected. A second test
 * covers a VIN the server does not know, plus the demo card. Robolectric only records started
 * activities, so each next screen is built by hand from the captured intent. The first test signs
 * in by opening HomeActivity with a callback intent that carries a code.
 */
package com.sysalio.driversguide.ui.newownersmanual;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import app.account.ManualRepository;
import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.Views;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.WithLocalServers;
import com.sysalio.driversguide.ui.home.HomeActivity;
import com.sysalio.driversguide.ui.home.HomeFragment;
import com.sysalio.driversguide.ui.manualsetup.ManualSetupActivity;
import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.ManualMetadata;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewOwnersManualTest extends WithLocalServers {
    @Test
    public void downloadByVinSetsUpTheManualAndOpensHome() throws Exception {
        // signed in, on the empty garage
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("show_legal_disclaimer", false).commit();
        // The disclaimer preference is committed as false before HomeActivity is built, so the
        // start already reads it as set.
        ActivityController<HomeActivity> garage = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("acmedriversguide://callback?code=any"))).setup();
        LocalServers.settle(2500);
        // getNextStartedActivity removes each recorded intent, so the empty loop drains what
        // sign-in started and later reads see only the new screens' intents.
        while (shadowOf(garage.get()).getNextStartedActivity() != null) {
            // what the sign-in opened (the policy and the new manual screen) stays with the host
        }
        Activity screen = Robolectric.buildActivity(NewOwnersManualActivity.class).setup().get();
        LocalServers.settle(500);
        View root = screen.findViewById(R.id.fragment_container);
        EditText vin = root.findViewById(R.id.vin_entry);
        vin.setText("SMPL0S10000000001");
        LocalServers.settle(300);
        // The download button is found by type in the fragment, and it must already be enabled
        // once the 17-character VIN is typed.
        Button download = Views.ofType(root, Button.class);
        assertTrue(download.isEnabled());
        download.performClick();

        // The click starts ManualSetupActivity, and the test builds that screen from the same
        // intent so that its extras reach it.
        Intent setup = LocalServers.nextStarted(screen);
        assertEquals(ManualSetupActivity.class.getName(), setup.getComponent().getClassName());
        Activity setupScreen = Robolectric.buildActivity(ManualSetupActivity.class, setup).setup().get();

        // the worker has stored the manual, rendered its pages and handed over to the home screen
        Intent home = LocalServers.nextStarted(setupScreen);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Context context = RuntimeEnvironment.getApplication();
        ManualRepository store = ((DriversGuideApplication) context).manualStore;
        // observeAllManuals is read once with blockingGet. Exactly one manual must exist, carry
        // the typed VIN, and also be the selected manual.
        List<Manual> manuals = (List<Manual>) store.observeAllManuals().blockingGet();
        assertEquals(1, manuals.size());
        assertEquals("SMPL0S10000000001", manuals.get(0).getVin());
        assertEquals("SMPL0S10000000001", ((Manual) store.getSelectedManual().blockingGet()).getVin());
        // findManualFile gives a file URI string. Its path is read as UTF-8 to check that the
        // rendered page holds text from the served package.
        String page = (String) store.findManualFile(context, "ownersmanual-driving.html").blockingGet();
        String html = new String(Files.readAllBytes(new File(Uri.parse(page).getPath()).toPath()), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("Press the start/stop button."));
        // the start's routing runs again and opens the new manual's home
        Fragment shown = LocalServers.homeStarted(garage, home);
        // The home intent is handed to the garage controller from the start, and the fragment
        // shown afterwards must be HomeFragment.
        assertTrue(String.valueOf(shown), shown instanceof HomeFragment);
    }

    @Test
    public void unknownVinShowsWhyAndDemoVehicleStartsItsSetup() throws Exception {
        Activity screen = Robolectric.buildActivity(NewOwnersManualActivity.class).setup().get();
        LocalServers.settle(500);
        View root = screen.findViewById(R.id.fragment_container);
        EditText vin = root.findViewById(R.id.vin_entry);
        // This VIN has no manual on the local server, so the error must land on the field and no
        // activity may start.
        vin.setText("SMPL0S19999999999");
        LocalServers.settle(300);
        Views.ofType(root, Button.class).performClick();
        // The lookup is asynchronous, so the test polls up to 50 settles until the field has an
        // error.
        for (int i = 0; i < 50 && vin.getError() == null; i++) {
            LocalServers.settle(100);
        }
        assertEquals("No manual is available yet for this Acme.", String.valueOf(vin.getError()));
        assertNull(shadowOf(screen).peekNextStartedActivity());

        // the first demo card downloads the demo vehicle's manual, asked for by the brand title
        ((View) Views.withText(root, screen.getString(R.string.demo_title)).getParent()).performClick();
        Intent setup = LocalServers.nextStarted(screen);
        assertEquals(ManualSetupActivity.class.getName(), setup.getComponent().getClassName());
        // The demo card passes the brand title string resource as the VIN extra, not a real VIN,
        // along with metadata for the demo manual.
        assertEquals(screen.getString(R.string.bmw_title), setup.getStringExtra("ManualSetupActivity.vin"));
        ManualMetadata metadata = (ManualMetadata) setup.getSerializableExtra("ManualSetupActivity.manualMetadata");
        assertEquals("TB-DEMO-1", metadata.getTitle());
    }
}
