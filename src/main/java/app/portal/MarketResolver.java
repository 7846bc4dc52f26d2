/*
 * Maps the server environment chosen by the settings to a market singleton. ServerConfig resolves
 * the environment key. The production and public integration keys for the US and China select
 * their own markets.
 */
package app.portal;

import app.brand.strings.Market;
import app.guide.ServerConfig;
import app.session.SettingsReader;

/**
 * The market follows the environment the settings resolve to.
 */
public final class MarketResolver {
    public static final MarketResolver INSTANCE = new MarketResolver();

    private MarketResolver() {
    }

    public final Market resolveMarket(SettingsReader configs) {
        switch (ServerConfig.INSTANCE.resolveEnvironment(configs)) {
            case KEY_PROD_US:
            case KEY_INT_PUBLIC_US:
                return Market.NorthAmerica.INSTANCE;
            case KEY_PROD_CN:
            case KEY_INT_PUBLIC_CN:
                return Market.China.INSTANCE;
            // Every key not listed above falls back to the EMEA market.
            default:
                return Market.Emea.INSTANCE;
        }
    }
}
