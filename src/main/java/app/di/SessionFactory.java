/*
 * Supplies a Retrofit from NetworkModule.createVinRetrofit, built from an OkHttpClient, an
 * HttpLoggingInterceptor and an Endpoint. get() reads the three providers in that order on each
 * call and passes their values to the static provideSession. The Endpoint has the type
 * StorageFactory produces, and the result has the Retrofit type that ProfileFactory takes.
 */
package app.di;

import app.guide.Endpoint;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public final class SessionFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<HttpLoggingInterceptor> loggerProvider;

  private final Provider<Endpoint> storageProvider;

  public SessionFactory(NetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<HttpLoggingInterceptor> loggerProvider, Provider<Endpoint> storageProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.loggerProvider = loggerProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public Retrofit get() {
    return provideSession(module, clientProvider.get(), loggerProvider.get(), storageProvider.get());
  }

  public static SessionFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<HttpLoggingInterceptor> loggerProvider, Provider<Endpoint> storageProvider) {
    return new SessionFactory(module, clientProvider, loggerProvider, storageProvider);
  }

  public static Retrofit provideSession(NetworkModule module, OkHttpClient client,
      HttpLoggingInterceptor logger, Endpoint storage) {
    // A null Retrofit from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.createVinRetrofit(client, logger, storage));
  }
}
