/*
 * Feeds AppVersionChecker config maps in which minRequiredAppVersionAndroid holds a JSON object of
 * minimum versions keyed by brand. The result is read from getMinVersionState, which changes only
 * after the main looper runs. TRUE means an update is required and FALSE means it is not. Settings
 * come from SettingsReader, and when its versionCheck flag is off the answer is always FALSE here.
 */
package app.portal;

import android.os.Looper;
import app.session.SettingsReader;
import java.util.Collections;
import java.util.Map;
import org.json.JSONObject;
import keystore.AndroidKeyStoreProvider;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.SharedPrefs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The forced-update rule: the remote config's minimum version for the brand against the app's
 * version (2.8.5), unless the version check setting is off.
 */
@RunWith(RobolectricTestRunner.class)
public class AppVersionCheckerTest {

    @BeforeClass
    public static void keyStore() {
        AndroidKeyStoreProvider.install();
    }

    /**
     * A new checker for each call, so no earlier answer carries over into this one.
     */
    private static Object check(SettingsReader settings, String minimum) throws Exception {
        AppVersionChecker checker = new AppVersionChecker(settings, null, 2, null);
        Map<String, ?> values = Collections.singletonMap("minRequiredAppVersionAndroid", new JSONObject().put("bmw", minimum));
        checker.checkVersion(values);
        shadowOf(Looper.getMainLooper()).idle();
        return checker.getMinVersionState().getValue();
    }

    @Test
    public void anOlderAppMustUpdateAndAnEqualOrNewerOneNeedNot() throws Exception {
        SettingsReader settings = new SettingsReader(RuntimeEnvironment.getApplication());
        // "2.10" ranks above "2.8.5" only when parts compare as numbers (10 > 8); as plain strings
        // it would rank lower. The TRUE answer therefore shows a numeric comparison.
        assertEquals(Boolean.TRUE, check(settings, "2.10"));
        assertEquals(Boolean.FALSE, check(settings, "2.8.5"));
        // A minimum with fewer parts, "2.8", does not rank above the app's version, so no update
        // is needed.
        assertEquals(Boolean.FALSE, check(settings, "2.8"));
    }

    @Test
    public void aConfigWithoutTheKeyKeepsTheLastAnswerAndOneWithoutTheBrandAsksForNoUpdate() throws Exception {
        AppVersionChecker checker = new AppVersionChecker(new SettingsReader(RuntimeEnvironment.getApplication()), null, 2, null);
        checker.checkVersion(Collections.singletonMap("minRequiredAppVersionAndroid", new JSONObject().put("bmw", "3.0")));
        // Both calls run before one idle: a map without the key leaves the TRUE from the first
        // call standing.
        checker.checkVersion(Collections.singletonMap("otherKey", "9.0"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, checker.getMinVersionState().getValue());

        // The key is present, but only for another brand, and that gives FALSE.
        checker.checkVersion(Collections.singletonMap("minRequiredAppVersionAndroid", new JSONObject().put("mini", "9.0")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, checker.getMinVersionState().getValue());
    }

    @Test
    public void theVersionCheckSettingTurnsTheRuleOff() throws Exception {
        // Stored before the SettingsReader is built, which then reads it.
        SharedPrefs.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("versionCheck", false).commit();
        // Even a minimum far above the app's version then asks for no update.
        assertEquals(Boolean.FALSE, check(new SettingsReader(RuntimeEnvironment.getApplication()), "9.0.0"));
    }
}
