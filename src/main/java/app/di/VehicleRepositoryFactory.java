/*
 * Supplies an AccountManager built from eight dependencies. get() resolves a TokenStore,
 * AccountService, AuthApi, CustomerRepository, AccountRepository, PolicyStore, VehicleRepository
 * and SettingsReader from their providers and passes them, with the held NetworkModule, to the
 * static createVehicleRepository. That method calls NetworkModule.createVehicleRepository, which
 * constructs a new AccountManager with the same arguments in the same order, and throws
 * NullPointerException if the module returns null. NetworkModule builds the VehicleRepository
 * dependency from a TokenStore and SettingsReader as well.
 */
package app.di;

import account.AccountManager;
import account.TokenStore;
import app.account.AccountRepository;
import app.core.CustomerRepository;
import app.core.PolicyStore;
import app.download.AuthApi;
import app.session.SettingsReader;
import dagger.internal.Preconditions;
import account.VehicleRepository;
import s2.AccountService;
import javax.inject.Provider;

public final class VehicleRepositoryFactory implements Provider {
  private final NetworkModule module;

  /**
   * AccountManager receives a token store directly and again inside VehicleRepository, which
   * NetworkModule also builds from a TokenStore. Whether these are the same object depends on how
   * the TokenStore binding is scoped.
   */
  private final Provider<TokenStore> accessTokenStoreProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<AuthApi> authServiceProvider;

  private final Provider<CustomerRepository> customerStoreProvider;

  private final Provider<AccountRepository> accountStoreProvider;

  private final Provider<PolicyStore> policyStoreProvider;

  /**
   * get() evaluates its providers left to right, so this one runs after the token store, services
   * and stores and before the settings reader.
   */
  private final Provider<VehicleRepository> vursVehicleManagerProvider;

  private final Provider<SettingsReader> settingsReaderProvider;

  public VehicleRepositoryFactory(NetworkModule module,
      Provider<TokenStore> accessTokenStoreProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<AuthApi> authServiceProvider,
      Provider<CustomerRepository> customerStoreProvider,
      Provider<AccountRepository> accountStoreProvider,
      Provider<PolicyStore> policyStoreProvider,
      Provider<VehicleRepository> vursVehicleManagerProvider,
      Provider<SettingsReader> settingsReaderProvider) {
    this.module = module;
    this.accessTokenStoreProvider = accessTokenStoreProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.customerStoreProvider = customerStoreProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.policyStoreProvider = policyStoreProvider;
    this.vursVehicleManagerProvider = vursVehicleManagerProvider;
    this.settingsReaderProvider = settingsReaderProvider;
  }

  public static VehicleRepositoryFactory create(NetworkModule module,
      Provider<TokenStore> accessTokenStoreProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<AuthApi> authServiceProvider,
      Provider<CustomerRepository> customerStoreProvider,
      Provider<AccountRepository> accountStoreProvider,
      Provider<PolicyStore> policyStoreProvider,
      Provider<VehicleRepository> vursVehicleManagerProvider,
      Provider<SettingsReader> settingsReaderProvider) {
    return new VehicleRepositoryFactory(module, accessTokenStoreProvider, accountServiceProvider, authServiceProvider, customerStoreProvider, accountStoreProvider, policyStoreProvider, vursVehicleManagerProvider, settingsReaderProvider);
  }

  public static AccountManager createVehicleRepository(NetworkModule instance,
      TokenStore accessTokenStore, AccountService accountService, AuthApi authService,
      CustomerRepository customerStore, AccountRepository accountStore, PolicyStore policyStore,
      VehicleRepository vursVehicleManager, SettingsReader settingsReader) {
    return Preconditions.checkNotNullFromProvides(instance.createVehicleRepository(accessTokenStore, accountService, authService, customerStore, accountStore, policyStore, vursVehicleManager, settingsReader));
  }

  @Override
  public AccountManager get() {
    // If any provider throws, get() stops before the module is called, so no AccountManager is
    // built.
    return createVehicleRepository(module, accessTokenStoreProvider.get(), accountServiceProvider.get(), authServiceProvider.get(), customerStoreProvider.get(), accountStoreProvider.get(), policyStoreProvider.get(), vursVehicleManagerProvider.get(), settingsReaderProvider.get());
  }
}
