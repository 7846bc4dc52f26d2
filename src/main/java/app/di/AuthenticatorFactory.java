/*
 * Supplies the OkHttp Authenticator from NetworkModule2.provideAuthenticator, fed with the
 * SettingsReader from its provider; HttpClientFactory takes an Authenticator of this kind for the
 * client.
 */
package app.di;

import app.session.SettingsReader;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Authenticator;

public final class AuthenticatorFactory implements Provider<Authenticator> {
  private final NetworkModule2 module;

  private final Provider<SettingsReader> authConfigProvider;

  public AuthenticatorFactory(NetworkModule2 module, Provider<SettingsReader> authConfigProvider) {
    this.module = module;
    this.authConfigProvider = authConfigProvider;
  }

  @Override
  public Authenticator get() {
    return provideAuthenticator(module, authConfigProvider.get());
  }

  public static AuthenticatorFactory create(NetworkModule2 module,
      Provider<SettingsReader> authConfigProvider) {
    return new AuthenticatorFactory(module, authConfigProvider);
  }

  public static Authenticator provideAuthenticator(NetworkModule2 module,
      SettingsReader authConfig) {
    // authConfig may be null in mock mode. The module then returns Authenticator.NONE, so this
    // null check does not trip in that case.
    return Preconditions.checkNotNullFromProvides(module.provideAuthenticator(authConfig));
  }
}
