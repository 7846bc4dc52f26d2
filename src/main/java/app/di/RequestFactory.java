/*
 * Supplies a Retrofit from NetworkModule.createPlainRetrofit, built from a String and an
 * OkHttpClient. get() reads both providers, the string first, and delegates to the static
 * provideRequest. Unlike ApiServiceFactory, this factory passes no auth or logging interceptor to
 * the module.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RequestFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  private final Provider<String> settingsProvider;

  private final Provider<OkHttpClient> connectionProvider;

  public RequestFactory(NetworkModule module, Provider<String> settingsProvider,
      Provider<OkHttpClient> connectionProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.connectionProvider = connectionProvider;
  }

  @Override
  public Retrofit get() {
    return provideRequest(module, settingsProvider.get(), connectionProvider.get());
  }

  public static RequestFactory create(NetworkModule module, Provider<String> settingsProvider,
      Provider<OkHttpClient> connectionProvider) {
    return new RequestFactory(module, settingsProvider, connectionProvider);
  }

  public static Retrofit provideRequest(NetworkModule module, String settings,
      OkHttpClient connection) {
    // A null Retrofit throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.createPlainRetrofit(settings, connection));
  }
}
