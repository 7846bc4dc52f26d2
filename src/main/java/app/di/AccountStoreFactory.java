package app.di;

import Y3.b_2;
import app.account.AccountRepository;
import app.database.ManualsDatabaseHelper;
import z4.a_2;

/**
 * Creates AccountRepository instances through AppModule. Each get() fetches the helper from
 * databaseHelperProvider again and builds a new repository.
 */
public final class AccountStoreFactory implements a_2<AccountRepository> {
    private final a_2<ManualsDatabaseHelper> databaseHelperProvider;
    private final AppModule module;

    public AccountStoreFactory(AppModule module, a_2<ManualsDatabaseHelper> provider) {
        this.module = module;
        this.databaseHelperProvider = provider;
    }

    public static AccountStoreFactory create(AppModule appModule, a_2<ManualsDatabaseHelper> provider) {
        return new AccountStoreFactory(appModule, provider);
    }

    /**
     * The static form lets callers that already hold a helper skip the provider.
     */
    public static AccountRepository provideAccountStore(AppModule appModule, ManualsDatabaseHelper manualsDatabaseHelper) {
        return (AccountRepository) b_2.c(appModule.provideAccountStore(manualsDatabaseHelper));
    }

    @Override
    public AccountRepository get() {
        return provideAccountStore(this.module, this.databaseHelperProvider.get());
    }
}
