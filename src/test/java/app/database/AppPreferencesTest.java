/*
 * Reads a fresh install's defaults from the application's AppPreferences, changes them through the
 * setters, and reads them back through a new AppPreferences over the same application. Each value
 * must therefore come from storage and not from the first object's fields.
 */
package app.database;

import com.sysalio.driversguide.DriversGuideApplication;
import keystore.AndroidKeyStoreProvider;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app settings: a fresh install's values, and what the screens store, after a restart. */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @BeforeClass
    public static void keyStore() {
        AndroidKeyStoreProvider.install();
    }

    @Test
    public void aFreshInstallsSettingsAndTheStoredOnesLastAcrossARestart() {
        DriversGuideApplication app = (DriversGuideApplication) RuntimeEnvironment.getApplication();
        AppPreferences settings = app.preferencesManager;
        assertTrue(settings.isGyroscopeEnabled());
        assertFalse(settings.isIntroAnimationShown());
        assertTrue(settings.shouldShowLegalDisclaimer());
        assertFalse(settings.hasMigratedCosy360Metadata());
        // The list is empty rather than null, since isEmpty is called on it directly.
        assertTrue(settings.getInvalidCosy360ImagePaths().isEmpty());
        // With no date stored yet, a new month counts as begun.
        assertTrue(settings.isNewMonthSinceLastShown());

        settings.setGyroscopeEnabled(false);
        settings.setIntroAnimationShown(true);
        settings.setShowLegalDisclaimer(false);
        settings.setHasMigratedCosy360Metadata(true);
        // Records a showing now, so the restarted object reports that no new month has begun.
        settings.updateLastDateShown(false);

        AppPreferences restarted = new AppPreferences(app);
        assertFalse(restarted.isGyroscopeEnabled());
        assertTrue(restarted.isIntroAnimationShown());
        assertFalse(restarted.shouldShowLegalDisclaimer());
        assertTrue(restarted.hasMigratedCosy360Metadata());
        assertFalse("shown this month", restarted.isNewMonthSinceLastShown());
        // After the call with true, isNewMonthSinceLastShown reports a new month again, so the
        // argument changes what is stored.
        restarted.updateLastDateShown(true);
        assertTrue(restarted.isNewMonthSinceLastShown());
    }
}
