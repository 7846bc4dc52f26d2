/*
 * Builds service URLs and credentials from an optional SettingsReader. resolveEnvironment picks an
 * environment, falling back to a regional production one. That environment, with MarketResolver's
 * market, selects the manual host and the personalization endpoint. A non-empty server setting
 * replaces the host-based results of getManualUrl, getGraphqlUrl and getPersonalizationKey.
 */
package app.guide;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

import app.brand.strings.Market;
import app.portal.AppEnvironment;
import app.portal.MarketResolver;
import app.session.SettingsReader;

import com.sysalio.driversguide.R;

import kotlin.NoWhenBranchMatchedException;

public final class ServerConfig {

    public static final ServerConfig INSTANCE = new ServerConfig();

    /**
     * Nine drawable ids in index order 0 to 8.
     */
    public static final int ICON_IDS[] = {
            R.drawable.app_icon_guide_icon_0,
            R.drawable.app_icon_guide_icon_1,
            R.drawable.app_icon_guide_icon_2,
            R.drawable.app_icon_guide_icon_3,
            R.drawable.app_icon_guide_icon_4,
            R.drawable.app_icon_guide_icon_5,
            R.drawable.app_icon_guide_icon_6,
            R.drawable.app_icon_guide_icon_7,
            R.drawable.app_icon_guide_icon_8};

    private ServerConfig() {
    }

    public final String getHost(SettingsReader configs) {
        return EnvironmentNames.getHost(resolveEnvironment(configs));
    }

    /**
     * With a server setting the manual path is appended to it; without one, the same path is built
     * on the environment's host over https.
     */
    public final String getManualUrl(SettingsReader configs) {
        String server = serverUrl(configs);
        return server.isEmpty() ? buildManualUrl(getHost(configs)) : server + "/bamobile/manual/v1.3/";
    }

    /**
     * The server setting, which stands for every host named here when it is made.
     */
    private final String serverUrl(SettingsReader configs) {
        return configs != null ? configs.getServerUrl() : "";
    }

    private final String buildManualUrl(String host) {
        return "https://" + host + "/bamobile/manual/v1.3/";
    }

    /**
     * Without a server setting the base is the personalization endpoint for the current
     * environment and market; either way the graphql path is appended.
     */
    public final String getGraphqlUrl(SettingsReader configs) {
        String server = serverUrl(configs);
        return (server.isEmpty() ? "https://" + getPersonalizationEndpoint(configs).getBaseUrl() : server) + "/vurs/graphql";
    }

    /**
     * Without a server setting this returns the shared VinProdEndpoint; with one, a new Endpoint
     * on the server plus a trailing slash that reuses VinProdEndpoint's key.
     */
    public final Endpoint getPersonalizationKey(SettingsReader configs) {
        String server = serverUrl(configs);
        return server.isEmpty() ? Endpoint.VinProdEndpoint.INSTANCE : new Endpoint(server + "/", Endpoint.VinProdEndpoint.INSTANCE.getApiKey());
    }

    /**
     * The empty starting Endpoint never escapes, since every branch below either assigns or
     * throws.
     */
    public final Endpoint getPersonalizationEndpoint(SettingsReader configs) {
        Endpoint endpoint = new Endpoint("", "");
        Environment resolvedEnvironment = resolveEnvironment(configs);
        Market market = MarketResolver.INSTANCE.resolveMarket(configs);
        // Integration and test environments get the e2e endpoints and all others the prod ones;
        // both China endpoints carry an empty key.
        if (resolvedEnvironment == Environment.KEY_INT_PUBLIC_EMEA ||
                resolvedEnvironment == Environment.KEY_INT_PUBLIC_CN ||
                resolvedEnvironment == Environment.KEY_INT_PUBLIC_US ||
                resolvedEnvironment == Environment.KEY_INT_INTRANET ||
                resolvedEnvironment == Environment.KEY_TEST) {
            if (Intrinsics.areEqual(market, Market.NorthAmerica.INSTANCE)) {
                endpoint = new Endpoint("personalization-e2e-us.example", "YOUR_PERSONALIZATION_E2E_US_API_KEY");
            } else if (Intrinsics.areEqual(market, Market.Emea.INSTANCE)) {
                endpoint = new Endpoint("personalization-e2e-emea.example", "YOUR_PERSONALIZATION_E2E_EMEA_API_KEY");
            } else if (Intrinsics.areEqual(market, Market.China.INSTANCE)) {
                endpoint = new Endpoint("personalization-e2e-cn.example", "");
            } else {
                // A market other than the three checked has no endpoint.
                throw new NoWhenBranchMatchedException();
            }
            return endpoint;
        } else {
            if (Intrinsics.areEqual(market, Market.NorthAmerica.INSTANCE)) {
                endpoint = new Endpoint("personalization-prod-us.example", "YOUR_PERSONALIZATION_PROD_US_API_KEY");
            } else if (Intrinsics.areEqual(market, Market.Emea.INSTANCE)) {
                endpoint = new Endpoint("personalization-prod-emea.example", "YOUR_PERSONALIZATION_PROD_EMEA_API_KEY");
            } else if (Intrinsics.areEqual(market, Market.China.INSTANCE)) {
                endpoint = new Endpoint("personalization-prod-cn.example", "");
            } else {
                throw new NoWhenBranchMatchedException();
            }
            return endpoint;
        }
    }

    /**
     * Never returns KEY_DEFAULT or null: a null reader, a null setting and KEY_DEFAULT all map to
     * defaultEnvironment.
     */
    public final Environment resolveEnvironment(SettingsReader configs) {
        Environment key;
        if (configs != null) {
            key = configs.getBaseUrlEnvironment();
        } else {
            key = null;
        }
        if (key == Environment.KEY_DEFAULT) {
            key = defaultEnvironment();
        }
        return key == null ? defaultEnvironment() : key;
    }

    private final Environment defaultEnvironment() {
        AppEnvironment.Companion companion = AppEnvironment.Companion;
        // China is checked before North America; any other region gets KEY_PROD_EMEA.
        return companion.isChina() ? Environment.KEY_PROD_CN : companion.isNorthAmerica() ? Environment.KEY_PROD_US : Environment.KEY_PROD_EMEA;
    }

    public enum Environment {
        KEY_DEFAULT("Default"),
        KEY_PROD_EMEA("Prod"),
        KEY_PROD_CN("ProdCN"),
        KEY_PROD_US("ProdUS"),
        KEY_INT_PUBLIC_EMEA("Int Public"),
        KEY_INT_PUBLIC_CN("Int Public CN"),
        KEY_INT_PUBLIC_US("Int Public US"),
        KEY_INT_INTRANET("Int Intranet"),
        KEY_TEST("Test");

        private final String label;

        Environment(String label) {
            this.label = label;
        }

        /**
         * KEY_DEFAULT counts as production, in line with resolveEnvironment turning it into a
         * production environment.
         */
        public final boolean isProduction() {
            switch (this) {
                case KEY_PROD_EMEA:
                case KEY_PROD_US:
                case KEY_PROD_CN:
                case KEY_DEFAULT:
                    return true;
                default:
                    return false;
            }
        }

        public final String getLabel() {
            return label;
        }

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }
}
