/*
 * Application subclass that sets up the process. onCreate builds the dependency component, injects
 * the public fields, configures logging, fonts and analytics vendors and registers an activity
 * callback. Countly itself starts only after setRemoteConfig has supplied a server and an activity
 * is then created. The static helpers and Companion all read the component from the application
 * context, and the class also supplies WorkManager's configuration.
 */
package com.sysalio.driversguide;

import account.TokenStore;
import analytics.AnalyticsGate;
import analytics.AnalyticsUtils;
import analytics.event.EventDispatcher;
import analytics.event.GeneralEvent;
import analytics.vendor.CountlyVendor;
import analytics.vendor.LogVendor;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import androidx.work.Configuration;
import app.account.ManualRepository;
import app.brand.strings.StrictModeConfig;
import app.core.CustomerRepository;
import app.core.FeedbackManager;
import app.database.AppPreferences;
import app.di.AppComponent;
import app.di.AppComponentHolder;
import app.portal.AppEnvironment;
import app.portal.AppVersionChecker;
import app.session.SettingsReader;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import ly.count.android.sdk.Countly;
import ly.count.android.sdk.CountlyConfig;
import timber.log.Timber;

/**
 * The Application named in the manifest. It builds the one component of the process, injects
 * itself and starts what nothing else starts: logging, fonts, analytics vendors, Countly, the
 * launch count of the feedback prompt.
 */
public class DriversGuideApplication extends Application implements Configuration.Provider {
    public static final Companion Companion = new Companion();

    /**
     * These fields are filled by component.inject in onCreate and are null before that.
     */
    public AppPreferences preferencesManager;
    public FeedbackManager feedbackTimer;
    public CustomerRepository customerStore;
    public TokenStore accessTokenStore;
    public ManualRepository manualStore;

    /**
     * Set once in onCreate; every static lookup returns this field, so a lookup made before
     * onCreate gets null.
     */
    private AppComponent component;
    /**
     * Stays null until setRemoteConfig is called, which keeps initCountly from starting Countly.
     */
    private SettingsReader remoteConfig;
    private AppVersionChecker updateController;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built once and kept: every build makes new singletons.
        component = AppComponentHolder.INSTANCE.buildComponent(this);
        // Injection must follow the build and come before the injected fields below are used
        // (feedbackTimer, accessTokenStore).
        component.inject(this);
        // The debug tree is planted in every build type, not only debug ones.
        Timber.plant(new Timber.DebugTree());
        if (AppEnvironment.Companion.isDebugBuild()) {
            // StrictMode is enabled only in debug builds.
            StrictModeConfig.INSTANCE.enable();
        }
        // Wraps view inflation so inflated text views get the default font resource unless they
        // set fontPath themselves.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath(getString(R.string.font_chapter_body))
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());
        // Both vendors are registered before the app-start event is dispatched at the end of
        // onCreate.
        EventDispatcher.instance.registerVendor(new LogVendor());
        EventDispatcher.instance.registerVendor(new CountlyVendor());
        // Registered in onCreate, before any activity exists, so even the first activity creation
        // attempts the Countly start.
        registerActivityLifecycleCallbacks(new CountlyStarter());
        // The launch is counted before eligibility is updated, so this launch already counts
        // toward the prompt.
        feedbackTimer.incrementLaunchCount();
        feedbackTimer.updateEligibility();
        // The start event carries whether a valid access token exists at launch.
        EventDispatcher.instance.dispatch(new GeneralEvent.AppInitialized(accessTokenStore.hasValidToken()));
    }

    /**
     * The analytics server is a setting, read when the first screen is created: with none set
     * Countly stays uninitialised and every call site skips it (they all check isInitialized()).
     * It records only with the user's opt-in (AnalyticsGate follows later changes); the remote
     * config, which carries the required app version, is fetched whatever the opt-in.
     */
    private void initCountly() {
        String server = remoteConfig != null ? remoteConfig.getServerUrl() : "";
        // onActivityCreated calls this for every activity. isInitialized lets only the first call
        // that has a server take effect, and an empty server just means another attempt at the
        // next activity creation.
        if (server.isEmpty() || Countly.sharedInstance().isInitialized()) {
            return;
        }
        CountlyConfig config = new CountlyConfig(this, getPackageName(), server)
                .setLoggingEnabled(AppEnvironment.Companion.isDebugBuild())
                .setRequiresConsent(true)
                .enableRemoteConfigAutomaticTriggers()
                .RemoteConfigRegisterGlobalCallback((result, error, fullValueUpdate, downloadedValues) -> {
                    // A failed fetch is ignored; the version check runs only on a successful
                    // result and only once an AppVersionChecker exists.
                    if (error == null && updateController != null) {
                        updateController.checkVersion(Countly.sharedInstance().remoteConfig().getAllValues());
                    }
                });
        // Opted-in users grant every consent; opted-out users get only the features in
        // AnalyticsGate.ALWAYS.
        if (!AnalyticsUtils.isOptedOut(this)) {
            config.giveAllConsents();
        } else {
            config.setConsentEnabled(AnalyticsGate.ALWAYS);
        }
        Countly.sharedInstance().init(config);
    }

    private final class CountlyStarter implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Runs on every activity creation; initCountly's own checks make the repeats do
            // nothing.
            initCountly();
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    public final void setRemoteConfig(SettingsReader configs) {
        this.remoteConfig = configs;
        // Each call replaces the version checker with one built on the new settings.
        this.updateController = new AppVersionChecker(configs, null, 2, null);
    }

    public final AppVersionChecker getUpdateController() {
        return updateController;
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // Hands WorkManager its default configuration.
        return new Configuration.Builder().build();
    }

    /**
     * All four static helpers delegate to Companion.get and return the same component.
     */
    public static AppComponent appComponent(Context context) {
        return Companion.get(context);
    }

    public static AppComponent component(Context context) {
        return Companion.get(context);
    }

    public static AppComponent get(Context context) {
        return Companion.get(context);
    }

    public static AppComponent getComponent(Context context) {
        return Companion.get(context);
    }

    /**
     * The callers name the one component in several ways; all of them return the same object.
     */
    public static final class Companion {
        private Companion() {
        }

        public final AppComponent get(Context context) {
            // Works with any Context because it goes through getApplicationContext; the cast
            // throws ClassCastException if the application is another class.
            return ((DriversGuideApplication) context.getApplicationContext()).component;
        }

        public final AppComponent getComponent(Context context) {
            return get(context);
        }

        public final AppComponent componentOf(Context context) {
            return get(context);
        }

        public final AppComponent from(Context context) {
            return get(context);
        }

        public final AppComponent getInstance(Context context) {
            return get(context);
        }

        public final AppComponent getAppComponent(Context context) {
            return get(context);
        }
    }
}
