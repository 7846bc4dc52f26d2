package app.portal;

import androidx.lifecycle.LiveData;

import java.util.Map;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import app.session.SettingsReader;

/**
 * Compares the current app version with the minimum required version from remote configuration.
 * Exposes the result as LiveData.
 */
public final class AppVersionChecker {
    public static final AppVersionCompanion Companion = new AppVersionCompanion(null);
    private final androidx.lifecycle.MutableLiveData minVersionState;
    private final LiveData minVersionLiveData;
    private final SettingsReader session;
    private final Function0 appVersionGetter;

    public AppVersionChecker(SettingsReader session, Function0 appVersionGetter) {
        super();
        Intrinsics.checkNotNullParameter(appVersionGetter,"appVersionGetter");
        this.session = session;
        this.appVersionGetter = appVersionGetter;
        // Starts false, so observers see not-older until a check publishes; minVersionLiveData is
        // the same object, exposed as plain LiveData.
        this.minVersionState = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);
        this.minVersionLiveData = minVersionState;
    }

    /**
     * Bit value 2 in mask swaps in DefaultVersionProvider; the passed getter is then ignored.
     */
    public AppVersionChecker(SettingsReader session, Function0 appVersionGetter, int mask, DefaultConstructorMarker constructorMarker) {
        this(session,(mask & 2) != 0 ? DefaultVersionProvider.INSTANCE : appVersionGetter);
    }

    /** Holds true when the installed version is older than the minimum required version. */
    public final LiveData getMinVersionState() {
        return this.minVersionLiveData;
    }

    private void compareAndPublish(String requiredVersion) {
        Logger.Companion.log("App version check. Min:" + requiredVersion + " | Current:" + this.appVersionGetter.invoke());
        // The getter is invoked twice, for the log and the comparison; its result must be a String
        // or the cast throws.
        boolean isOlder = VersionComparator.isOlderThan((String) this.appVersionGetter.invoke(),requiredVersion);
        this.minVersionState.postValue(isOlder);
    }

    private boolean isExempt() {
        boolean exempt;
        // China is always exempt; a null session never exempts, and otherwise the version check
        // setting decides.
        if(AppEnvironment.Companion.isChina()) {
            exempt = true;
        } else {
            exempt = false;
            SettingsReader session = this.session;
            if(session != null) {
                boolean enabled = this.session.isVersionCheckEnabled();
                if(!enabled) {
                    exempt = true;
                }
            }
        }
        return exempt;
    }

    /**
     * Determines whether the installed app version is valid by comparing it with the minimum
     * required app version from the provided remote configuration values.
     *
     * @param values A map containing remote configuration values, including the expected
     *               `minRequiredAppVersionAndroid` key associated with version requirements for each
     *               supported brand.
     *               If not provided, nothing is published.
     *
     */
    public final void checkVersion(Map<String, ?> values) {
        Intrinsics.checkNotNullParameter(values,"values");
        if(!this.isExempt()) {
            // A missing or non-JSONObject value publishes nothing and leaves the last published
            // state.
            Object value = values.get("minRequiredAppVersionAndroid");
            JSONObject requiredVersions = value instanceof JSONObject ? (JSONObject)value : null;
            if(requiredVersions != null) {
                AppEnvironment.Companion environment = AppEnvironment.Companion;
                String brandKey;
                // EMEA reads its brand key first; otherwise only staging reads the other key, and
                // any other environment returns without publishing.
                if(environment.isEmea()) {
                    brandKey = "bmw";
                } else {
                    if(!environment.isStaging()) {
                        return;
                    }

                    brandKey = "mini";
                }
                // A missing brand key falls back to "1", so any current version of 1 or above
                // passes. A non-numeric part makes the comparison throw NumberFormatException out
                // of checkVersion.
                String minVersion = requiredVersions.optString(brandKey,"1");
                if(minVersion != null) {
                    this.compareAndPublish(minVersion);
                }
            }
        }
    }

    public static final class AppVersionCompanion {
        public AppVersionCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private AppVersionCompanion() {
            super();
        }
    }
}
