/*
 * Supplies ManualRepository instances by resolving a ManualsDatabaseHelper from its provider and
 * passing it to AppModule.provideManualStore, whose result is null-checked.
 */
package app.di;

import dagger.internal.Preconditions;
import app.account.ManualRepository;
import app.database.ManualsDatabaseHelper;
import javax.inject.Provider;

public final class ManualStoreFactory implements Provider<ManualRepository> {
    private final Provider<ManualsDatabaseHelper> databaseHelperProvider;
    private final AppModule module;

    public ManualStoreFactory(AppModule module, Provider<ManualsDatabaseHelper> provider) {
        this.module = module;
        this.databaseHelperProvider = provider;
    }

    public static ManualStoreFactory create(AppModule appModule, Provider<ManualsDatabaseHelper> provider) {
        return new ManualStoreFactory(appModule, provider);
    }

    public static ManualRepository provideManualStore(AppModule appModule, ManualsDatabaseHelper manualsDatabaseHelper) {
        // Turns a null module result into a NullPointerException, so injected code never sees
        // null.
        return (ManualRepository) Preconditions.checkNotNullFromProvides(appModule.provideManualStore(manualsDatabaseHelper));
    }

    @Override
    public ManualRepository get() {
        // Nothing is cached: each call resolves the helper again and builds another store.
        return provideManualStore(this.module, this.databaseHelperProvider.get());
    }
}
