/*
 * Exercises the imprint screen under a device runner with a 2000dp tall configuration, so every
 * row fits on screen and passes isShown. The first test reaches the imprint the way a user does,
 * through the accept and second buttons, then taps the links' clickable spans and checks the
 * intents they start. The second test opens the imprint activity directly and toggles the
 * analytics switch, checking both the stored opt-in and the Countly consent. The helpers share one
 * pattern: bounded polling of the main looper, followed by assertions.
 */
package com.sysalio.driversguide.ui.home.imprint;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import analytics.AnalyticsUtils;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.Views;
import com.sysalio.driversguide.WithLocalServers;
import com.sysalio.driversguide.ui.home.HomeActivity;
import com.sysalio.driversguide.ui.home.imprint.about.AboutHandbookActivity;
import com.sysalio.driversguide.ui.home.imprint.faq.FAQActivity;
import com.sysalio.driversguide.ui.home.imprint.privacypolicy.PolicyDetailsActivity;
import java.util.function.BooleanSupplier;
import ly.count.android.sdk.Countly;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.sysalio.driversguide.DeviceRunner;
import org.robolectric.annotation.Config;
import ui.settings.NavigationFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The imprint: its rows, its links and the usage-analytics switch, on a screen tall enough to
 * show every row.
 */
@RunWith(DeviceRunner.class)
@Config(qualifiers = "h2000dp")
public class ImprintTest extends WithLocalServers {
    @Test
    public void legalInfoOnTheLoginShowsTheImprintAndItsLinksOpenContactFaqAboutAndPolicy() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each step waits for the next button to show before clicking, because each screen appears
        // only after the looper has run.
        settleUntil(() -> shown(activity, R.id.accept_button));
        activity.findViewById(R.id.accept_button).performClick();
        settleUntil(() -> shown(activity, R.id.button_second));
        activity.findViewById(R.id.button_second).performClick();
        // The wait ends once the container holds the navigation fragment that shows the imprint
        // rows.
        settleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof NavigationFragment);

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(fragment instanceof NavigationFragment);
        View imprint = fragment.requireView();
        assertTrue(Views.withText(imprint, "Publisher").isShown());
        assertTrue(Views.withText(imprint, "Example Company Ltd.\n1 Example Street, Example City\ninfo@driversguide.example").isShown());
        assertTrue(Views.withText(imprint, "Version 2.8.5 (20000527)").isShown());

        // A mail app, for the chooser.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "android";
        mail.activityInfo.name = "Chooser";
        // The shadow package manager then resolves ACTION_CHOOSER, so the contact link can start
        // the chooser that wraps the mail intent.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), mail);
        Intent contact = clickLink(activity, imprint, "Contact");
        Intent email = contact.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // EXTRA_EMAIL holds an array of addresses; only the first is checked.
        assertEquals("feedback@driversguide.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        assertEquals(FAQActivity.class.getName(), clickLink(activity, imprint, "FAQ").getComponent().getClassName());
        assertEquals(AboutHandbookActivity.class.getName(), clickLink(activity, imprint, "About the app").getComponent().getClassName());
        // The policy that the start fetched from the account server.
        Intent policy = clickLink(activity, imprint, "Privacy policy");
        assertEquals(PolicyDetailsActivity.class.getName(), policy.getComponent().getClassName());
        String body = "You can withdraw this consent at any time in the account settings.";
        // The body travels as an extra under the key that the details activity defines.
        assertEquals(body, policy.getStringExtra(PolicyDetailsActivity.getBodyKey()));
        Activity details = Robolectric.buildActivity(PolicyDetailsActivity.class, policy).setup().get();
        // Builds the details screen from the same intent and waits until the body text appears in
        // its container.
        settleUntil(() -> Views.withText(details.findViewById(R.id.fragment_container), body) != null);
        assertTrue(Views.withText(details.findViewById(R.id.fragment_container), body).isShown());
    }

    @Test
    public void theUsageAnalyticsSwitchStoresTheOptInAndGivesOrWithdrawsCountlyConsent() throws Exception {
        Activity activity = Robolectric.buildActivity(ImprintActivity.class).setup().get();
        settleUntil(() -> Views.ofType(activity.findViewById(R.id.fragment_container), CompoundButton.class) != null);
        // The switch is the first CompoundButton found in the imprint's container.
        CompoundButton analytics = Views.ofType(activity.findViewById(R.id.fragment_container), CompoundButton.class);
        assertFalse(analytics.isChecked());
        // Countly is already initialized while the opt-in is off; the clicks below change only its
        // consent.
        assertTrue(Countly.sharedInstance().isInitialized());

        // The assertions run right after each click with no settling, so the opt-in and consent
        // must change synchronously.
        analytics.performClick();
        assertTrue(AnalyticsUtils.isEnabled(activity));
        assertTrue(Countly.sharedInstance().consent().getConsent("sessions"));

        analytics.performClick();
        assertFalse(AnalyticsUtils.isEnabled(activity));
        assertFalse(Countly.sharedInstance().consent().getConsent("sessions"));
        // The required app version still comes through.
        assertTrue(Countly.sharedInstance().consent().getConsent("remote-config"));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    private static void settleUntil(BooleanSupplier condition) throws InterruptedException {
        // No failure is raised on timeout; the caller's next assertion reports it.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            LocalServers.settle(100);
        }
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Null-checked because, while polling, the view may not be inflated yet.
        return view != null && view.isShown();
    }

    /** Taps the link with this text and returns the activity it started. */
    private static Intent clickLink(Activity activity, View root, String text) {
        TextView link = Views.withText(root, text);
        Spanned spanned = (Spanned) link.getText();
        // Calls onClick of the first ClickableSpan in the text directly, with no touch; the text
        // must be a Spanned that holds at least one span.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(link);
        // getNextStartedActivity consumes the recorded intent, so each call sees only the activity
        // its own link started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(text + " opens a screen", started);
        return started;
    }
}
