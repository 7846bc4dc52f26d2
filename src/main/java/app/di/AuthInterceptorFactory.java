/*
 * Supplies the GcdmAuthInterceptor that NetworkModule builds from a token store and an AuthApi.
 * get() reads both dependency providers on each call and passes them to the static
 * provideAuthInterceptor, which generated component code can also call directly. An interceptor of
 * this type is one of the inputs ApiServiceFactory needs to build its Retrofit.
 */
package app.di;

import account.TokenStore;
import app.download.AuthApi;
import com.sysalio.driversguide.util.GcdmAuthInterceptor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthInterceptorFactory implements Provider<GcdmAuthInterceptor> {
  private final NetworkModule module;

  private final Provider<TokenStore> accessTokenStoreProvider;

  private final Provider<AuthApi> authServiceProvider;

  public AuthInterceptorFactory(NetworkModule module, Provider<TokenStore> accessTokenStoreProvider,
      Provider<AuthApi> authServiceProvider) {
    this.module = module;
    this.accessTokenStoreProvider = accessTokenStoreProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public GcdmAuthInterceptor get() {
    return provideAuthInterceptor(module, accessTokenStoreProvider.get(), authServiceProvider.get());
  }

  public static AuthInterceptorFactory create(NetworkModule module,
      Provider<TokenStore> accessTokenStoreProvider, Provider<AuthApi> authServiceProvider) {
    return new AuthInterceptorFactory(module, accessTokenStoreProvider, authServiceProvider);
  }

  public static GcdmAuthInterceptor provideAuthInterceptor(NetworkModule module,
      TokenStore accessTokenStore, AuthApi authService) {
    // A null interceptor from the module throws NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(module.createGcdmAuthInterceptor(accessTokenStore, authService));
  }
}
