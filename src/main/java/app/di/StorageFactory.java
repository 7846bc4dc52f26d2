/*
 * Supplies an Endpoint that NetworkModule.createVinServiceValues derives from a SettingsReader.
 * get() reads the config provider on each call and delegates to the static provideStorage.
 */
package app.di;

import app.guide.Endpoint;
import app.session.SettingsReader;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageFactory implements Provider<Endpoint> {
  private final NetworkModule module;

  private final Provider<SettingsReader> authConfigProvider;

  public StorageFactory(NetworkModule module, Provider<SettingsReader> authConfigProvider) {
    this.module = module;
    this.authConfigProvider = authConfigProvider;
  }

  @Override
  public Endpoint get() {
    return provideStorage(module, authConfigProvider.get());
  }

  public static StorageFactory create(NetworkModule module,
      Provider<SettingsReader> authConfigProvider) {
    return new StorageFactory(module, authConfigProvider);
  }

  public static Endpoint provideStorage(NetworkModule module, SettingsReader authConfig) {
    // The config is passed through unchecked, so it arrives as null in mock mode. Only the
    // returned Endpoint is null-checked.
    return Preconditions.checkNotNullFromProvides(module.createVinServiceValues(authConfig));
  }
}
