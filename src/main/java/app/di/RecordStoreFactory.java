/*
 * Supplies DataStore instances from a ManualsDatabaseHelper taken from its provider, through
 * AppModule.provideRecordStore with a null check on the result.
 */
package app.di;

import dagger.internal.Preconditions;
import app.account.DataStore;
import app.database.ManualsDatabaseHelper;
import javax.inject.Provider;

public final class RecordStoreFactory implements Provider<DataStore> {
    private final Provider<ManualsDatabaseHelper> databaseHelperProvider;
    private final AppModule module;

    public RecordStoreFactory(AppModule module, Provider<ManualsDatabaseHelper> provider) {
        this.module = module;
        this.databaseHelperProvider = provider;
    }

    public static RecordStoreFactory create(AppModule appModule, Provider<ManualsDatabaseHelper> provider) {
        return new RecordStoreFactory(appModule, provider);
    }

    public static DataStore provideRecordStore(AppModule appModule, ManualsDatabaseHelper manualsDatabaseHelper) {
        // A null from the module is turned into a NullPointerException here.
        return (DataStore) Preconditions.checkNotNullFromProvides(appModule.provideRecordStore(manualsDatabaseHelper));
    }

    @Override
    public DataStore get() {
        // The helper and the store are produced afresh on each call, and the class keeps no
        // instance.
        return provideRecordStore(this.module, this.databaseHelperProvider.get());
    }
}
