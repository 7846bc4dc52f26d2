/*
 * Checks that a signed-in user whose consents do not cover the current privacy policy is sent to
 * the acceptance screen. It also checks that accepting there stores the consents, so the next
 * sign-in skips the screen. signIn is shared with other test classes. It runs the sign-in redirect
 * through HomeActivity and then drains the started activities to find the one the caller wants.
 */
package com.sysalio.driversguide.ui.account.policy;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import account.ConsentManager;
import app.privacy.PolicyConsent;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.Views;
import com.sysalio.driversguide.WithLocalServers;
import com.sysalio.driversguide.ui.home.HomeActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in user accepts the privacy policy that his stored consents do not cover. */
@RunWith(RobolectricTestRunner.class)
public class PolicyAcceptanceTest extends WithLocalServers {
    @Before
    public void disclaimerAccepted() {
        // signIn does not clear the disclaimer itself, so callers set this preference first;
        // otherwise the start is held at the legal disclaimer.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("show_legal_disclaimer", false).commit();
    }

    /** Signs in as the sign-in page's redirect does, and returns the screen of this class that the start opened, if any. */
    public static Intent signIn(Class<?> opened) throws InterruptedException {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("acmedriversguide://callback?code=any"))).setup();
        LocalServers.settle(2500);
        // Home is torn down once the start has run; from here on only the screens it started
        // matter.
        home.pause().stop().destroy();
        Intent found = null;
        // Every started intent is consumed from the application's queue, and the last one for the
        // wanted class is kept while the others are dropped. A later call therefore sees only
        // intents started after this one. Null means the class was not started.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(opened.getName())) {
                found = next;
            }
        }
        return found;
    }

    @Test
    public void theStartAsksForTheNewPolicyAndAcceptingItStoresTheConsents() throws Exception {
        Intent asked = signIn(PolicyAcceptanceActivity.class);
        assertNotNull("a new account has no consent for the policy", asked);

        // The returned intent is replayed into a new activity, as the system would do with it.
        PolicyAcceptanceActivity activity = Robolectric.buildActivity(PolicyAcceptanceActivity.class, asked).setup().get();
        LocalServers.settle(1000);
        View screen = activity.findViewById(R.id.fragment_container);
        assertTrue(Views.withText(screen, "You can withdraw this consent at any time in the account settings.").isShown());
        CheckBox agree = Views.ofType(screen, CheckBox.class);
        assertEquals("We keep your account's vehicles and manuals so that you find them on each of your devices.", agree.getText().toString());
        View confirm = Views.withText(screen, activity.getString(R.string.button_confirm));
        // Confirm stays disabled until the checkbox is ticked.
        assertFalse(confirm.isEnabled());

        agree.performClick();
        LocalServers.settle(200);
        confirm.performClick();
        LocalServers.settle(1500);

        assertTrue(activity.isFinishing());
        ConsentManager consents = ((PolicyAcceptanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).consentManager;
        assertEquals(1, ((PolicyConsent) consents.getStoredConsents().get(0)).getMajorVersion());
        // The account server keeps them: the next sign-in does not ask again.
        assertNull(signIn(PolicyAcceptanceActivity.class));
    }
}
