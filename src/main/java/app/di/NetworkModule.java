/*
 * Builds the HTTP stack and the account objects that depend on it. One OkHttpClient with 15-second
 * timeouts acts as the base; the Retrofit methods that add interceptors derive their own client
 * from it with newBuilder(). Every Retrofit here decodes bodies with Gson and adapts calls to
 * RxJava2 on the io scheduler. Service methods turn a Retrofit into an API implementation, and the
 * rest wire those services, key storage and settings into managers, repositories and schedulers.
 * The factories in this package call these methods and null-check each result.
 */
package app.di;

import account.AccountManager;
import account.ConsentManager;
import account.TokenStore;
import account.VehicleRepository;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import io.reactivex.schedulers.Schedulers;
import app.account.AccountRepository;
import app.animation.ManualSetupScheduler;
import app.core.CustomerRepository;
import app.core.PolicyStore;
import app.download.AuthApi;
import app.guide.Endpoint;
import app.guide.ServerConfig;
import app.portal.AuthInterceptor;
import app.portal.PortalConfig;
import app.session.SettingsReader;
import android.content.Context;
import com.sysalio.driversguide.util.GcdmAuthInterceptor;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import s2.AccountService;
import metadata.MetadataDownloader;
import service.MetadataService;
import service.PrivacyService;
import service.SchedulerFactory;
import s2.VinEncryptionService;

/**
 * Provides the networking, account and token storage dependencies.
 */
public final class NetworkModule {

    /**
     * Connect, read and write each time out after 15 seconds, and clients derived with
     * newBuilder() keep these values.
     */
    public OkHttpClient createOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build();
    }

    public retrofit2.Retrofit createRetrofit(String baseUrl,
                                             OkHttpClient okHttpClient,
                                             AuthInterceptor basicAuthInterceptor,
                                             HttpLoggingInterceptor loggingInterceptor) {

        // newBuilder() copies the given client's settings into a new client, so the added
        // interceptors do not change the client passed in. Application interceptors run in the
        // order added, so logging sees each request after basicAuthInterceptor has handled it.
        final OkHttpClient client = okHttpClient.newBuilder()
                .addInterceptor(basicAuthInterceptor)
                .addInterceptor(loggingInterceptor)
                .build();

        // createWithScheduler(Schedulers.io()) makes each returned observable subscribe on the io
        // scheduler, so the HTTP call does not run on the subscribing thread.
        return new retrofit2.Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    public AuthInterceptor createBasicAuthInterceptor(Context context, String gcdmBaseUrl, SettingsReader settingsReader) {
        // Combines three inputs: the GCDM base URL as given, an environment read from the context,
        // and a hub derived from settingsReader.
        return new AuthInterceptor(gcdmBaseUrl, SettingsReader.Companion.readBaseUrlEnvironment(context), PortalConfig.Companion.getHub(settingsReader));
    }

    public Retrofit createGcdmRetrofit(OkHttpClient okHttpClient,
                                       String gcdmBaseUrl,
                                       GcdmAuthInterceptor gcdmAuthInterceptor,
                                       HttpLoggingInterceptor loggingInterceptor) {

        // Same layering as createRetrofit, but requests pass through GcdmAuthInterceptor before
        // logging and go to gcdmBaseUrl.
        OkHttpClient client = okHttpClient.newBuilder()
                .addInterceptor(gcdmAuthInterceptor)
                .addInterceptor(loggingInterceptor)
                .build();

        return new Retrofit.Builder()
                .client(client)
                .baseUrl(gcdmBaseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public Endpoint createVinServiceValues(SettingsReader settingsReader) {
        // The Endpoint, whose base URL and API key createVinRetrofit uses, comes from
        // ServerConfig's singleton for the given settings.
        return ServerConfig.INSTANCE.getPersonalizationKey(settingsReader);
    }

    public Retrofit createVinRetrofit(OkHttpClient okHttpClient, HttpLoggingInterceptor loggingInterceptor,
                                      Endpoint vinServiceValues) {

        // The key is added as a network interceptor, which runs after the application-level
        // logging interceptor, so the logged request lacks the Api-Key header. The key is also
        // applied to each network attempt, such as a redirect.
        OkHttpClient client = okHttpClient.newBuilder()
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(new ApiKeyInterceptor(vinServiceValues))
                .build();

        // The base URL comes from the Endpoint, and responses go through GsonConverterFactory
        // rather than GsonConverterFactory.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(vinServiceValues.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public Retrofit createPlainRetrofit(String baseUrl,
                                        OkHttpClient okHttpClient) {

        // No interceptors are added: the given client is used as is, so neither the auth nor the
        // logging interceptors from the other builders apply.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    public AccountService createAccountService(Retrofit retrofit) {
        // retrofit.create returns a proxy implementing the interface; its base URL and
        // interceptors are those of the Retrofit passed in.
        return retrofit.create(AccountService.class);
    }

    public AuthApi createAuthService(Retrofit retrofit) {
        return retrofit.create(AuthApi.class);
    }

    public MetadataService createMetadataService(Retrofit retrofit) {
        return retrofit.create(MetadataService.class);
    }

    public PrivacyService createPrivacyService(Retrofit retrofit) {
        return retrofit.create(PrivacyService.class);
    }

    public VinEncryptionService createVinService(Retrofit retrofit) {
        return retrofit.create(VinEncryptionService.class);
    }

    public SchedulerFactory createSchedulerFactory() {
        return new SchedulerFactory();
    }

    public ConsentManager createPrivacyRepository(PrivacyService privacyService,
                                                  PolicyStore policyStore, Context context,
                                                  SettingsReader settingsReader) {
        // The API key is read from PortalConfig for the current settings and fixed into the
        // ConsentManager when it is created.
        String apiKey = PortalConfig.Companion.getApiKey(settingsReader);
        return new ConsentManager(privacyService, policyStore, context, apiKey);
    }

    public GcdmAuthInterceptor createGcdmAuthInterceptor(TokenStore accessTokenStore, AuthApi authService) {
        return new GcdmAuthInterceptor(accessTokenStore, authService);
    }

    public VehicleRepository createVursVehicleManager(TokenStore accessTokenStore, SettingsReader settingsReader) {
        return new VehicleRepository(accessTokenStore, settingsReader);
    }

    public AccountManager createVehicleRepository(TokenStore accessTokenStore, AccountService accountService, AuthApi authService,
                                                  CustomerRepository customerStore, AccountRepository accountStore, PolicyStore policyStore,
                                                  VehicleRepository vursVehicleManager, SettingsReader settingsReader) {
        return new AccountManager(accessTokenStore, accountService, authService, customerStore, accountStore, policyStore, vursVehicleManager, settingsReader);
    }

    public TokenStore createTokenStore(Context context, KeyPairGenerator keyPairGenerator, KeyStore keyStore) {
        // Arguments reach TokenStore in the order context, keyStore, keyPairGenerator, which
        // differs from this method's parameter order.
        return new TokenStore(context, keyStore, keyPairGenerator);
    }

    public MetadataDownloader createMetadataScheduler(SchedulerFactory schedulerFactory,
                                                     MetadataService metadataService,
                                                     boolean autoSync) {
        // autoSync is passed through unchanged; this module does not choose its value.
        return new MetadataDownloader(schedulerFactory, metadataService, autoSync);
    }

    public ManualSetupScheduler createLocalStore(Context context) {
        return new ManualSetupScheduler(context);
    }

}
