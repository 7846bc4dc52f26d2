/*
 * Builds and holds the app's dependency graph, then fills the fields of screens, view models,
 * workers and the application object on request. Builder.build() checks that an AppModule was
 * supplied, fills every other module with a default instance and passes them all to
 * AppComponentImpl, whose constructor runs initialize() to chain providers in dependency order.
 * Each public inject(...) override forwards its target to a private method that reads values from
 * those providers or from small helper methods and writes them into the target. Providers wrapped
 * in DoubleCheck hand out one shared instance per component. Unwrapped providers and the helper
 * methods run their module call again on every use.
 */
package app.di;

import account.AccountManager;
import account.ConsentManager;
import account.TokenStore;
import app.account.DataStore;
import app.account.ManualRepository;
import app.account.PdfStore;
import app.account.viewmodel.AccountDeletionViewModel;
import app.account.viewmodel.AccountManagerInjector;
import app.account.viewmodel.ProfileInjector;
import app.account.viewmodel.ProfileViewModel;
import app.animation.AnimationDownloader;
import app.animation.ConfigSetters;
import app.animation.ManualPdfDownloader;
import app.animation.ManualSetupScheduler;
import app.animation.ManualSetupWorkerSetters;
import app.animation.StoreSetters;
import app.core.CustomerRepository;
import app.core.FeedbackManager;
import app.database.AppPreferences;
import app.download.DownloadManager;
import app.download2.DownloadFragment;
import app.download2.ManualDownloadBinder;
import app.download2.NewOwnersManualBinder;
import app.feedback.FeedbackFragment;
import app.feedback.TrackAssignments;
import app.guide.ActivityInjector;
import app.guide.ApplicationInjector;
import app.home.viewmodel.DownloadManagerInjector;
import app.home.viewmodel.DownloadProgressDialogFragment;
import app.login.LoginViewModel;
import app.login.LoginViewModelSetters;
import app.manuals.ManualLinkOpener;
import app.manuals.ManualLinkOpenerInjector;
import app.pdf.PdfViewModel;
import app.pdf.PdfViewModelInjector;
import app.portal.VinManager;
import app.status.StatusViewModel;
import app.vehicleselection.VehicleSelectionViewModel;
import app.vehicleselection.ViewModelInjector;
import okhttp3.Authenticator;
import idling.IdlingResourceCounter;
import metadata.MetadataDownloader;
import com.sysalio.driversguide.BaseActivity;
import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.service.ManualSetupWorker;
import com.sysalio.driversguide.ui.account.manage.AccountManagementFragment;
import com.sysalio.driversguide.ui.account.policy.PolicyAcceptanceFragment;
import com.sysalio.driversguide.ui.common.subentry.SubentriesFragment;
import com.sysalio.driversguide.ui.garage.GarageFragment;
import com.sysalio.driversguide.ui.home.HomeFragment;
import com.sysalio.driversguide.ui.home.article.ArticleViewerFragment;
import com.sysalio.driversguide.ui.home.bookmark.BookmarkFragment;
import com.sysalio.driversguide.ui.home.illustration.IllustrationFragment;
import com.sysalio.driversguide.ui.home.illustration.IllustrationFragmentInjector;
import com.sysalio.driversguide.ui.home.illustration.smartview.PanoramaFragment;
import com.sysalio.driversguide.ui.home.illustration.smartview.PanoramaFragmentInjector;
import com.sysalio.driversguide.ui.home.illustration.smartview.SmartViewFragmentInjector;
import com.sysalio.driversguide.ui.home.illustration.smartview.SmartViewPictureFragment;
import com.sysalio.driversguide.ui.home.illustration.smartview.SmartviewFragment;
import com.sysalio.driversguide.ui.home.illustration.smartview.SmartviewFragmentInjector;
import com.sysalio.driversguide.ui.home.imprint.ImprintFragment;
import com.sysalio.driversguide.ui.home.imprint.about.AboutHandbookFragment;
import com.sysalio.driversguide.ui.home.imprint.faq.FAQFragment;
import com.sysalio.driversguide.ui.home.imprint.faq.FAQListFragment;
import com.sysalio.driversguide.ui.home.pdf.PdfListFragment;
import com.sysalio.driversguide.ui.home.search.SearchFragment;
import com.sysalio.driversguide.ui.home.toc.ownersmanual.OwnersManualSubentriesFragment;
import com.sysalio.driversguide.ui.manualsetup.ManualSetupFragment;
import com.sysalio.driversguide.ui.newownersmanual.NewOwnersManualFragment;
import com.sysalio.driversguide.ui.requiredupdate.RequiredUpdateFragment;
import com.sysalio.driversguide.ui.splash.SplashFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import garage.GarageSetters;
import garage.LongClickListenerSetter;
import garage.VehicleListViewModel;
import imprint.DebugViewHolder;
import imprint.EntryViewBindings;
import javax.inject.Provider;
import app.session.SettingsReader;
import search.SearchStoreBinder;
import ui.settings.ImprintInjector;
import ui.settings.NavigationFragment;
import ui.settings.SettingsFragmentInjector;
import ui.subentry.SubentryBindings;
import vehicle.manual.ManualDownloadViewModel;

/**
 * Never instantiated: callers reach the graph only through builder().build(), which returns an
 * AppComponent interface backed by the nested AppComponentImpl.
 */
public abstract class DaggerAppComponent {

  /**
   * Creates a new builder for {@link AppComponent}.
   *
   * @return a new builder.
   */
  public static Builder builder() {
    // Each call starts with every module unset, so two builds yield two separate graphs, each with
    // its own set of scoped instances.
    return new Builder();
  }

  /**
   * A builder for {@link AppComponent}.
   */
  public static final class Builder {
    /**
     * Stays null until applicationModule(...) is called; build() refuses to proceed while it is
     * null.
     */
    private AppModule applicationModule;

    private NetworkModule2 networkModule2;

    /**
     * This field and the three below it have no setter, so they are null on every builder until
     * build() assigns defaults.
     */
    private NetworkModule networkModule;

    private KeyStoreModule dataModule;

    private ViewModule storageModule;

    private DownloadResourceModule serviceModule;

    /**
     * Private so that builder() is the only way to obtain a Builder.
     */
    private Builder() {
    }

    /**
     * Returns a new {@link AppComponent}.
     *
     * @throws IllegalStateException if no {@link AppModule} was set.
     */
    public AppComponent build() {
      // Runs before any default module is created, so a missing AppModule throws
      // IllegalStateException without building anything else.
      Preconditions.checkBuilderRequirement(applicationModule, AppModule.class);
      // Each null check only fills an unset slot; because these modules have no setters, every
      // branch here is taken on a fresh builder.
      if (networkModule2 == null) {
        this.networkModule2 = new NetworkModule2();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (dataModule == null) {
        this.dataModule = new KeyStoreModule();
      }
      if (storageModule == null) {
        this.storageModule = new ViewModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new DownloadResourceModule();
      }
      // KeyStoreModule and DownloadResourceModule are passed in but only read by initialize(); the
      // component does not keep them as fields.
      return new AppComponentImpl(applicationModule, networkModule2, networkModule, dataModule, storageModule, serviceModule);
    }

    /**
     * Sets the given module.
     */
    public Builder applicationModule(AppModule applicationModule) {
      // Rejects null right away with a NullPointerException, so a null module fails here rather
      // than later in build(). Returns the same builder so calls can be chained.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }

  /**
   * Provider fields use the raw type, so every get() result is cast where it is used; a value of
   * the wrong type would surface as a ClassCastException at injection time, not at build time.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Unscoped: every get() asks AppModule for the context again.
     */
    private Provider contextProvider;

    /**
     * Scoped, so the application, BaseActivity, the settings and imprint screens, the about screen
     * and the login view model all receive one shared AppPreferences.
     */
    private Provider appPreferencesProvider;

    /**
     * Scoped database shared by the manual repository, customer DAO, customer repository, bookmark
     * repository and PDF metadata cache.
     */
    private Provider databaseProvider;

    /**
     * The most widely injected value; all consumers read the same repository instance.
     */
    private Provider manualRepositoryProvider;

    private Provider feedbackManagerProvider;

    private Provider customerDaoProvider;

    private Provider customerRepositoryProvider;

    private Provider keyStoreProvider;

    private Provider keyAliasProvider;

    private Provider tokenStoreProvider;

    private Provider metadataCacheProvider;

    /**
     * Unscoped; every consumer that reads it triggers its own module call.
     */
    private Provider settingsReaderProvider;

    private Provider apiConfigProvider;

    private Provider loggingInterceptorProvider;

    private Provider authenticatorProvider;

    /**
     * Scoped client that captures the logging interceptor and authenticator it receives on first
     * construction.
     */
    private Provider authenticatedClientProvider;

    private Provider retrofitProvider;

    private Provider metadataServiceProvider;

    private Provider metadataUrlProvider;

    private Provider metadataDownloaderProvider;

    private Provider imageLoaderProvider;

    /**
     * Unscoped; each scoped service client built on it receives its own module result.
     */
    private Provider httpClientProvider;

    private Provider baseUrlProvider;

    private Provider sessionInterceptorProvider;

    private Provider accountRetrofitProvider;

    private Provider accountServiceProvider;

    private Provider authInterceptorProvider;

    private Provider authenticatedRetrofitProvider;

    private Provider customerServiceProvider;

    private Provider accountPreferencesProvider;

    private Provider jsonProvider;

    private Provider accountStorageProvider;

    private Provider userServiceProvider;

    /**
     * Scoped account manager shared by splash, home, garage, login, profile, deletion, policy,
     * debug and manual-download screens.
     */
    private Provider accountManagerProvider;

    private Provider consentServiceProvider;

    private Provider consentManagerProvider;

    private Provider downloadManagerProvider;

    private Provider manualSetupSchedulerProvider;

    private Provider vinStorageProvider;

    private Provider portalUrlProvider;

    private Provider portalRetrofitProvider;

    private Provider portalServiceProvider;

    private Provider vinManagerProvider;

    private Provider bookmarkRepositoryProvider;

    private Provider pdfMetadataCacheProvider;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * Module references are kept only for those still needed after initialize(): helper methods
     * call into AppModule, NetworkModule2, ViewModule and NetworkModule directly.
     */
    private final AppModule applicationModule;

    private final NetworkModule2 networkModule2;

    private final ViewModule storageModule;

    private final NetworkModule networkModule;

    private AppComponentImpl(AppModule applicationModuleParam, NetworkModule2 networkModule2Param, NetworkModule networkModuleParam,
        KeyStoreModule dataModuleParam, ViewModule storageModuleParam,
        DownloadResourceModule serviceModuleParam) {

      // Module fields are assigned before initialize() runs; initialize() itself reads only its
      // parameters, while the helper methods used later rely on these fields.
      this.applicationModule = applicationModuleParam;
      this.networkModule2 = networkModule2Param;
      this.storageModule = storageModuleParam;
      this.networkModule = networkModuleParam;
      // Running initialize() inside the constructor guarantees every provider field is set before
      // build() returns, so no inject call can reach a null provider.
      initialize(applicationModuleParam, networkModule2Param, networkModuleParam, dataModuleParam, storageModuleParam, serviceModuleParam);

    }

    /**
     * Calls LongClickFactory on the ViewModule directly instead of through a stored provider, so
     * this component caches nothing for the listener.
     */
    private RequiredUpdateFragment injectRequiredUpdateActivity(RequiredUpdateFragment instance) {
      instance.longClickListener = LongClickFactory.provideLongClickListener(storageModule);
      return instance;
    }

    private IllustrationFragment injectIllustrationFragment(IllustrationFragment instance) {
      // The fragment gets the scoped repository, the same instance every other screen sees.
      IllustrationFragmentInjector.injectManualStore(instance, (ManualRepository) manualRepositoryProvider.get());
      return instance;
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchStoreBinder.setStore(instance, (ManualRepository) manualRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives both the shared repository and the shared AppPreferences.
     */
    private SmartviewFragment injectSmartViewFragment(SmartviewFragment instance) {
      SmartviewFragmentInjector.injectManualStore(instance, (ManualRepository) manualRepositoryProvider.get());
      SmartviewFragmentInjector.injectPreferencesManager(instance, (AppPreferences) appPreferencesProvider.get());
      return instance;
    }

    /**
     * Fills eleven fields. Nine come from providers, one from ItemFactory, and the two URL fields
     * are rebuilt on each injection by the helper methods.
     */
    private SplashFragment injectSplashActivity(SplashFragment instance) {
      instance.mPreferencesManager = (AppPreferences) appPreferencesProvider.get();
      instance.mMetadataDownloader = (MetadataDownloader) metadataDownloaderProvider.get();
      instance.mManualStore = (ManualRepository) manualRepositoryProvider.get();
      // Takes the scoped value from imageLoaderProvider, the same instance ManualSetupFragment
      // receives as its idling resource counter.
      instance.mIdlingResourceCounter = (IdlingResourceCounter) imageLoaderProvider.get();
      instance.imageLoader = ItemFactory.provideItem(storageModule);
      instance.mAccessTokenStore = (TokenStore) tokenStoreProvider.get();
      instance.mAccountManager = (AccountManager) accountManagerProvider.get();
      instance.mCustomerStore = (CustomerRepository) customerRepositoryProvider.get();
      instance.policyManager = (ConsentManager) consentManagerProvider.get();
      // Each URL helper makes two settings-reader module calls (one inside provideBaseUrl(), one
      // directly), so a single splash injection runs AuthConfigFactory four times.
      instance.gcdmLoginUrl = provideUserAgent();
      instance.gcdmRegisterUrl = provideAcceptHeader();
      return instance;
    }

    /**
     * The state provider gets the shared repository and the intent handler gets the shared
     * DownloadManager.
     */
    private SubentriesFragment injectSubEntryFragment(SubentriesFragment instance) {
      SubentryBindings.setStateProvider(instance, (ManualRepository) manualRepositoryProvider.get());
      SubentryBindings.setIntentHandler(instance, (DownloadManager) downloadManagerProvider.get());
      return instance;
    }

    private VehicleSelectionViewModel injectVehicleSelectionViewModel(VehicleSelectionViewModel instance) {
      ViewModelInjector.setManualStore(instance, (ManualRepository) manualRepositoryProvider.get());
      ViewModelInjector.setAccountManager(instance, (AccountManager) accountManagerProvider.get());
      return instance;
    }

    /**
     * Shares its scheduler instance with ManualSetupFragment, since both read the scoped
     * manualSetupSchedulerProvider.
     */
    private ManualDownloadViewModel injectManualDownloadViewModel(ManualDownloadViewModel instance) {
      instance.mManualSetupWorkManager = (ManualSetupScheduler) manualSetupSchedulerProvider.get();
      return instance;
    }

    /**
     * Produces the login URL through LoginUrlFactory from the base URL value and a newly built
     * settings reader; nothing is cached between calls.
     */
    private String provideUserAgent() {
      return LoginUrlFactory.provideLoginUrl(networkModule2, provideBaseUrl(), provideSettingsReader());
    }

    /**
     * Makes the same DeviceIdFactory call that backs baseUrlProvider, but builds a new settings
     * reader each time instead of reading the provider.
     */
    private String provideBaseUrl() {
      return DeviceIdFactory.provideDeviceId(networkModule2, provideSettingsReader());
    }

    /**
     * Same shape as provideUserAgent(), but through RegisterUrlFactory; the splash fragment stores
     * its result as the register URL.
     */
    private String provideAcceptHeader() {
      return RegisterUrlFactory.provideRegisterUrl(networkModule2, provideBaseUrl(), provideSettingsReader());
    }

    /**
     * Mirrors authenticatorProvider without a provider: every call builds a fresh Authenticator
     * from a new settings reader. Only the ManualSetupWorker injection uses it.
     */
    private Authenticator provideAuthenticator() {
      return AuthenticatorFactory.provideAuthenticator(networkModule2, provideSettingsReader());
    }

    /**
     * Uses the same FeatureFlagFactory call that backs metadataUrlProvider, evaluated anew on each
     * call; only the GarageFragment injection reads it.
     */
    private boolean provideIsTablet() {
      return FeatureFlagFactory.provideFeatureFlag(networkModule2, provideSettingsReader());
    }

    /**
     * Bypasses settingsReaderProvider and calls the module directly with a context from AppModule.
     * Every call is a new module call, so callers do not share a SettingsReader through this
     * helper.
     */
    private SettingsReader provideSettingsReader() {
      return AuthConfigFactory.provideAuthConfig(networkModule2, ContextFactory.provideContext(applicationModule));
    }

    // Builds the provider graph; scoped bindings are wrapped in DoubleCheck.
    private void initialize(AppModule applicationModuleParam, NetworkModule2 networkModule2Param,
        NetworkModule networkModuleParam, KeyStoreModule dataModuleParam, ViewModule storageModuleParam,
        DownloadResourceModule serviceModuleParam) {
      // Assignments must keep this order: each factory receives providers created on earlier
      // lines, so moving a line above its inputs would pass a null provider into the chain.
      this.contextProvider = ContextFactory.create(applicationModuleParam);
      // DoubleCheck only wraps the factory; the preferences object itself is created on the first
      // get() and reused after that.
      this.appPreferencesProvider = DoubleCheck.provider(SettingsStorageFactory.create(applicationModuleParam, contextProvider));
      this.databaseProvider = DoubleCheck.provider(DatabaseHelperFactory.create(applicationModuleParam, contextProvider));
      // Needs the scoped databaseProvider from the line above, so the repository and the other
      // database consumers share one database instance.
      this.manualRepositoryProvider = DoubleCheck.provider(ManualStoreFactory.create(applicationModuleParam, databaseProvider));
      // The feedback manager is built from the context and the scoped manual repository, so it
      // works on the same repository instance as the screens.
      this.feedbackManagerProvider = DoubleCheck.provider(ManualRepositoryFactory.create(applicationModuleParam, contextProvider, manualRepositoryProvider));
      this.customerDaoProvider = DoubleCheck.provider(AccountStoreFactory.create(applicationModuleParam, databaseProvider));
      // Receives both the database provider and the scoped customer DAO, so the repository and
      // account manager share one DAO.
      this.customerRepositoryProvider = DoubleCheck.provider(AccountRepositoryFactory.create(applicationModuleParam, databaseProvider, customerDaoProvider));
      this.keyStoreProvider = DoubleCheck.provider(KeyStoreFactory.create(dataModuleParam));
      this.keyAliasProvider = DoubleCheck.provider(KeyPairGeneratorFactory.create(dataModuleParam));
      // Token storage depends on the key alias and key store providers, so both key providers must
      // exist before this line.
      this.tokenStoreProvider = DoubleCheck.provider(TokenStoreFactory.create(networkModuleParam, contextProvider, keyAliasProvider, keyStoreProvider));
      this.metadataCacheProvider = DoubleCheck.provider(ConfigFactory.create(networkModuleParam));
      // settingsReaderProvider, apiConfigProvider, loggingInterceptorProvider, authenticatorProvider and
      // metadataUrlProvider are not wrapped in DoubleCheck. Each consumer that reads them gets the
      // module's result at that moment rather than one shared value. The scoped clients built on
      // top of them keep whatever they received when they were first constructed.
      this.settingsReaderProvider = AuthConfigFactory.create(networkModule2Param, contextProvider);
      this.apiConfigProvider = LocaleFactory.create(networkModule2Param, settingsReaderProvider);
      this.loggingInterceptorProvider = LoggingInterceptorFactory.create(networkModule2Param);
      this.authenticatorProvider = AuthenticatorFactory.create(networkModule2Param, settingsReaderProvider);
      this.authenticatedClientProvider = DoubleCheck.provider(HttpClientFactory.create(networkModule2Param, loggingInterceptorProvider, authenticatorProvider));
      // The API config comes from an unscoped provider, but the scoped retrofit reads it once, on
      // its first get().
      this.retrofitProvider = DoubleCheck.provider(RequestFactory.create(networkModuleParam, apiConfigProvider, authenticatedClientProvider));
      this.metadataServiceProvider = DoubleCheck.provider(ServiceFactory.create(networkModuleParam, retrofitProvider));
      this.metadataUrlProvider = FeatureFlagFactory.create(networkModule2Param, settingsReaderProvider);
      // Combines the scoped metadata cache and service with the unscoped metadata URL provider;
      // the downloader keeps whatever URL value it gets on first construction.
      this.metadataDownloaderProvider = DoubleCheck.provider(RepositoryFactory.create(networkModuleParam, metadataCacheProvider, metadataServiceProvider, metadataUrlProvider));
      this.imageLoaderProvider = DoubleCheck.provider(DownloadResourceFactory.create(serviceModuleParam));
      // Unscoped: the account, authenticated and portal retrofit providers each get their own
      // client from this module call.
      this.httpClientProvider = OkHttpClientFactory.create(networkModuleParam);
      this.baseUrlProvider = DeviceIdFactory.create(networkModule2Param, settingsReaderProvider);
      this.sessionInterceptorProvider = BasicAuthInterceptorFactory.create(networkModuleParam, contextProvider, apiConfigProvider, settingsReaderProvider);
      // The account-side client uses the session interceptor rather than the token-based one.
      this.accountRetrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkModuleParam, baseUrlProvider, httpClientProvider, sessionInterceptorProvider, loggingInterceptorProvider));
      this.accountServiceProvider = DoubleCheck.provider(AuthServiceFactory.create(networkModuleParam, accountRetrofitProvider));
      // Built from accountServiceProvider, which sits on accountRetrofitProvider, not on the
      // retrofit this interceptor goes into, so the interceptor does not depend on its own client.
      this.authInterceptorProvider = AuthInterceptorFactory.create(networkModuleParam, tokenStoreProvider, accountServiceProvider);
      // The authenticated retrofit takes the same unscoped client, base URL and logging providers
      // as the account retrofit, but installs the token-based interceptor.
      this.authenticatedRetrofitProvider = DoubleCheck.provider(ApiServiceFactory.create(networkModuleParam, httpClientProvider, baseUrlProvider, authInterceptorProvider, loggingInterceptorProvider));
      this.customerServiceProvider = DoubleCheck.provider(AccountServiceFactory.create(networkModuleParam, authenticatedRetrofitProvider));
      this.accountPreferencesProvider = DoubleCheck.provider(PreferencesFactory.create(applicationModuleParam, contextProvider));
      this.jsonProvider = DoubleCheck.provider(GsonFactory.create(applicationModuleParam));
      this.accountStorageProvider = DoubleCheck.provider(PolicyStoreFactory.create(applicationModuleParam, accountPreferencesProvider, jsonProvider));
      this.userServiceProvider = DoubleCheck.provider(ControllerFactory.create(networkModuleParam, tokenStoreProvider, settingsReaderProvider));
      // Takes eight providers; settingsReaderProvider is unscoped, so the manager keeps the
      // settings reader it receives on first construction.
      this.accountManagerProvider = DoubleCheck.provider(VehicleRepositoryFactory.create(networkModuleParam, tokenStoreProvider, customerServiceProvider, accountServiceProvider, customerRepositoryProvider, customerDaoProvider, accountStorageProvider, userServiceProvider, settingsReaderProvider));
      // Uses the session-interceptor retrofit rather than the token-authenticated one.
      this.consentServiceProvider = DoubleCheck.provider(DataSourceFactory.create(networkModuleParam, accountRetrofitProvider));
      // Shares accountStorageProvider with the account manager, so consent state and account state
      // sit in one storage instance.
      this.consentManagerProvider = DoubleCheck.provider(ViewModelFactory.create(networkModuleParam, consentServiceProvider, accountStorageProvider, contextProvider, settingsReaderProvider));
      this.downloadManagerProvider = DoubleCheck.provider(DownloadManagerFactory.create(applicationModuleParam));
      this.manualSetupSchedulerProvider = DoubleCheck.provider(DatabaseFactory.create(networkModuleParam, contextProvider));
      this.vinStorageProvider = DoubleCheck.provider(VinStorageFactory.create(applicationModuleParam, contextProvider));
      // The portal URL is scoped, so the portal retrofit and service below are fixed to the value
      // computed on first use.
      this.portalUrlProvider = DoubleCheck.provider(StorageFactory.create(networkModuleParam, settingsReaderProvider));
      this.portalRetrofitProvider = DoubleCheck.provider(SessionFactory.create(networkModuleParam, httpClientProvider, loggingInterceptorProvider, portalUrlProvider));
      this.portalServiceProvider = DoubleCheck.provider(ProfileFactory.create(networkModuleParam, portalRetrofitProvider));
      // The VIN manager combines local VIN storage with the portal service built on the portal URL
      // chain.
      this.vinManagerProvider = DoubleCheck.provider(VinRepositoryFactory.create(applicationModuleParam, vinStorageProvider, portalServiceProvider));
      // Bookmark and PDF metadata stores both sit on the scoped database, alongside the manual
      // repository.
      this.bookmarkRepositoryProvider = DoubleCheck.provider(RecordStoreFactory.create(applicationModuleParam, databaseProvider));
      this.pdfMetadataCacheProvider = DoubleCheck.provider(ProfileStoreFactory.create(applicationModuleParam, databaseProvider));
    }

    /**
     * Only the shared preferences are injected here.
     */
    private AboutHandbookFragment injectAboutFragment(AboutHandbookFragment instance) {
      instance.mPreferencesManager = (AppPreferences) appPreferencesProvider.get();
      return instance;
    }

    private DebugViewHolder injectUpdateView(DebugViewHolder instance) {
      // The widget gets the shared account manager.
      EntryViewBindings.setWidget(instance, (AccountManager) accountManagerProvider.get());
      // The locale manager comes from provideSettingsReader(), not from settingsReaderProvider, so it is a
      // separate module call from the one seen by the network bindings.
      EntryViewBindings.applyEntry(instance, provideSettingsReader());
      return instance;
    }

    private AccountDeletionViewModel injectBookmarkView(AccountDeletionViewModel instance) {
      AccountManagerInjector.setAccountManager(instance, (AccountManager) accountManagerProvider.get());
      return instance;
    }

    /**
     * Three values are set, and the data store setter receives the shared manual repository.
     */
    private ProfileViewModel injectBookmarkFragment(ProfileViewModel instance) {
      ProfileInjector.setAccountManager(instance, (AccountManager) accountManagerProvider.get());
      ProfileInjector.setCustomerStore(instance, (CustomerRepository) customerRepositoryProvider.get());
      ProfileInjector.setDataStore(instance, (ManualRepository) manualRepositoryProvider.get());
      return instance;
    }

    private ManualLinkOpener injectNotesFragment(ManualLinkOpener instance) {
      // Receives the scoped VIN manager, the same instance HomeFragment gets.
      ManualLinkOpenerInjector.injectVinSecurityManager(instance, (VinManager) vinManagerProvider.get());
      return instance;
    }

    private AnimationDownloader injectDownloadService(AnimationDownloader instance) {
      // The first binding gets the shared DownloadManager and the second the shared manual
      // repository.
      StoreSetters.bindFirst(instance, (DownloadManager) downloadManagerProvider.get());
      StoreSetters.bindSecond(instance, (ManualRepository) manualRepositoryProvider.get());
      return instance;
    }

    /**
     * Shares one bookmark store instance with BookmarkFragment, GarageFragment and
     * ManualSetupWorker, all read from bookmarkRepositoryProvider.
     */
    private ArticleViewerFragment injectArticleFragment(ArticleViewerFragment instance) {
      instance.manualStore = (ManualRepository) manualRepositoryProvider.get();
      instance.bookmarkStore = (DataStore) bookmarkRepositoryProvider.get();
      return instance;
    }

    private BookmarkFragment injectBookmarkListFragment(BookmarkFragment instance) {
      instance.mManualStore = (ManualRepository) manualRepositoryProvider.get();
      instance.mBookmarkStore = (DataStore) bookmarkRepositoryProvider.get();
      return instance;
    }

    private DownloadProgressDialogFragment injectSearchResultView(DownloadProgressDialogFragment instance) {
      DownloadManagerInjector.injectDownloadManager(instance, (DownloadManager) downloadManagerProvider.get());
      return instance;
    }

    /**
     * Receives the same preferences and feedback manager instances as the application object.
     */
    private BaseActivity injectMainActivity(BaseActivity instance) {
      ActivityInjector.injectTracker(instance, (AppPreferences) appPreferencesProvider.get());
      ActivityInjector.injectFeedbackTimer(instance, (FeedbackManager) feedbackManagerProvider.get());
      return instance;
    }

    /**
     * Injects five scoped values into the application and passes one freshly built settings reader
     * to its registry setup.
     */
    private DriversGuideApplication injectApplication(DriversGuideApplication instance) {
      ApplicationInjector.injectPreferencesManager(instance, (AppPreferences) appPreferencesProvider.get());
      ApplicationInjector.injectFeedbackTimer(instance, (FeedbackManager) feedbackManagerProvider.get());
      ApplicationInjector.injectCustomerStore(instance, (CustomerRepository) customerRepositoryProvider.get());
      ApplicationInjector.injectAccessTokenStore(instance, (TokenStore) tokenStoreProvider.get());
      ApplicationInjector.injectManualStore(instance, (ManualRepository) manualRepositoryProvider.get());
      // This settings reader is a separate module call from the one settingsReaderProvider gives
      // the network bindings.
      ApplicationInjector.initAppRegistry(instance, provideSettingsReader());
      return instance;
    }

    private SmartViewPictureFragment injectSmartViewList(SmartViewPictureFragment instance) {
      SmartViewFragmentInjector.injectManualStore(instance, (ManualRepository) manualRepositoryProvider.get());
      return instance;
    }

    /**
     * Preferences and feedback manager here are the same instances the application and
     * BaseActivity receive.
     */
    private FeedbackFragment injectSyncView(FeedbackFragment instance) {
      TrackAssignments.setPreferences(instance, (AppPreferences) appPreferencesProvider.get());
      TrackAssignments.setPrimaryTrack(instance, (FeedbackManager) feedbackManagerProvider.get());
      return instance;
    }

    /**
     * Sets eight values; seven come from scoped providers and one is computed anew per injection.
     */
    private GarageFragment injectGarageFragment(GarageFragment instance) {
      GarageSetters.setCustomerStore(instance, (ManualRepository) manualRepositoryProvider.get());
      GarageSetters.setManualStore(instance, (CustomerRepository) customerRepositoryProvider.get());
      GarageSetters.setVehicleStore(instance, (DataStore) bookmarkRepositoryProvider.get());
      GarageSetters.setMetadataDownloader(instance, (MetadataDownloader) metadataDownloaderProvider.get());
      GarageSetters.setDownloadManager(instance, (DownloadManager) downloadManagerProvider.get());
      GarageSetters.setAccountManager(instance, (AccountManager) accountManagerProvider.get());
      // Re-evaluated on every injection through provideIsTablet(), so each new garage fragment
      // sees the module's current result.
      GarageSetters.setDeleteEnabled(instance, provideIsTablet());
      GarageSetters.setDialogHandler(instance, (ConsentManager) consentManagerProvider.get());
      return instance;
    }

    /**
     * Like RequiredUpdateFragment, the listener comes straight from LongClickFactory with nothing
     * cached.
     */
    private VehicleListViewModel injectVehicleView(VehicleListViewModel instance) {
      LongClickListenerSetter.setLongClickListener(instance, LongClickFactory.provideLongClickListener(storageModule));
      return instance;
    }

    /**
     * All four values are scoped, so home shares them with the garage, splash and login paths.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      instance.mManualStore = (ManualRepository) manualRepositoryProvider.get();
      instance.mAccountManager = (AccountManager) accountManagerProvider.get();
      instance.privacyManager = (ConsentManager) consentManagerProvider.get();
      instance.vinSecurityManager = (VinManager) vinManagerProvider.get();
      return instance;
    }

    /**
     * NavigationFragment and ImprintFragment receive the same pair: shared preferences plus a
     * newly built settings reader.
     */
    private NavigationFragment injectImprintView(NavigationFragment instance) {
      SettingsFragmentInjector.injectPreferencesManager(instance, (AppPreferences) appPreferencesProvider.get());
      SettingsFragmentInjector.injectConfig(instance, provideSettingsReader());
      return instance;
    }

    private ImprintFragment injectImprintFragment(ImprintFragment instance) {
      ImprintInjector.injectPreferencesManager(instance, (AppPreferences) appPreferencesProvider.get());
      ImprintInjector.injectConfig(instance, provideSettingsReader());
      return instance;
    }

    /**
     * Only the shared manual repository is injected.
     */
    private PanoramaFragment injectSmartViewDetail(PanoramaFragment instance) {
      PanoramaFragmentInjector.injectManualStore(instance, (ManualRepository) manualRepositoryProvider.get());
      return instance;
    }

    /**
     * Account manager and preferences are shared; the long-click listener is a direct module call
     * per injection.
     */
    private LoginViewModel injectDetailFragment(LoginViewModel instance) {
      LoginViewModelSetters.setAccountManager(instance, (AccountManager) accountManagerProvider.get());
      LoginViewModelSetters.setTracker(instance, (AppPreferences) appPreferencesProvider.get());
      LoginViewModelSetters.setLongClickListener(instance, LongClickFactory.provideLongClickListener(storageModule));
      return instance;
    }

    /**
     * Sets five fields; the scheduler and idling resource counter are the same instances other
     * screens receive.
     */
    private ManualSetupFragment injectManualSetupFragment(ManualSetupFragment instance) {
      instance.accountManager = (AccountManager) accountManagerProvider.get();
      instance.downloadManager = (DownloadManager) downloadManagerProvider.get();
      instance.manualStore = (ManualRepository) manualRepositoryProvider.get();
      instance.idlingResourceCounter = (IdlingResourceCounter) imageLoaderProvider.get();
      instance.manualSetupWorkManager = (ManualSetupScheduler) manualSetupSchedulerProvider.get();
      return instance;
    }

    /**
     * Four store values come from scoped providers; the fifth is a new Authenticator built per
     * injection.
     */
    private ManualSetupWorker injectManualSetupWorker(ManualSetupWorker instance) {
      ManualSetupWorkerSetters.injectStore(instance, (DownloadManager) downloadManagerProvider.get());
      ManualSetupWorkerSetters.injectManualStore(instance, (ManualRepository) manualRepositoryProvider.get());
      ManualSetupWorkerSetters.injectSettings(instance, (DataStore) bookmarkRepositoryProvider.get());
      ManualSetupWorkerSetters.injectNetwork(instance, (PdfStore) pdfMetadataCacheProvider.get());
      ManualSetupWorkerSetters.injectOutputBus(instance, provideAuthenticator());
      return instance;
    }

    /**
     * Same four dependencies as DownloadFragment in a different order; the manual cache comes from
     * ItemFactory per injection and is not shared.
     */
    private NewOwnersManualFragment injectNewOwnersManualFragment(NewOwnersManualFragment instance) {
      NewOwnersManualBinder.setMetadataDownloader(instance, (MetadataDownloader) metadataDownloaderProvider.get());
      NewOwnersManualBinder.setManualStore(instance, (ManualRepository) manualRepositoryProvider.get());
      NewOwnersManualBinder.setAccountManager(instance, (AccountManager) accountManagerProvider.get());
      NewOwnersManualBinder.setManualCache(instance, ItemFactory.provideItem(storageModule));
      return instance;
    }

    private DownloadFragment injectOwnersManualView(DownloadFragment instance) {
      ManualDownloadBinder.setMetadataDownloader(instance, (MetadataDownloader) metadataDownloaderProvider.get());
      ManualDownloadBinder.setManualStore(instance, (ManualRepository) manualRepositoryProvider.get());
      ManualDownloadBinder.setManualCache(instance, ItemFactory.provideItem(storageModule));
      ManualDownloadBinder.setAccountManager(instance, (AccountManager) accountManagerProvider.get());
      return instance;
    }

    private OwnersManualSubentriesFragment injectOwnersManualTocFragment(OwnersManualSubentriesFragment instance) {
      instance.mManualStore = (ManualRepository) manualRepositoryProvider.get();
      // Calls OkHttpClientFactory on NetworkModule directly, the same module call
      // httpClientProvider wraps, so each injection gets its own result.
      instance.viewModel = OkHttpClientFactory.provideHttpClient(networkModule);
      return instance;
    }

    /**
     * Three scoped stores are bound, including the PDF metadata cache shared with
     * ManualSetupWorker and StatusViewModel.
     */
    private ManualPdfDownloader injectWorkerView(ManualPdfDownloader instance) {
      ConfigSetters.bindFirst(instance, (DownloadManager) downloadManagerProvider.get());
      ConfigSetters.bindSecond(instance, (ManualRepository) manualRepositoryProvider.get());
      ConfigSetters.bindThird(instance, (PdfStore) pdfMetadataCacheProvider.get());
      return instance;
    }

    private PdfListFragment injectPdfFragment(PdfListFragment instance) {
      instance.mManualStore = (ManualRepository) manualRepositoryProvider.get();
      return instance;
    }

    /**
     * Shares the scoped PDF metadata cache with the PDF downloader and the setup worker.
     */
    private StatusViewModel injectPdfActivity(StatusViewModel instance) {
      instance.manualStore = (ManualRepository) manualRepositoryProvider.get();
      instance.pdfStore = (PdfStore) pdfMetadataCacheProvider.get();
      return instance;
    }

    private PdfViewModel injectRatingView(PdfViewModel instance) {
      PdfViewModelInjector.injectDownloadManager(instance, (DownloadManager) downloadManagerProvider.get());
      PdfViewModelInjector.injectMetadataStore(instance, (ManualRepository) manualRepositoryProvider.get());
      return instance;
    }

    /**
     * Both values are scoped and shared with the splash and home screens.
     */
    private PolicyAcceptanceFragment injectPolicyFragment(PolicyAcceptanceFragment instance) {
      instance.consentManager = (ConsentManager) consentManagerProvider.get();
      instance.accountManager = (AccountManager) accountManagerProvider.get();
      return instance;
    }

    /**
     * Each inject override passes the target to its private counterpart and ignores the returned
     * reference, because the target is filled in place.
     */
    @Override
    public void inject(RequiredUpdateFragment fragment) {
      injectRequiredUpdateActivity(fragment);
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }

    @Override
    public void inject(AnimationDownloader animationDownloader) {
      injectDownloadService(animationDownloader);
    }

    @Override
    public void inject(StatusViewModel statusViewModel) {
      injectPdfActivity(statusViewModel);
    }

    @Override
    public void inject(DownloadFragment ownersManualPartV2Fragment) {
      injectOwnersManualView(ownersManualPartV2Fragment);
    }

    @Override
    public void inject(SmartviewFragment smartviewFragment) {
      injectSmartViewFragment(smartviewFragment);
    }

    @Override
    public void inject(AccountDeletionViewModel accountDeletionViewModel) {
      injectBookmarkView(accountDeletionViewModel);
    }

    @Override
    public void inject(ManualSetupFragment manualSetupFragment) {
      injectManualSetupFragment(manualSetupFragment);
    }

    @Override
    public void inject(NewOwnersManualFragment newOwnersManualPartV2Fragment) {
      injectNewOwnersManualFragment(newOwnersManualPartV2Fragment);
    }

    @Override
    public void inject(PdfViewModel pdfViewModel) {
      injectRatingView(pdfViewModel);
    }

    @Override
    public void inject(AboutHandbookFragment aboutHandbookFragment) {
      injectAboutFragment(aboutHandbookFragment);
    }

    /**
     * The worker gets its values at the moment of this call, including a newly built
     * Authenticator.
     */
    @Override
    public void inject(ManualSetupWorker manualSetupWorker) {
      injectManualSetupWorker(manualSetupWorker);
    }

    @Override
    public void inject(DebugViewHolder entryView) {
      injectUpdateView(entryView);
    }

    @Override
    public void inject(OwnersManualSubentriesFragment ownersManualTocFragment) {
      injectOwnersManualTocFragment(ownersManualTocFragment);
    }

    @Override
    public void inject(SubentriesFragment subEntryFragment) {
      injectSubEntryFragment(subEntryFragment);
    }

    @Override
    public void inject(ManualPdfDownloader workerView) {
      injectWorkerView(workerView);
    }

    @Override
    public void inject(FAQFragment faqFragment) {
    }

    @Override
    public void inject(ManualLinkOpener notesFragment) {
      injectNotesFragment(notesFragment);
    }

    @Override
    public void inject(ManualDownloadViewModel pdfViewModel) {
      injectManualDownloadViewModel(pdfViewModel);
    }

    @Override
    public void inject(VehicleSelectionViewModel vehicleSelectionViewModel) {
      injectVehicleSelectionViewModel(vehicleSelectionViewModel);
    }

    @Override
    public void inject(ProfileViewModel bookmarkFragment) {
      injectBookmarkFragment(bookmarkFragment);
    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    @Override
    public void inject(IllustrationFragment illustrationFragment) {
      injectIllustrationFragment(illustrationFragment);
    }

    @Override
    public void inject(LoginViewModel detailFragment) {
      injectDetailFragment(detailFragment);
    }

    @Override
    public void inject(ImprintFragment imprintFragment) {
      injectImprintFragment(imprintFragment);
    }

    /**
     * Application injection reads five scoped providers; the first get() on each creates that
     * instance for the whole component.
     */
    @Override
    public void inject(DriversGuideApplication driversGuideApplication) {
      injectApplication(driversGuideApplication);
    }

    @Override
    public void inject(PolicyAcceptanceFragment policyFragment) {
      injectPolicyFragment(policyFragment);
    }

    @Override
    public void inject(FeedbackFragment syncView) {
      injectSyncView(syncView);
    }

    @Override
    public void inject(BaseActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(PanoramaFragment panoramaFragment) {
      injectSmartViewDetail(panoramaFragment);
    }

    @Override
    public void inject(DownloadProgressDialogFragment downloadProgressDialogFragment) {
      injectSearchResultView(downloadProgressDialogFragment);
    }

    @Override
    public void inject(VehicleListViewModel vehicleListViewModel) {
      injectVehicleView(vehicleListViewModel);
    }

    @Override
    public void inject(BookmarkFragment bookmarkFragment) {
      injectBookmarkListFragment(bookmarkFragment);
    }

    @Override
    public void inject(FAQListFragment faqListFragment) {
    }

    @Override
    public void inject(ArticleViewerFragment articleViewerFragment) {
      injectArticleFragment(articleViewerFragment);
    }

    @Override
    public void inject(NavigationFragment imprintView) {
      injectImprintView(imprintView);
    }

    @Override
    public void inject(SmartViewPictureFragment smartViewPictureFragment) {
      injectSmartViewList(smartViewPictureFragment);
    }

    @Override
    public void inject(PdfListFragment pdfListFragment) {
      injectPdfFragment(pdfListFragment);
    }

    @Override
    public void inject(GarageFragment garageFragment) {
      injectGarageFragment(garageFragment);
    }

    /**
     * Runs the splash injection, which builds the login and register URLs anew on every call.
     */
    @Override
    public void inject(SplashFragment splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(AccountManagementFragment accountManagementFragment) {
    }
  }
}
