/*
 * Supplies a String from NetworkModule2.provideSettings, which returns ServerConfig's manual URL
 * for the SettingsReader taken from the provider on each get().
 */
package app.di;

import app.session.SettingsReader;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocaleFactory implements Provider<String> {
  private final NetworkModule2 module;

  private final Provider<SettingsReader> authConfigProvider;

  public LocaleFactory(NetworkModule2 module, Provider<SettingsReader> authConfigProvider) {
    this.module = module;
    this.authConfigProvider = authConfigProvider;
  }

  @Override
  public String get() {
    return provideLocale(module, authConfigProvider.get());
  }

  public static LocaleFactory create(NetworkModule2 module,
      Provider<SettingsReader> authConfigProvider) {
    return new LocaleFactory(module, authConfigProvider);
  }

  public static String provideLocale(NetworkModule2 module, SettingsReader authConfig) {
    // The config may be null in mock mode and is passed on as is. Only a null URL throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSettings(authConfig));
  }
}
