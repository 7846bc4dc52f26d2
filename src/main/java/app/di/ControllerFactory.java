/*
 * Supplies a VehicleRepository built by NetworkModule.createVursVehicleManager from a TokenStore
 * and a SettingsReader. Each get() reads both providers and hands the values to the static
 * provideController. The SettingsReader is passed through without a check, so a null config (mock
 * mode) reaches the module as null.
 */
package app.di;

import account.TokenStore;
import account.VehicleRepository;
import app.session.SettingsReader;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ControllerFactory implements Provider<VehicleRepository> {
  private final NetworkModule module;

  private final Provider<TokenStore> accessTokenStoreProvider;

  private final Provider<SettingsReader> authConfigProvider;

  public ControllerFactory(NetworkModule module, Provider<TokenStore> accessTokenStoreProvider,
      Provider<SettingsReader> authConfigProvider) {
    this.module = module;
    this.accessTokenStoreProvider = accessTokenStoreProvider;
    this.authConfigProvider = authConfigProvider;
  }

  @Override
  public VehicleRepository get() {
    return provideController(module, accessTokenStoreProvider.get(), authConfigProvider.get());
  }

  public static ControllerFactory create(NetworkModule module,
      Provider<TokenStore> accessTokenStoreProvider, Provider<SettingsReader> authConfigProvider) {
    return new ControllerFactory(module, accessTokenStoreProvider, authConfigProvider);
  }

  public static VehicleRepository provideController(NetworkModule module,
      TokenStore accessTokenStore, SettingsReader authConfig) {
    // Only the result is checked: a null repository throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createVursVehicleManager(accessTokenStore, authConfig));
  }
}
