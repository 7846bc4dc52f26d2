/*
 * Starts the home screen over a downloaded sample manual and checks that the metadata migration
 * ran. The migration state must end as the sample's VIN, the VIN's strings file must have content,
 * and both the migrator's own preference file and AppPreferences must record completion. The
 * migrator's static state is cleared before the activity starts, and the test polls for up to
 * about five seconds of settling for a state to appear.
 */
package app.animation;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import app.brand.strings.FileUtils;
import app.database.AppPreferences;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.SampleManual;
import com.sysalio.driversguide.ui.home.HomeActivity;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Cosy360 metadata migration: the start migrates the stored manuals once. */
@RunWith(RobolectricTestRunner.class)
public class ManualMigratorTest {
    @BeforeClass
    public static void device() {
        LocalServers.installKeyStore();
    }

    @Test
    public void startMigratesTheStoredManualsAndMarksBothMigrationsDone() throws Exception {
        try (SampleManual sample = new SampleManual()) {
            File header = new File(FileUtils.stringsPath(RuntimeEnvironment.getApplication(), SampleManual.VIN));
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putBoolean("show_legal_disclaimer", false).commit();
            // Mode 0 is Context.MODE_PRIVATE; the migrator's completion flag is read from this
            // file.
            SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("COSY MIGRATION PREFS", 0);

            // The migrator's state is static: a new process starts with none.
            ManualMigrator.setCompletedCount(0);
            // Null means no migration result yet; the loop below waits until this changes.
            ManualMigrator.instance.getMigrationState().setValue(null);

            Robolectric.buildActivity(HomeActivity.class).setup();
            // Up to 50 rounds of 100 ms settling, stopping as soon as a value is set.
            for (int i = 0; i < 50 && ManualMigrator.instance.getMigrationState().getValue() == null; i++) {
                SampleManual.settle(100);
            }

            assertEquals(SampleManual.VIN, ManualMigrator.instance.getMigrationState().getValue());
            assertTrue(header.length() > 0);
            assertTrue(prefs.getBoolean("COSY MIGRATION COMPLETE", false));
            assertTrue(new AppPreferences(RuntimeEnvironment.getApplication()).hasMigratedCosy360Metadata());
        }
    }
}
