package app.di;

import account.AccountManager;
import account.ConsentManager;
import account.TokenStore;
import app.account.BookmarkRepository;
import app.account.ManualRepository;
import app.account.PdfMetadataCache;
import app.account.viewmodel.AccountDeletionViewModel;
import app.account.viewmodel.AccountManagerInjector;
import app.account.viewmodel.ProfileInjector;
import app.account.viewmodel.ProfileViewModel;
import app.analytics.AnalyticsInjector;
import app.analytics.AnalyticsTracker;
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
import app.feedback.SyncView;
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
import app.status.PdfListInjector;
import app.status.StatusViewModel;
import app.status.StatusViewModelInjector;
import app.vehicleselection.VehicleSelectionViewModel;
import app.vehicleselection.ViewModelInjector;
import app.network.Authenticator;
import app.image.ImageLoader;
import app.metadata.MetadataDownloader;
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
import di.internal.Preconditions;
import garage.GarageSetters;
import garage.LongClickListenerSetter;
import garage.VehicleListViewModel;
import imprint.EntryView;
import imprint.EntryViewBindings;
import javax.inject.Provider;
import locale.LocaleManager;
import search.SearchStoreBinder;
import ui.common.ButtonViewModel;
import ui.common.ButtonViewModelInjector;
import ui.common.PolicyAcceptanceInjector;
import ui.manual.ArticleViewerInjector;
import ui.settings.ImprintInjector;
import ui.settings.NavigationFragment;
import ui.settings.SettingsFragmentInjector;
import ui.subentry.SubentryBindings;
import vehicle.manual.ManualDownloadViewModel;
import vehicle.manual.ManualDownloadViewModelSetters;
import ui.bookmark.BookmarkFragmentInjector;
import ui.home.HomeFragmentInjector;
import ui.home.toc.OwnersManualSubentriesInjector;
import ui.imprint.about.AboutHandbookInjector;
import ui.manualsetup.ManualSetupFragmentInjector;
import ui.requiredupdate.RequiredUpdateInjector;
import ui.splash.SplashFragmentInjector;

/**
 * Holds the application's dependency graph. Call builder(), set an AppModule, then build(). Each
 * built component carries its own set of scoped instances.
 */
public abstract class DaggerAppComponent {

  /**
   * Creates a new builder for {@link AppComponent}.
   *
   * @return a new builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * A builder for {@link AppComponent}.
   */
  public static final class Builder {
    private AppModule applicationModule;

    private NetworkModule2 cacheModule;

    private NetworkModule networkModule;

    private KeyStoreModule dataModule;

    private ViewModule storageModule;

    private DownloadResourceModule serviceModule;

    /**
     * Private, so instances are only obtained through builder().
     */
    private Builder() {
    }

    /**
     * Returns a new {@link AppComponent}.
     *
     * @throws IllegalStateException if no {@link AppModule} was set.
     */
    public AppComponent build() {
      // AppModule is the only module a caller must supply. The builder has no setters for the
      // other modules, so they are always the default instances created below.
      Preconditions.checkBuilderRequirement(applicationModule, AppModule.class);
      if (cacheModule == null) {
        this.cacheModule = new NetworkModule2();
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
      // The module fields stay on the builder, so a second build() reuses the same module objects.
      // It still creates a new AppComponentImpl with its own DoubleCheck singletons.
      return new AppComponentImpl(applicationModule, cacheModule, networkModule, dataModule, storageModule, serviceModule);
    }

    /**
     * Sets the given module.
     */
    public Builder applicationModule(AppModule applicationModule) {
      // Calling this again replaces the earlier module; the last value set is the one build()
      // uses.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }

  /**
   * Every provider field is filled once in initialize() and never reassigned afterwards. The
   * providers are raw-typed, so each get() is cast where it is used. A binding of the wrong type
   * would show up as a ClassCastException at injection time, not at compile time.
   */
  private static final class AppComponentImpl implements AppComponent {
    private Provider contextProvider;

    private Provider appPreferencesProvider;

    private Provider databaseProvider;

    private Provider manualRepositoryProvider;

    private Provider feedbackManagerProvider;

    private Provider customerDaoProvider;

    private Provider customerRepositoryProvider;

    private Provider keyStoreProvider;

    private Provider keyAliasProvider;

    private Provider tokenStoreProvider;

    private Provider metadataCacheProvider;

    private Provider localeManagerProvider;

    private Provider apiConfigProvider;

    private Provider cacheProvider;

    private Provider authenticatorProvider;

    private Provider authenticatedClientProvider;

    private Provider retrofitProvider;

    private Provider metadataServiceProvider;

    private Provider metadataUrlProvider;

    private Provider metadataDownloaderProvider;

    private Provider imageLoaderProvider;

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
     * Only the modules that helper methods read after construction are kept as fields.
     * KeyStoreModule and DownloadResourceModule are used solely inside initialize().
     */
    private final AppModule applicationModule;

    private final NetworkModule2 cacheModule;

    private final ViewModule storageModule;

    private final NetworkModule networkModule;

    private AppComponentImpl(AppModule applicationModuleParam, NetworkModule2 cacheModuleParam, NetworkModule networkModuleParam,
        KeyStoreModule dataModuleParam, ViewModule storageModuleParam,
        DownloadResourceModule serviceModuleParam) {

      // These fields are set before initialize() runs. initialize() itself reads only its
      // parameters, but the provide* helpers below read these fields.
      this.applicationModule = applicationModuleParam;
      this.cacheModule = cacheModuleParam;
      this.storageModule = storageModuleParam;
      this.networkModule = networkModuleParam;
      initialize(applicationModuleParam, cacheModuleParam, networkModuleParam, dataModuleParam, storageModuleParam, serviceModuleParam);

    }

    /**
     * Each inject* helper sets members in the order written and returns the same instance. The
     * first get() on a scoped provider builds it along with its whole dependency chain. For
     * example, the first object that asks for AccountManager triggers creation of the token store,
     * the customer and account services, and the repositories behind them.
     */
    private ButtonViewModel injectSettingsActivity(ButtonViewModel instance) {
      ButtonViewModelInjector.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      ButtonViewModelInjector.injectConsentManager(instance, (ConsentManager) consentManagerProvider.get());
      return instance;
    }

    private RequiredUpdateFragment injectRequiredUpdateActivity(RequiredUpdateFragment instance) {
      RequiredUpdateInjector.injectLongclickListener(instance, ViewModule_ProvideLongClickListenerFactory.provideLongClickListener(storageModule));
      return instance;
    }

    private IllustrationFragment injectIllustrationFragment(IllustrationFragment instance) {
      IllustrationFragmentInjector.injectRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      return instance;
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchStoreBinder.injectRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      return instance;
    }

    private SmartviewFragment injectSmartViewFragment(SmartviewFragment instance) {
      SmartviewFragmentInjector.injectRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      SmartviewFragmentInjector.injectPreferenceManager(instance, (AppPreferences) appPreferencesProvider.get());
      return instance;
    }

    /**
     * The splash fragment touches most of the graph. Injecting it first constructs the metadata
     * downloader, account, customer and consent singletons in one pass.
     */
    private SplashFragment injectSplashActivity(SplashFragment instance) {
      SplashFragmentInjector.injectPreferenceManager(instance, (AppPreferences) appPreferencesProvider.get());
      SplashFragmentInjector.injectMetadataDownloader(instance, (MetadataDownloader) metadataDownloaderProvider.get());
      SplashFragmentInjector.injectRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      SplashFragmentInjector.injectImageLoader(instance, (ImageLoader) imageLoaderProvider.get());
      // provideItem is called on every injection; the component does not cache the result.
      SplashFragmentInjector.injectItem(instance, ViewModule_ProvideItemFactory.provideItem(storageModule));
      SplashFragmentInjector.injectAuthentificator(instance, (TokenStore) tokenStoreProvider.get());
      SplashFragmentInjector.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      SplashFragmentInjector.injectRepository2(instance, (CustomerRepository) customerRepositoryProvider.get());
      SplashFragmentInjector.injectConsentManager(instance, (ConsentManager) consentManagerProvider.get());
      // provideUserAgent() asks the module for a locale manager twice, once directly and once
      // through provideBaseUrl(). The Accept header on the next line does the same.
      SplashFragmentInjector.injectUserAgent(instance, provideUserAgent());
      SplashFragmentInjector.injectAccept(instance, provideAcceptHeader());
      return instance;
    }

    private SubentriesFragment injectSubEntryFragment(SubentriesFragment instance) {
      SubentryBindings.injectRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      SubentryBindings.injectManualDownloader(instance, (DownloadManager) downloadManagerProvider.get());
      return instance;
    }

    private VehicleSelectionViewModel injectVehicleSelectionViewModel(VehicleSelectionViewModel instance) {
      ViewModelInjector.injectManualRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      ViewModelInjector.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      return instance;
    }

    private ManualDownloadViewModel injectManualDownloadViewModel(ManualDownloadViewModel instance) {
      ManualDownloadViewModelSetters.injectManualSetupScheduler(instance, (ManualSetupScheduler) manualSetupSchedulerProvider.get());
      return instance;
    }

    /**
     * Not cached. Each call recomputes the base URL and locale from the modules at call time, so
     * the value is fixed when the object is injected.
     */
    private String provideUserAgent() {
      return NetworkModule2_ProvideUserAgentFactory.provideUserAgent(cacheModule, provideBaseUrl(), provideLocale());
    }

    private String provideBaseUrl() {
      return NetworkModule2_ProvideBaseUrlFactory.provideBaseUrl(cacheModule, provideLocale());
    }

    private String provideAcceptHeader() {
      return NetworkModule2_ProvideAcceptHeaderFactory.provideAcceptHeader(cacheModule, provideBaseUrl(), provideLocale());
    }

    /**
     * A direct module call, independent of authenticatorProvider. The authenticator built here is
     * obtained separately from the one inside the authenticated client.
     */
    private Authenticator provideAuthenticator() {
      return NetworkModule2_ProvideAuthenticatorFactory.provideAuthenticator(cacheModule, provideLocale());
    }

    /**
     * Evaluated once per injection. GarageFragment receives a plain boolean, and a later change
     * does not reach it.
     */
    private boolean provideIsTablet() {
      return cacheModule.provideIsTablet(provideLocale());
    }

    /**
     * Bypasses localeManagerProvider and calls the module directly with a context from AppModule.
     * Every call is a new module call, so callers do not share a LocaleManager through this
     * helper.
     */
    private LocaleManager provideLocale() {
      return cacheModule.provideLocaleManager(AppModule_ProvideContextFactory.provideContext(applicationModule));
    }

    // Builds the provider graph; scoped bindings are wrapped in DoubleCheck.
    private void initialize(AppModule applicationModuleParam, NetworkModule2 cacheModuleParam,
        NetworkModule networkModuleParam, KeyStoreModule dataModuleParam, ViewModule storageModuleParam,
        DownloadResourceModule serviceModuleParam) {
      // Order matters here. Each factory keeps the provider object it is handed at this moment, so
      // every field must be assigned before a later line passes it on. If the databaseProvider
      // line moved below manualRepositoryProvider, that factory would receive null instead of the
      // database provider.
      this.contextProvider = AppModule_ProvideContextFactory.create(applicationModuleParam);
      // DoubleCheck wraps a binding so its factory runs at most once per component. Every later
      // get() returns that first instance, even when threads race on the first call. Unwrapped
      // bindings, such as contextProvider, ask their module again on every get().
      this.appPreferencesProvider = DoubleCheck.provider(AppModule_ProvideAppPreferencesFactory.create(applicationModuleParam, contextProvider));
      this.databaseProvider = DoubleCheck.provider(AppModule_ProvideDatabaseFactory.create(applicationModuleParam, contextProvider));
      this.manualRepositoryProvider = DoubleCheck.provider(AppModule_ProvideManualRepositoryFactory.create(applicationModuleParam, databaseProvider));
      this.feedbackManagerProvider = DoubleCheck.provider(AppModule_ProvideFeedbackManagerFactory.create(applicationModuleParam, contextProvider, manualRepositoryProvider));
      this.customerDaoProvider = DoubleCheck.provider(AppModule_ProvideCustomerDaoFactory.create(applicationModuleParam, databaseProvider));
      this.customerRepositoryProvider = DoubleCheck.provider(AppModule_ProvideCustomerRepositoryFactory.create(applicationModuleParam, databaseProvider, customerDaoProvider));
      this.keyStoreProvider = DoubleCheck.provider(KeyStoreModule_ProvideKeyStoreFactory.create(dataModuleParam));
      this.keyAliasProvider = DoubleCheck.provider(KeyStoreModule_ProvideKeyAliasFactory.create(dataModuleParam));
      this.tokenStoreProvider = DoubleCheck.provider(NetworkModule_ProvideTokenStoreFactory.create(networkModuleParam, contextProvider, keyStoreProvider, keyAliasProvider));
      this.metadataCacheProvider = DoubleCheck.provider(NetworkModule_ProvideMetadataCacheFactory.create(networkModuleParam));
      // localeManagerProvider, apiConfigProvider, cacheProvider, authenticatorProvider and
      // metadataUrlProvider are not wrapped in DoubleCheck. Each consumer that reads them gets the
      // module's result at that moment rather than one shared value. The scoped clients built on
      // top of them keep whatever they received when they were first constructed.
      this.localeManagerProvider = NetworkModule2_ProvideLocaleManagerFactory.create(cacheModuleParam, contextProvider);
      this.apiConfigProvider = NetworkModule2_ProvideApiConfigFactory.create(cacheModuleParam, localeManagerProvider);
      this.cacheProvider = NetworkModule2_ProvideCacheFactory.create(cacheModuleParam);
      this.authenticatorProvider = NetworkModule2_ProvideAuthenticatorFactory.create(cacheModuleParam, localeManagerProvider);
      this.authenticatedClientProvider = DoubleCheck.provider(NetworkModule2_ProvideAuthenticatedClientFactory.create(cacheModuleParam, cacheProvider, authenticatorProvider));
      this.retrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, apiConfigProvider, authenticatedClientProvider));
      this.metadataServiceProvider = DoubleCheck.provider(NetworkModule_ProvideMetadataServiceFactory.create(networkModuleParam, retrofitProvider));
      this.metadataUrlProvider = NetworkModule2_ProvideMetadataUrlFactory.create(cacheModuleParam, localeManagerProvider);
      this.metadataDownloaderProvider = DoubleCheck.provider(NetworkModule_ProvideMetadataDownloaderFactory.create(networkModuleParam, metadataCacheProvider, metadataServiceProvider, metadataUrlProvider));
      this.imageLoaderProvider = DoubleCheck.provider(DownloadResourceModule_ProvideImageLoaderFactory.create(serviceModuleParam));
      // httpClientProvider is unscoped and feeds three scoped Retrofit providers below: account,
      // authenticated and portal. Each of them asks the module for its own client.
      this.httpClientProvider = NetworkModule_ProvideHttpClientFactory.create(networkModuleParam);
      this.baseUrlProvider = NetworkModule2_ProvideBaseUrlFactory.create(cacheModuleParam, localeManagerProvider);
      this.sessionInterceptorProvider = NetworkModule_ProvideSessionInterceptorFactory.create(networkModuleParam, contextProvider, apiConfigProvider, localeManagerProvider);
      this.accountRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideAccountRetrofitFactory.create(networkModuleParam, baseUrlProvider, httpClientProvider, sessionInterceptorProvider, cacheProvider));
      this.accountServiceProvider = DoubleCheck.provider(NetworkModule_ProvideAccountServiceFactory.create(networkModuleParam, accountRetrofitProvider));
      // The auth interceptor reads tokenStoreProvider and accountServiceProvider, so both must be
      // assigned above this line. accountServiceProvider in turn needs accountRetrofitProvider,
      // which must be assigned before it.
      this.authInterceptorProvider = NetworkModule_ProvideAuthInterceptorFactory.create(networkModuleParam, tokenStoreProvider, accountServiceProvider);
      this.authenticatedRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideAuthenticatedRetrofitFactory.create(networkModuleParam, httpClientProvider, baseUrlProvider, authInterceptorProvider, cacheProvider));
      this.customerServiceProvider = DoubleCheck.provider(NetworkModule_ProvideCustomerServiceFactory.create(networkModuleParam, authenticatedRetrofitProvider));
      this.accountPreferencesProvider = DoubleCheck.provider(AppModule_ProvideAccountPreferencesFactory.create(applicationModuleParam, contextProvider));
      this.jsonProvider = DoubleCheck.provider(AppModule_ProvideJsonFactory.create(applicationModuleParam));
      this.accountStorageProvider = DoubleCheck.provider(AppModule_ProvideAccountStorageFactory.create(applicationModuleParam, accountPreferencesProvider, jsonProvider));
      this.userServiceProvider = DoubleCheck.provider(NetworkModule_ProvideUserServiceFactory.create(networkModuleParam, tokenStoreProvider, localeManagerProvider));
      // accountManagerProvider depends on nine providers, all assigned above. Any new dependency
      // it takes must be initialized before this line.
      this.accountManagerProvider = DoubleCheck.provider(NetworkModule_ProvideAccountManagerFactory.create(networkModuleParam, tokenStoreProvider, customerServiceProvider, accountServiceProvider, customerRepositoryProvider, customerDaoProvider, accountStorageProvider, userServiceProvider, localeManagerProvider));
      this.consentServiceProvider = DoubleCheck.provider(NetworkModule_ProvideConsentServiceFactory.create(networkModuleParam, accountRetrofitProvider));
      this.consentManagerProvider = DoubleCheck.provider(NetworkModule_ProvideConsentManagerFactory.create(networkModuleParam, consentServiceProvider, accountStorageProvider, contextProvider, localeManagerProvider));
      this.downloadManagerProvider = DoubleCheck.provider(AppModule_ProvideDownloadManagerFactory.create(applicationModuleParam));
      this.manualSetupSchedulerProvider = DoubleCheck.provider(NetworkModule_ProvideManualSetupSchedulerFactory.create(networkModuleParam, contextProvider));
      this.vinStorageProvider = DoubleCheck.provider(AppModule_ProvideVinStorageFactory.create(applicationModuleParam, contextProvider));
      this.portalUrlProvider = DoubleCheck.provider(NetworkModule_ProvidePortalUrlFactory.create(networkModuleParam, localeManagerProvider));
      this.portalRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvidePortalRetrofitFactory.create(networkModuleParam, httpClientProvider, cacheProvider, portalUrlProvider));
      this.portalServiceProvider = DoubleCheck.provider(NetworkModule_ProvidePortalServiceFactory.create(networkModuleParam, portalRetrofitProvider));
      this.vinManagerProvider = DoubleCheck.provider(AppModule_ProvideVinManagerFactory.create(applicationModuleParam, vinStorageProvider, portalServiceProvider));
      this.bookmarkRepositoryProvider = DoubleCheck.provider(AppModule_ProvideBookmarkRepositoryFactory.create(applicationModuleParam, databaseProvider));
      // databaseProvider is shared by the manual, customer, bookmark and PDF-metadata bindings, so
      // all of them are handed the one scoped database this component holds.
      this.pdfMetadataCacheProvider = DoubleCheck.provider(AppModule_ProvidePdfMetadataCacheFactory.create(applicationModuleParam, databaseProvider));
    }

    private AboutHandbookFragment injectAboutFragment(AboutHandbookFragment instance) {
      AboutHandbookInjector.injectPreferenceManager(instance, (AppPreferences) appPreferencesProvider.get());
      return instance;
    }

    private EntryView injectUpdateView(EntryView instance) {
      EntryViewBindings.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      // The locale manager comes from provideLocale(), not from localeManagerProvider, so it is a
      // separate module call from the one seen by the network bindings.
      EntryViewBindings.injectLocaleManager(instance, provideLocale());
      return instance;
    }

    private AccountDeletionViewModel injectBookmarkView(AccountDeletionViewModel instance) {
      AccountManagerInjector.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      return instance;
    }

    private ProfileViewModel injectBookmarkFragment(ProfileViewModel instance) {
      ProfileInjector.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      ProfileInjector.injectCustomerRepository(instance, (CustomerRepository) customerRepositoryProvider.get());
      ProfileInjector.injectManualRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      return instance;
    }

    private ManualLinkOpener injectNotesFragment(ManualLinkOpener instance) {
      ManualLinkOpenerInjector.injectLinker(instance, (VinManager) vinManagerProvider.get());
      return instance;
    }

    private AnimationDownloader injectDownloadService(AnimationDownloader instance) {
      StoreSetters.injectManualDownloader(instance, (DownloadManager) downloadManagerProvider.get());
      StoreSetters.injectRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      return instance;
    }

    private ArticleViewerFragment injectArticleFragment(ArticleViewerFragment instance) {
      ArticleViewerInjector.injectRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      ArticleViewerInjector.injectBookmarkRepository(instance, (BookmarkRepository) bookmarkRepositoryProvider.get());
      return instance;
    }

    private BookmarkFragment injectBookmarkListFragment(BookmarkFragment instance) {
      BookmarkFragmentInjector.injectRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      BookmarkFragmentInjector.injectBookmarkRepository(instance, (BookmarkRepository) bookmarkRepositoryProvider.get());
      return instance;
    }

    private AnalyticsTracker injectFaqFragment(AnalyticsTracker instance) {
      AnalyticsInjector.injectRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      AnalyticsInjector.injectAccountRepository(instance, (CustomerRepository) customerRepositoryProvider.get());
      AnalyticsInjector.injectAuthenticationInterceptor(instance, (TokenStore) tokenStoreProvider.get());
      AnalyticsInjector.injectLocale(instance, provideLocale());
      return instance;
    }

    private DownloadProgressDialogFragment injectSearchResultView(DownloadProgressDialogFragment instance) {
      DownloadManagerInjector.injectDownloadManager(instance, (DownloadManager) downloadManagerProvider.get());
      return instance;
    }

    private BaseActivity injectMainActivity(BaseActivity instance) {
      ActivityInjector.injectPreferences(instance, (AppPreferences) appPreferencesProvider.get());
      ActivityInjector.injectFeedbackManager(instance, (FeedbackManager) feedbackManagerProvider.get());
      return instance;
    }

    /**
     * The application receives the same scoped FeedbackManager, CustomerRepository, TokenStore and
     * ManualRepository as the screens, provided all of them are injected by this one component.
     */
    private DriversGuideApplication injectApplication(DriversGuideApplication instance) {
      ApplicationInjector.injectMetrixManager(instance, (AppPreferences) appPreferencesProvider.get());
      ApplicationInjector.injectFeedbackManager(instance, (FeedbackManager) feedbackManagerProvider.get());
      ApplicationInjector.injectCustomerRepository(instance, (CustomerRepository) customerRepositoryProvider.get());
      ApplicationInjector.injectAuthenticationInterceptor(instance, (TokenStore) tokenStoreProvider.get());
      ApplicationInjector.injectManualRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      ApplicationInjector.injectLocaleManager(instance, provideLocale());
      return instance;
    }

    private SmartViewPictureFragment injectSmartViewList(SmartViewPictureFragment instance) {
      SmartViewFragmentInjector.injectRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      return instance;
    }

    private SyncView injectSyncView(SyncView instance) {
      TrackAssignments.injectPreferences(instance, (AppPreferences) appPreferencesProvider.get());
      TrackAssignments.injectFeedbackManager(instance, (FeedbackManager) feedbackManagerProvider.get());
      return instance;
    }

    private GarageFragment injectGarageFragment(GarageFragment instance) {
      GarageSetters.injectRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      GarageSetters.injectCustomerRepository(instance, (CustomerRepository) customerRepositoryProvider.get());
      GarageSetters.injectDatabase(instance, (BookmarkRepository) bookmarkRepositoryProvider.get());
      GarageSetters.injectMetadataDownloader(instance, (MetadataDownloader) metadataDownloaderProvider.get());
      GarageSetters.injectDownloadManager(instance, (DownloadManager) downloadManagerProvider.get());
      GarageSetters.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      // The tablet flag is computed from the locale at injection time and passed by value.
      GarageSetters.injectIsTablet(instance, provideIsTablet());
      GarageSetters.injectConsentManager(instance, (ConsentManager) consentManagerProvider.get());
      return instance;
    }

    private VehicleListViewModel injectVehicleView(VehicleListViewModel instance) {
      // The long-click listener comes straight from ViewModule on every injection; the component
      // does not keep it.
      LongClickListenerSetter.injectLongClickListener(instance, ViewModule_ProvideLongClickListenerFactory.provideLongClickListener(storageModule));
      return instance;
    }

    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragmentInjector.injectRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      HomeFragmentInjector.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      HomeFragmentInjector.injectConsentManager(instance, (ConsentManager) consentManagerProvider.get());
      HomeFragmentInjector.injectLinker(instance, (VinManager) vinManagerProvider.get());
      return instance;
    }

    private NavigationFragment injectImprintView(NavigationFragment instance) {
      SettingsFragmentInjector.injectPreferenceManager(instance, (AppPreferences) appPreferencesProvider.get());
      SettingsFragmentInjector.injectLocaleManager(instance, provideLocale());
      return instance;
    }

    private ImprintFragment injectImprintFragment(ImprintFragment instance) {
      ImprintInjector.injectPreferenceManager(instance, (AppPreferences) appPreferencesProvider.get());
      ImprintInjector.injectLocaleManager(instance, provideLocale());
      return instance;
    }

    private PanoramaFragment injectSmartViewDetail(PanoramaFragment instance) {
      PanoramaFragmentInjector.injectRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      return instance;
    }

    private LoginViewModel injectDetailFragment(LoginViewModel instance) {
      LoginViewModelSetters.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      LoginViewModelSetters.injectPreferences(instance, (AppPreferences) appPreferencesProvider.get());
      // Same uncached ViewModule call as the other long-click injections, so each injected object
      // gets the module's result separately.
      LoginViewModelSetters.injectLongClickListener(instance, ViewModule_ProvideLongClickListenerFactory.provideLongClickListener(storageModule));
      return instance;
    }

    private ManualSetupFragment injectManualSetupFragment(ManualSetupFragment instance) {
      ManualSetupFragmentInjector.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      ManualSetupFragmentInjector.injectDownloadManager(instance, (DownloadManager) downloadManagerProvider.get());
      ManualSetupFragmentInjector.injectRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      ManualSetupFragmentInjector.injectImageLoader(instance, (ImageLoader) imageLoaderProvider.get());
      ManualSetupFragmentInjector.injectWorkScheduler(instance, (ManualSetupScheduler) manualSetupSchedulerProvider.get());
      return instance;
    }

    private ManualSetupWorker injectManualSetupWorker(ManualSetupWorker instance) {
      ManualSetupWorkerSetters.injectDownloadManager(instance, (DownloadManager) downloadManagerProvider.get());
      ManualSetupWorkerSetters.injectManualRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      ManualSetupWorkerSetters.injectBookmarkRepository(instance, (BookmarkRepository) bookmarkRepositoryProvider.get());
      ManualSetupWorkerSetters.injectPdfMetadataCache(instance, (PdfMetadataCache) pdfMetadataCacheProvider.get());
      // The worker's authenticator comes from provideAuthenticator(), not from
      // authenticatorProvider, so it is obtained apart from the one wired into the authenticated
      // HTTP client.
      ManualSetupWorkerSetters.injectAuthenticator(instance, provideAuthenticator());
      return instance;
    }

    private NewOwnersManualFragment injectNewOwnersManualFragment(NewOwnersManualFragment instance) {
      NewOwnersManualBinder.injectMetadataDownloader(instance, (MetadataDownloader) metadataDownloaderProvider.get());
      NewOwnersManualBinder.injectManualRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      NewOwnersManualBinder.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      NewOwnersManualBinder.injectItem(instance, ViewModule_ProvideItemFactory.provideItem(storageModule));
      return instance;
    }

    private DownloadFragment injectOwnersManualView(DownloadFragment instance) {
      ManualDownloadBinder.injectMetadataDownloader(instance, (MetadataDownloader) metadataDownloaderProvider.get());
      ManualDownloadBinder.injectRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      ManualDownloadBinder.injectItem(instance, ViewModule_ProvideItemFactory.provideItem(storageModule));
      ManualDownloadBinder.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      return instance;
    }

    private OwnersManualSubentriesFragment injectOwnersManualTocFragment(OwnersManualSubentriesFragment instance) {
      OwnersManualSubentriesInjector.injectRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      // The HTTP client is taken straight from the module rather than through httpClientProvider.
      // Both routes are unscoped, so this fragment's client is obtained independently of the ones
      // given to the Retrofit providers.
      OwnersManualSubentriesInjector.injectHttpClient(instance, NetworkModule_ProvideHttpClientFactory.provideHttpClient(networkModule));
      return instance;
    }

    private ManualPdfDownloader injectWorkerView(ManualPdfDownloader instance) {
      ConfigSetters.injectDownloadManager(instance, (DownloadManager) downloadManagerProvider.get());
      ConfigSetters.injectRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      // The worker shares the scoped PdfMetadataCache with StatusViewModel and ManualSetupWorker,
      // so entries it records are visible to them within one component.
      ConfigSetters.injectPdfMetadataCache(instance, (PdfMetadataCache) pdfMetadataCacheProvider.get());
      return instance;
    }

    private PdfListFragment injectPdfFragment(PdfListFragment instance) {
      PdfListInjector.injectRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      return instance;
    }

    private StatusViewModel injectPdfActivity(StatusViewModel instance) {
      StatusViewModelInjector.injectManualRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      StatusViewModelInjector.injectPdfMetadataCache(instance, (PdfMetadataCache) pdfMetadataCacheProvider.get());
      return instance;
    }

    private PdfViewModel injectRatingView(PdfViewModel instance) {
      PdfViewModelInjector.injectDownloadManager(instance, (DownloadManager) downloadManagerProvider.get());
      PdfViewModelInjector.injectRepository(instance, (ManualRepository) manualRepositoryProvider.get());
      return instance;
    }

    private PolicyAcceptanceFragment injectPolicyFragment(PolicyAcceptanceFragment instance) {
      PolicyAcceptanceInjector.injectConsentManager(instance, (ConsentManager) consentManagerProvider.get());
      PolicyAcceptanceInjector.injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
      return instance;
    }

    /**
     * Each public inject() overload delegates to a private helper. Java picks the overload by the
     * argument's static type, so an object passed under a declared supertype gets only that
     * supertype's members.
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

    @Override
    public void inject(ManualSetupWorker manualSetupWorker) {
      injectManualSetupWorker(manualSetupWorker);
    }

    @Override
    public void inject(EntryView entryView) {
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

    /**
     * No members are injected for this type; the call leaves the fragment unchanged.
     */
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

    @Override
    public void inject(DriversGuideApplication driversGuideApplication) {
      injectApplication(driversGuideApplication);
    }

    @Override
    public void inject(PolicyAcceptanceFragment policyFragment) {
      injectPolicyFragment(policyFragment);
    }

    @Override
    public void inject(SyncView syncView) {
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
    public void inject(AnalyticsTracker analyticsTracker) {
      injectFaqFragment(analyticsTracker);
    }

    /**
     * No members are injected for this type; the call leaves the fragment unchanged.
     */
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

    @Override
    public void inject(ButtonViewModel settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(SplashFragment splashActivity) {
      injectSplashActivity(splashActivity);
    }

    /**
     * No members are injected for this type; the call leaves the fragment unchanged.
     */
    @Override
    public void inject(AccountManagementFragment accountManagementFragment) {
    }
  }
}
