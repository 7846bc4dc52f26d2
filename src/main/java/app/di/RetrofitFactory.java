/*
 * Supplies a Retrofit built from four inputs. get() resolves the base URL, the base OkHttpClient,
 * an AuthInterceptor and a logging interceptor from their providers and passes them, with the held
 * NetworkModule, to the static createRetrofit. That method delegates to
 * NetworkModule.createRetrofit, which layers both interceptors onto a copy of the client, and
 * throws NullPointerException if the module returns null.
 */
package app.di;

import app.portal.AuthInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class RetrofitFactory implements Provider {
  private final NetworkModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * This interceptor is added before the logging interceptor, so logging sees requests as this
   * interceptor leaves them.
   */
  private final Provider<AuthInterceptor> basicAuthInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public RetrofitFactory(NetworkModule module, Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AuthInterceptor> basicAuthInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.basicAuthInterceptorProvider = basicAuthInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  public static RetrofitFactory create(NetworkModule module,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<AuthInterceptor> basicAuthInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new RetrofitFactory(module, baseUrlProvider, okHttpClientProvider, basicAuthInterceptorProvider, loggingInterceptorProvider);
  }

  public static Retrofit createRetrofit(NetworkModule instance, String baseUrl,
      OkHttpClient okHttpClient, AuthInterceptor basicAuthInterceptor,
      HttpLoggingInterceptor loggingInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.createRetrofit(baseUrl, okHttpClient, basicAuthInterceptor, loggingInterceptor));
  }

  @Override
  public Retrofit get() {
    // Each call builds a new client and Retrofit through the module, and nothing here caches them.
    return createRetrofit(module, baseUrlProvider.get(), okHttpClientProvider.get(), basicAuthInterceptorProvider.get(), loggingInterceptorProvider.get());
  }
}
