package app.di;

import Y3.b_2;
import app.account.AccountRepository;
import app.core.CustomerRepository;
import app.database.ManualsDatabaseHelper;
import z4.a_2;

/**
 * Builds a CustomerRepository from two providers. get() asks each provider once per call, so the
 * account store is shared only if accountStoreProvider hands back the same instance.
 */
public final class AccountRepositoryFactory implements a_2<CustomerRepository> {
    private final a_2<AccountRepository> accountStoreProvider;
    private final a_2<ManualsDatabaseHelper> databaseHelperProvider;
    private final AppModule module;

    /**
     * The helper provider comes before the account store provider, matching the argument order of
     * provideAccountRepository.
     */
    public AccountRepositoryFactory(AppModule module, a_2<ManualsDatabaseHelper> databaseHelperProvider, a_2<AccountRepository> accountStoreProvider) {
        this.module = module;
        this.databaseHelperProvider = databaseHelperProvider;
        this.accountStoreProvider = accountStoreProvider;
    }

    public static AccountRepositoryFactory create(AppModule appModule, a_2<ManualsDatabaseHelper> databaseHelperProvider, a_2<AccountRepository> accountStoreProvider) {
        return new AccountRepositoryFactory(appModule, databaseHelperProvider, accountStoreProvider);
    }

    public static CustomerRepository provideAccountRepository(AppModule appModule, ManualsDatabaseHelper manualsDatabaseHelper, AccountRepository accountRepository) {
        return (CustomerRepository) b_2.c(appModule.provideAccountRepository(manualsDatabaseHelper, accountRepository));
    }

    @Override
    public CustomerRepository get() {
        return provideAccountRepository(this.module, this.databaseHelperProvider.get(), this.accountStoreProvider.get());
    }
}
