package com.sysalio.driversguide.ui.newownersmanual;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import app.account.ManualRepository;
import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.ui.home.HomeActivity;
import com.sysalio.driversguide.ui.manualsetup.ManualSetupActivity;
import com.sysalio.driversguidecore.model.data.Manual;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewOwnersManualTest {
    private LocalServers servers;

    @BeforeClass
    public static void device() {
        LocalServers.installKeyStore();
    }

    @Before
    public void startServers() throws Exception {
        servers = new LocalServers(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServers() {
        servers.close();
    }

    @Test
    public void downloadByVinSetsUpTheManualAndOpensHome() throws Exception {
        Activity screen = Robolectric.buildActivity(NewOwnersManualActivity.class).setup().get();
        LocalServers.settle(500);
        View root = screen.findViewById(R.id.fragment_container);
        EditText vin = root.findViewById(R.id.vin_entry);
        vin.setText("SMPL0S10000000001");
        LocalServers.settle(300);
        Button download = enabledButton(root);
        assertNotNull(download);
        download.performClick();
        LocalServers.settle(2000);

        Intent setup = shadowOf(screen).getNextStartedActivity();
        assertEquals(ManualSetupActivity.class.getName(), setup.getComponent().getClassName());
        Activity setupScreen = Robolectric.buildActivity(ManualSetupActivity.class, setup).setup().get();
        LocalServers.settle(8000);

        Intent home = shadowOf(setupScreen).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        ManualRepository store = ((DriversGuideApplication) RuntimeEnvironment.getApplication()).manualStore;
        List<Manual> manuals = (List<Manual>) store.observeAllManuals().blockingGet();
        assertEquals(1, manuals.size());
        assertEquals("SMPL0S10000000001", manuals.get(0).getVin());
    }

    private static Button enabledButton(View view) {
        if (view instanceof Button && view.isEnabled() && view.isShown()) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = enabledButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
