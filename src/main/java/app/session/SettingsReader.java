/*
 * Reads app settings from the preference store that SharedPrefs.getPreferences returns, fetching
 * it anew on every call so nothing is cached. Boolean flags default to true, and strings default
 * to empty, with null mapped to "". Stored labels become ServerConfig.Environment, GcdmHub or
 * CountlyHost constants through equality tests in a fixed order, with a default constant for
 * anything unmatched. Companion repeats the environment lookup for a caller-supplied Context and
 * picks one of four fixed strings by environment group and Hub.
 */
package app.session;

import app.brand.strings.Hub;
import app.guide.ServerConfig;

import prefs.SharedPrefs;

import android.content.Context;

import androidx.annotation.NonNull;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reader of stored settings values.
 */
public final class SettingsReader
{
    /**
     * Single shared helper instance. Companion's constructor is private, so outside classes reach
     * its methods through this field.
     */
    public static final SettingsReader.Companion Companion = new SettingsReader.Companion();
    /**
     * Used only to look up the preference store on each read.
     */
    private final Context context;

    public SettingsReader(@NonNull Context context)
    {
        this.context = context;
    }

    /**
     * Like the two flags below, an absent key reads as true, so the check stays on until false is
     * stored.
     */
    public final boolean isVersionCheckEnabled()
    {
        return SharedPrefs.getPreferences(this.context).getBoolean("versionCheck", true);
    }

    public final boolean isBrandCheckEnabled()
    {
        return SharedPrefs.getPreferences(this.context).getBoolean("brandCheck", true);
    }

    public final boolean isGcdmEnabled()
    {
        return SharedPrefs.getPreferences(this.context).getBoolean("gcdmEnabled", true);
    }

    @NonNull
    public final ServerConfig.Environment getBaseUrlEnvironment()
    {
        // The default label doubles as the fallback, so an unset key matches the first test and
        // yields KEY_DEFAULT. Labels are tried in the order DEFAULT, PROD_EMEA, PROD_CN, PROD_US,
        // INT_PUBLIC_EMEA, INT_PUBLIC_US, INT_PUBLIC_CN, INT_INTRANET, TEST. If two constants
        // share a label, the earlier one wins, and an unknown string ends at KEY_DEFAULT.
        ServerConfig.Environment environment = ServerConfig.Environment.KEY_DEFAULT;
        String baseUrlEnv = SharedPrefs.getPreferences(this.context)
                .getString("baseUrlEnvironment", environment.getLabel());
        // Intrinsics.areEqual is null-safe equality, so a null stored value falls through every
        // test without throwing and yields KEY_DEFAULT.
        if (!Intrinsics.areEqual(baseUrlEnv, environment.getLabel()))
        {
            environment = ServerConfig.Environment.KEY_PROD_EMEA;
            if (!Intrinsics.areEqual(baseUrlEnv, environment.getLabel()))
            {
                environment = ServerConfig.Environment.KEY_PROD_CN;
                if (!Intrinsics.areEqual(baseUrlEnv, environment.getLabel()))
                {
                    environment = ServerConfig.Environment.KEY_PROD_US;
                    if (!Intrinsics.areEqual(baseUrlEnv, environment.getLabel()))
                    {
                        environment = ServerConfig.Environment.KEY_INT_PUBLIC_EMEA;
                        if (!Intrinsics.areEqual(baseUrlEnv, environment.getLabel()))
                        {
                            environment = ServerConfig.Environment.KEY_INT_PUBLIC_US;
                            if (!Intrinsics.areEqual(baseUrlEnv, environment.getLabel()))
                            {
                                environment = ServerConfig.Environment.KEY_INT_PUBLIC_CN;
                                if (!Intrinsics.areEqual(baseUrlEnv, environment.getLabel()))
                                {
                                    environment = ServerConfig.Environment.KEY_INT_INTRANET;
                                    if (!Intrinsics.areEqual(baseUrlEnv, environment.getLabel()))
                                    {
                                        environment = ServerConfig.Environment.KEY_TEST;
                                        if (!Intrinsics.areEqual(baseUrlEnv, environment.getLabel()))
                                            environment = ServerConfig.Environment.KEY_DEFAULT;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return environment;
    }

    @NonNull
    public final String getUsername()
    {
        String value = SharedPrefs.getPreferences(this.context).getString("username", "");
        String result = value;
        // Maps a null from the store to "" so the @NonNull return holds whatever the store yields.
        if (value == null)
        {
            result = "";
        }

        return result;
    }

    @NonNull
    public final String getPassword()
    {
        // Same null-to-empty mapping as getUsername.
        String value = SharedPrefs.getPreferences(this.context).getString("password", "");
        String result = value;
        if (value == null)
        {
            result = "";
        }

        return result;
    }

    @NonNull
    public final SettingsReader.GcdmHub getGcdmHub()
    {
        // The fallback is KEY_DEFAULT's key, which matches none of the three tests, so an unset
        // key returns KEY_DEFAULT. For example, "GCDM_HUB_ROW" fails the first test, matches the
        // second and returns KEY_ROW.
        String gcdmHub = SharedPrefs.getPreferences(this.context).getString("gcdmHub",
                app.session.SettingsReader.GcdmHub.KEY_DEFAULT.getHubKey());
        SettingsReader.GcdmHub hub = app.session.SettingsReader.GcdmHub.KEY_US;
        if (!Intrinsics.areEqual(gcdmHub, hub.getHubKey()))
        {
            hub = app.session.SettingsReader.GcdmHub.KEY_ROW;
            if (!Intrinsics.areEqual(gcdmHub, hub.getHubKey()))
            {
                hub = app.session.SettingsReader.GcdmHub.KEY_CN;
                if (!Intrinsics.areEqual(gcdmHub, hub.getHubKey()))
                {
                    // Any other string returns KEY_DEFAULT, including KEY_DEFAULT's own key, null
                    // or an unrecognised value.
                    return app.session.SettingsReader.GcdmHub.KEY_DEFAULT;
                }
            }
        }

        return hub;
    }

    @NonNull
    public final SettingsReader.CountlyHost getCountlyHost()
    {
        // Unlike the hub lookup, the fallback here is "", which matches no host key and so yields
        // KEY_DEFAULT.
        String countlyHost = SharedPrefs.getPreferences(this.context).getString("countlyHost", "");
        SettingsReader.CountlyHost host = SettingsReader.CountlyHost.KEY_PROD_NA;
        if (!Intrinsics.areEqual(countlyHost, host.getHostKey()))
        {
            host = SettingsReader.CountlyHost.KEY_PRE_PROD_NA;
            if (!Intrinsics.areEqual(countlyHost, host.getHostKey()))
            {
                host = SettingsReader.CountlyHost.KEY_PROD_EMEA;
                if (!Intrinsics.areEqual(countlyHost, host.getHostKey()))
                {
                    host = SettingsReader.CountlyHost.KEY_PRE_PROD_EMEA;
                    if (!Intrinsics.areEqual(countlyHost, host.getHostKey()))
                    {
                        // KEY_DEFAULT is never compared. It is returned for every string that
                        // equals none of the four tested keys, its own key included.
                        return SettingsReader.CountlyHost.KEY_DEFAULT;
                    }
                }
            }
        }

        return host;
    }

    /**
     * The one address of the servers (e.g. "http://127.0.0.1:8080", no trailing slash) that
     * stands for the hosts the code names; empty leaves those hosts.
     */
    @NonNull
    public final String getServerUrl()
    {
        String value = SharedPrefs.getPreferences(this.context).getString("serverUrl", "");
        // Same null-to-empty mapping as getUsername, written as a conditional.
        return value == null ? "" : value;
    }

    @NonNull
    public final String getGcdmLocale()
    {
        String value = SharedPrefs.getPreferences(this.context).getString("gcdmLocale", "");
        String result = value;
        if (value == null)
        {
            result = "";
        }

        return result;
    }

    public static final class Companion
    {
        private Companion() {
        }

        @NonNull
        public final String getHubString(@NonNull ServerConfig.Environment environment, @NonNull Hub hub) {
            String value;
            if (environment != ServerConfig.Environment.KEY_INT_PUBLIC_EMEA
                    && environment != ServerConfig.Environment.KEY_INT_PUBLIC_CN
                    && environment != ServerConfig.Environment.KEY_INT_PUBLIC_US
                    && environment != ServerConfig.Environment.KEY_INT_INTRANET
                    && environment != ServerConfig.Environment.KEY_TEST) {
                if (Intrinsics.areEqual(hub, Hub.Primary.INSTANCE)) {
                    value = "ODRhMjA4OTgtM2M5Ny00ZGIxLWE5MTktOTBhMGU1NDFjNGRiOjc3NjNhMGU5LTBlZDgtNDQzNi1hNjk1LTc0MTY1MjQxMjJlZA==";
                } else {
                    if (!Intrinsics.areEqual(hub, Hub.Secondary.INSTANCE) && !Intrinsics.areEqual(hub, Hub.Tertiary.INSTANCE)) {
                        // Reached only for a Hub other than Primary, Secondary or Tertiary. Adding
                        // a Hub case means extending both branches, or this exception is thrown.
                        throw new NoWhenBranchMatchedException();
                    }
                    value = "YTk0MjFhZTItNjQ0NC00MjIzLWFhOGUtM2IxOTljY2EyNzlmOmRkODE5NjNkLWMzYTMtNGJjNS1hMzFhLTc5MWUyNGM1ODRlZA==";
                }
            } else if (Intrinsics.areEqual(hub, Hub.Primary.INSTANCE)) {
                value = "MWEwYTUzOWMtYWNhNi00MTJmLWEwN2QtNjVmYmNhOWRjZWU3OjI0MDE2MGIxLWNjN2QtNDNmOS1iN2UxLTFhOGU5YzY2YWQ5NQ==";
            } else {
                if (!Intrinsics.areEqual(hub, Hub.Secondary.INSTANCE) && !Intrinsics.areEqual(hub, Hub.Tertiary.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                value = "NjFhMzUyMzQtMTk5NC00MDA0LTg5NWEtZjE3YzkyZDFmODczOjBiYjNlOWEyLTBmODEtNDIxMy05NmJiLTA1NmQ3MjhlNjU3ZQ==";
            }
            return value;
        }

        @NonNull
        public final ServerConfig.Environment readBaseUrlEnvironment(@NonNull Context context)
        {
            ServerConfig.Environment baseUrlEnvironment = ServerConfig.Environment.KEY_DEFAULT;
            String baseUrlEnv = SharedPrefs.getPreferences(context).getString("baseUrlEnvironment",
                    baseUrlEnvironment.getLabel());
            if (!Intrinsics.areEqual(baseUrlEnv, baseUrlEnvironment.getLabel()))
            {
                baseUrlEnvironment = ServerConfig.Environment.KEY_PROD_EMEA;
                if (!Intrinsics.areEqual(baseUrlEnv, baseUrlEnvironment.getLabel()))
                {
                    baseUrlEnvironment = ServerConfig.Environment.KEY_PROD_CN;
                    if (!Intrinsics.areEqual(baseUrlEnv, baseUrlEnvironment.getLabel()))
                    {
                        baseUrlEnvironment = ServerConfig.Environment.KEY_PROD_US;
                        if (!Intrinsics.areEqual(baseUrlEnv, baseUrlEnvironment.getLabel()))
                        {
                            baseUrlEnvironment = ServerConfig.Environment.KEY_INT_PUBLIC_EMEA;
                            if (!Intrinsics.areEqual(baseUrlEnv, baseUrlEnvironment.getLabel()))
                            {
                                baseUrlEnvironment = ServerConfig.Environment.KEY_INT_PUBLIC_US;
                                if (!Intrinsics.areEqual(baseUrlEnv, baseUrlEnvironment.getLabel()))
                                {
                                    baseUrlEnvironment = ServerConfig.Environment.KEY_INT_PUBLIC_CN;
                                    if (!Intrinsics.areEqual(baseUrlEnv, baseUrlEnvironment.getLabel()))
                                    {
                                        baseUrlEnvironment = ServerConfig.Environment.KEY_INT_INTRANET;
                                        if (!Intrinsics.areEqual(baseUrlEnv, baseUrlEnvironment.getLabel()))
                                        {
                                            baseUrlEnvironment = ServerConfig.Environment.KEY_TEST;
                                            if (!Intrinsics.areEqual(baseUrlEnv, baseUrlEnvironment.getLabel()))
                                            {
                                                baseUrlEnvironment = ServerConfig.Environment.KEY_DEFAULT;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return baseUrlEnvironment;
        }
    }

    /**
     * Each constant carries the exact string stored under "gcdmHub". Because getGcdmHub matches on
     * these keys, renaming one makes previously stored values map to KEY_DEFAULT.
     */
    public static enum GcdmHub
    {
        KEY_DEFAULT("GCDM_HUB_DEFAULT"),
        KEY_US("GCDM_HUB_US"),
        KEY_ROW("GCDM_HUB_ROW"),
        KEY_CN("GCDM_HUB_CHINA");
        private final String hubKey;

        GcdmHub(String hubKey) {
            this.hubKey = hubKey;
        }

        @NonNull
        public final String getHubKey() {
            return this.hubKey;
        }
    }

    /**
     * Keys stored under "countlyHost". getCountlyHost returns the constant whose key equals the
     * stored string, and otherwise KEY_DEFAULT.
     */
    public static enum CountlyHost
    {
        KEY_DEFAULT("COUNTLY_HOST_DEFAULT"),
        KEY_PROD_NA("COUNTLY_HOST_PROD_NA"),
        KEY_PRE_PROD_NA("COUNTLY_HOST_PRE_PROD_NA"),
        KEY_PROD_EMEA("COUNTLY_HOST_PROD_EMEA"),
        KEY_PRE_PROD_EMEA("COUNTLY_HOST_PRE_PROD_EMEA");
        private final String hostKey;

        CountlyHost(String hostKey) {
            this.hostKey = hostKey;
        }

        @NonNull
        public final String getHostKey() {
            return this.hostKey;
        }
    }
}
