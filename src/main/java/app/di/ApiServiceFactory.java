/*
 * Supplies the Retrofit instance that NetworkModule.createGcdmRetrofit builds from an HTTP client,
 * an API string, an auth interceptor and a logging interceptor. The constructor only stores the
 * five inputs. Each get() then pulls one value from every dependency provider and hands them, in
 * that order, to the static provideApiService. The static create and provideApiService let
 * generated component code build the factory, or call the module method directly, without going
 * through an instance.
 */
package app.di;

import com.sysalio.driversguide.util.GcdmAuthInterceptor;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public final class ApiServiceFactory implements Provider<Retrofit> {
  /**
   * Module whose createGcdmRetrofit does the actual building; the same module instance may be
   * shared with other factories.
   */
  private final NetworkModule module;

  private final Provider<OkHttpClient> connectionProvider;

  private final Provider<String> apiProvider;

  private final Provider<GcdmAuthInterceptor> authInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public ApiServiceFactory(NetworkModule module, Provider<OkHttpClient> connectionProvider,
      Provider<String> apiProvider, Provider<GcdmAuthInterceptor> authInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.connectionProvider = connectionProvider;
    this.apiProvider = apiProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Dependencies are fetched when get() is called, not at construction, so building the factory
    // touches none of them and their failures surface here.
    return provideApiService(module, connectionProvider.get(), apiProvider.get(), authInterceptorProvider.get(), loggingInterceptorProvider.get());
  }

  public static ApiServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> connectionProvider, Provider<String> apiProvider,
      Provider<GcdmAuthInterceptor> authInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new ApiServiceFactory(module, connectionProvider, apiProvider, authInterceptorProvider, loggingInterceptorProvider);
  }

  public static Retrofit provideApiService(NetworkModule module, OkHttpClient connection,
      String api, GcdmAuthInterceptor authInterceptor, HttpLoggingInterceptor loggingInterceptor) {
    // A null from the module method is rejected with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(module.createGcdmRetrofit(connection, api, authInterceptor, loggingInterceptor));
  }
}
