/*
 * Supplies CustomerRepository instances by taking a ManualsDatabaseHelper and an AccountRepository
 * from their own providers and passing both to AppModule.provideAccountRepository. The static
 * method builds the value from arguments the caller already holds, while get() resolves the
 * dependencies when it is called.
 */
package app.di;

import dagger.internal.Preconditions;
import app.account.AccountRepository;
import app.core.CustomerRepository;
import app.database.ManualsDatabaseHelper;
import javax.inject.Provider;

public final class AccountRepositoryFactory implements Provider<CustomerRepository> {
    private final Provider<AccountRepository> accountStoreProvider;
    private final Provider<ManualsDatabaseHelper> databaseHelperProvider;
    private final AppModule module;

    public AccountRepositoryFactory(AppModule module, Provider<ManualsDatabaseHelper> databaseHelperProvider, Provider<AccountRepository> accountStoreProvider) {
        this.module = module;
        this.databaseHelperProvider = databaseHelperProvider;
        this.accountStoreProvider = accountStoreProvider;
    }

    public static AccountRepositoryFactory create(AppModule appModule, Provider<ManualsDatabaseHelper> databaseHelperProvider, Provider<AccountRepository> accountStoreProvider) {
        return new AccountRepositoryFactory(appModule, databaseHelperProvider, accountStoreProvider);
    }

    public static CustomerRepository provideAccountRepository(AppModule appModule, ManualsDatabaseHelper manualsDatabaseHelper, AccountRepository accountRepository) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // injected code never receives null from this binding.
        return (CustomerRepository) Preconditions.checkNotNullFromProvides(appModule.provideAccountRepository(manualsDatabaseHelper, accountRepository));
    }

    @Override
    public CustomerRepository get() {
        // Both providers are queried on every call and nothing is cached here, so each get()
        // builds a new repository from whatever those providers return.
        return provideAccountRepository(this.module, this.databaseHelperProvider.get(), this.accountStoreProvider.get());
    }
}
