/*
 * Supplies the SettingsReader built by NetworkModule2.createAuthConfig from an Android Context;
 * get() fetches the context and delegates to the static provideAuthConfig.
 */
package app.di;

import android.content.Context;
import app.session.SettingsReader;
import javax.inject.Provider;

public final class AuthConfigFactory implements Provider<SettingsReader> {
  private final NetworkModule2 module;

  private final Provider<Context> contextProvider;

  public AuthConfigFactory(NetworkModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsReader get() {
    return provideAuthConfig(module, contextProvider.get());
  }

  public static AuthConfigFactory create(NetworkModule2 module,
      Provider<Context> contextProvider) {
    return new AuthConfigFactory(module, contextProvider);
  }

  public static SettingsReader provideAuthConfig(NetworkModule2 module, Context context) {
    // There is no null check here, unlike most factories in this package: in mock mode
    // createAuthConfig returns null, and that null is what consumers of this provider receive.
    return module.createAuthConfig(context);
  }
}
