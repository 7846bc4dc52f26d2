/*
 * Supplies an AccountService. get() fetches a Retrofit from the injected provider and passes it,
 * with the held NetworkModule, to the static createAccountService. That method asks the module for
 * the service and throws NullPointerException if the module returns null.
 */
package app.di;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import s2.AccountService;
import javax.inject.Provider;

public final class AccountServiceFactory implements Provider {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AccountServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static AccountServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AccountServiceFactory(module, retrofitProvider);
  }

  public static AccountService createAccountService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.createAccountService(retrofit));
  }

  @Override
  public AccountService get() {
    // Nothing is cached here, so each get() fetches a Retrofit again and asks the module for a new
    // service.
    return createAccountService(module, retrofitProvider.get());
  }
}
