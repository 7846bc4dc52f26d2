/*
 * Static helpers that set the application's token, customer, feedback, manual and preferences
 * fields directly, plus one that hands a SettingsReader on. Each setter overwrites its field, so
 * repeated calls keep the last value.
 */
package app.guide;

import account.TokenStore;
import app.core.CustomerRepository;
import app.core.FeedbackManager;
import app.database.AppPreferences;
import app.account.ManualRepository;
import app.session.SettingsReader;

import com.sysalio.driversguide.DriversGuideApplication;

public abstract class ApplicationInjector {
    public static void injectAccessTokenStore(DriversGuideApplication obj,TokenStore value) {
        obj.accessTokenStore = value;
    }

    public static void injectCustomerStore(DriversGuideApplication obj,CustomerRepository value) {
        obj.customerStore = value;
    }

    public static void injectFeedbackTimer(DriversGuideApplication obj,FeedbackManager value) {
        obj.feedbackTimer = value;
    }

    public static void injectManualStore(DriversGuideApplication obj,ManualRepository value) {
        obj.manualStore = value;
    }

    public static void injectPreferencesManager(DriversGuideApplication obj,AppPreferences value) {
        obj.preferencesManager = value;
    }

    /**
     * Unlike the others, this goes through setRemoteConfig rather than assigning a field.
     */
    public static void initAppRegistry(DriversGuideApplication obj,SettingsReader configs) {
        obj.setRemoteConfig(configs);
    }
}
