/*
 * Supplies AccountRepository instances by taking a ManualsDatabaseHelper from its provider and
 * passing it to AppModule.provideAccountStore, with a null check on the result.
 */
package app.di;

import dagger.internal.Preconditions;
import app.account.AccountRepository;
import app.database.ManualsDatabaseHelper;
import javax.inject.Provider;

public final class AccountStoreFactory implements Provider<AccountRepository> {
    private final Provider<ManualsDatabaseHelper> databaseHelperProvider;
    private final AppModule module;

    public AccountStoreFactory(AppModule module, Provider<ManualsDatabaseHelper> provider) {
        this.module = module;
        this.databaseHelperProvider = provider;
    }

    public static AccountStoreFactory create(AppModule appModule, Provider<ManualsDatabaseHelper> provider) {
        return new AccountStoreFactory(appModule, provider);
    }

    public static AccountRepository provideAccountStore(AppModule appModule, ManualsDatabaseHelper manualsDatabaseHelper) {
        // A null from the module becomes a NullPointerException here instead of reaching injected
        // code.
        return (AccountRepository) Preconditions.checkNotNullFromProvides(appModule.provideAccountStore(manualsDatabaseHelper));
    }

    @Override
    public AccountRepository get() {
        // The helper provider is resolved on each call, and this class caches no instance.
        return provideAccountStore(this.module, this.databaseHelperProvider.get());
    }
}
