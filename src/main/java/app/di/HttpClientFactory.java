/*
 * Supplies the OkHttpClient that NetworkModule2.createHttpClient assembles from a logging
 * interceptor and an Authenticator. get() pulls one value from each provider, in that order, and
 * passes them to the static provideHttpClient. Both values must be non-null, because
 * createHttpClient checks them even in mock mode, where it then leaves them out of the client.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientFactory implements Provider<OkHttpClient> {
  private final NetworkModule2 module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Authenticator> authenticatorProvider;

  public HttpClientFactory(NetworkModule2 module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Authenticator> authenticatorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(module, loggingInterceptorProvider.get(), authenticatorProvider.get());
  }

  public static HttpClientFactory create(NetworkModule2 module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Authenticator> authenticatorProvider) {
    return new HttpClientFactory(module, loggingInterceptorProvider, authenticatorProvider);
  }

  public static OkHttpClient provideHttpClient(NetworkModule2 module,
      HttpLoggingInterceptor loggingInterceptor, Authenticator authenticator) {
    // A null client from the module throws NullPointerException; the shown module code builds a
    // client in both of its branches.
    return Preconditions.checkNotNullFromProvides(module.createHttpClient(loggingInterceptor, authenticator));
  }
}
