/*
 * Supplies a Boolean from NetworkModule2.isAuthEnabled: the config's isBrandCheckEnabled value, or
 * true when the SettingsReader is null.
 */
package app.di;

import app.session.SettingsReader;
import javax.inject.Provider;

public final class FeatureFlagFactory implements Provider<Boolean> {
  private final NetworkModule2 module;

  private final Provider<SettingsReader> authConfigProvider;

  public FeatureFlagFactory(NetworkModule2 module, Provider<SettingsReader> authConfigProvider) {
    this.module = module;
    this.authConfigProvider = authConfigProvider;
  }

  @Override
  public Boolean get() {
    // The primitive from provideFeatureFlag is boxed here, and a boolean cannot be null, so no
    // null check is needed.
    return provideFeatureFlag(module, authConfigProvider.get());
  }

  public static FeatureFlagFactory create(NetworkModule2 module,
      Provider<SettingsReader> authConfigProvider) {
    return new FeatureFlagFactory(module, authConfigProvider);
  }

  public static boolean provideFeatureFlag(NetworkModule2 module, SettingsReader authConfig) {
    // Example: in mock mode createAuthConfig gives null, so this returns true.
    return module.isAuthEnabled(authConfig);
  }
}
