/*
 * Supplies a String from NetworkModule2.provideSessionId, which delegates to SessionIds with the
 * SettingsReader from its provider; get() fetches the config on each call.
 */
package app.di;

import app.session.SettingsReader;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceIdFactory implements Provider<String> {
  private final NetworkModule2 module;

  private final Provider<SettingsReader> authConfigProvider;

  public DeviceIdFactory(NetworkModule2 module, Provider<SettingsReader> authConfigProvider) {
    this.module = module;
    this.authConfigProvider = authConfigProvider;
  }

  @Override
  public String get() {
    return provideDeviceId(module, authConfigProvider.get());
  }

  public static DeviceIdFactory create(NetworkModule2 module,
      Provider<SettingsReader> authConfigProvider) {
    return new DeviceIdFactory(module, authConfigProvider);
  }

  public static String provideDeviceId(NetworkModule2 module, SettingsReader authConfig) {
    // The config may be null in mock mode and is passed on as is. Only the returned string is
    // checked, so a null from SessionIds throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSessionId(authConfig));
  }
}
