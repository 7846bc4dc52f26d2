/*
 * Account helpers reached through the single Companion instance, which holds no state.
 * basicAuthHeader prefixes "Basic " to a string that SettingsReader returns for an environment and
 * hub. canShowAccount allows the account view only when the feature toggle is on, a token is
 * usable and the stored customer's account response reports activation.
 */
package app.portal;

import com.sysalio.driversguidecore.model.api.account.AccountResponse;
import com.sysalio.driversguidecore.model.api.account.Customer;

import account.TokenStore;
import app.core.CustomerRepository;
import app.brand.strings.Hub;
import app.guide.ServerConfig;
import app.session.SettingsReader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Derived helpers for authentication setups.
 */
public abstract class AccountAuth {
    /**
     * The DefaultConstructorMarker argument is ignored and only routes to the private constructor.
     */
    public static final AccountAuthHelper Companion = new AccountAuthHelper(null);

    /**
     * Authorization helpers.
     */
    public static final class AccountAuthHelper {
        public AccountAuthHelper(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private AccountAuthHelper() {
        }

        private final String buildAuthToken(ServerConfig.Environment environment,Hub gcdmHub) {
            // The value is used exactly as SettingsReader returns it; no encoding is applied here.
            return SettingsReader.Companion.getHubString(environment,gcdmHub);
        }

        public final String basicAuthHeader(ServerConfig.Environment environment,Hub gcdmHub) {
            Intrinsics.checkNotNullParameter(environment,"environment");
            Intrinsics.checkNotNullParameter(gcdmHub,"gcdmHub");
            return "Basic " + buildAuthToken(environment,gcdmHub);
        }

        /**
         * Requires the account feature, an access token that is valid or needs a refresh
         * and an activated customer account.
         */
        public final boolean canShowAccount(CustomerRepository customerStore, TokenStore accessTokenStore) {
            Intrinsics.checkNotNullParameter(customerStore,"customerStore");
            Intrinsics.checkNotNullParameter(accessTokenStore,"accessTokenStore");
            if(!FeatureToggles.instance.isEnabled()) {
                return false;
            } else {
                boolean hasToken;
                boolean activated;
                // A token that is not valid still counts when needsRefresh is true, so a
                // refreshable token passes the check.
                if(!accessTokenStore.hasValidToken()) {
                    hasToken = accessTokenStore.needsRefresh();
                } else {
                    hasToken = true;
                }

                if(!hasToken) {
                    return false;
                } else {
                    // A missing customer or a missing account response both lead to false, the
                    // same as an account that is not activated.
                    Customer customer = customerStore.getCustomer();
                    if(customer != null) {
                        AccountResponse accountResponse = customer.getAccountResponse();
                        if(accountResponse != null) {
                            activated = accountResponse.isActivated();
                            return activated;
                        }
                    }
                    activated = false;
                }
                return activated;
            }
        }
    }
}
