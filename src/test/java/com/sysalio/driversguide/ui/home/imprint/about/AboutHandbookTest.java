/*
 * Opens the about screen directly and toggles its checkbox twice, checking that it writes the
 * legal-disclaimer preference in both directions. It then taps the legal notice text and checks
 * that a view intent for the notice address is started.
 */
package com.sysalio.driversguide.ui.home.imprint.about;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import app.database.AppPreferences;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.Views;
import com.sysalio.driversguide.WithLocalServers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About this guide: the disclaimer with its "don't show again" box and the legal notice link. */
@RunWith(RobolectricTestRunner.class)
public class AboutHandbookTest extends WithLocalServers {
    @Test
    public void dontShowAgainHidesTheStartDisclaimerAndTheNoticeOpensInTheBrowser() throws Exception {
        Activity activity = Robolectric.buildActivity(AboutHandbookActivity.class).setup().get();
        LocalServers.settle(300);
        View screen = activity.findViewById(R.id.fragment_container);
        // A fresh AppPreferences on the same context reads what the checkbox stored.
        AppPreferences preferences = new AppPreferences(activity);
        CheckBox dontShowAgain = Views.ofType(screen, CheckBox.class);
        assertFalse(dontShowAgain.isChecked());

        dontShowAgain.performClick();
        // Checked means "don't show again", so the preference is the inverse of the box.
        assertFalse(preferences.shouldShowLegalDisclaimer());
        dontShowAgain.performClick();
        assertTrue(preferences.shouldShowLegalDisclaimer());

        Uri notice = Uri.parse("https://www.example.com/notice");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registering a browser for that exact view intent lets it resolve in the shadow package
        // manager.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, notice), browser);
        Views.withText(screen, "Legal notice for the United States.").performClick();
        // The started activity is read from the application's record, not the activity's.
        assertEquals(notice, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }
}
