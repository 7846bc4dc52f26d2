/*
 * Checks the first start of a fresh install and the opening of a link that carries a VIN, both
 * against the local servers from WithLocalServers. The first test walks the splash: the disclaimer
 * card must show, its accept button is found by a recursive search of the card, and after the
 * click the login button must appear. The second test checks only that the link's VIN reaches the
 * tracking singleton.
 */
package com.sysalio.driversguide;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import androidx.fragment.app.Fragment;
import app.tracking.TrackingManager;
import com.sysalio.driversguide.ui.home.HomeActivity;
import com.sysalio.driversguide.ui.splash.SplashFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher with the manifest's Application, on a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithLocalServers {
    @Test
    public void freshInstallShowsTheLegalDisclaimerAndAcceptingItShowsTheLogin() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LocalServers.settle(2500);

        // On a fresh install the container holds the splash fragment, whose view carries the
        // disclaimer card and, later, the login button.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(fragment instanceof SplashFragment);
        View disclaimer = fragment.requireView().findViewById(R.id.disclaimer_card);
        assertNotNull("the legal disclaimer is shown", disclaimer);
        assertTrue(disclaimer.isShown());

        acceptButton(disclaimer).performClick();
        LocalServers.settle(1000);

        // Not logged in and the account feature on: the splash asks for the login.
        assertNotNull(fragment.requireView().findViewById(R.id.button_first));
        assertTrue(fragment.requireView().findViewById(R.id.button_first).isShown());
    }

    @Test
    public void openLinkWithVinReachesTheHomeActivity() throws Exception {
        // The assertion below expects the vin query parameter back unchanged as the pending VIN.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmedriversguide://open?vin=SMPL0S10000000001"));
        Robolectric.buildActivity(HomeActivity.class, intent).setup();
        LocalServers.settle(500);

        // TrackingManager is reached through a process-wide instance, so the VIN is read from
        // there and not from the activity.
        assertEquals("SMPL0S10000000001", TrackingManager.getInstance().getPendingVin());
    }

    /** The disclaimer's accept button: its one plain (not checkable) button with a text. */
    private static Button acceptButton(View view) {
        // Checkboxes and switches are Buttons too, hence the CompoundButton exclusion. isShown
        // also requires every ancestor to be visible. The search is depth-first in child order, so
        // the first matching button wins.
        if (view instanceof Button && !(view instanceof CompoundButton) && view.isShown()
                && ((Button) view).getText().length() > 0) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = acceptButton(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
