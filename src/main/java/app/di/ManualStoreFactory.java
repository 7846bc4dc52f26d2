package app.di;

import Y3.b_2;
import app.account.ManualRepository;
import app.database.ManualsDatabaseHelper;
import z4.a_2;

/**
 * Creates ManualRepository instances through AppModule. Each get() fetches the helper from
 * databaseHelperProvider again and builds a new repository.
 */
public final class ManualStoreFactory implements a_2<ManualRepository> {
    private final a_2<ManualsDatabaseHelper> databaseHelperProvider;
    private final AppModule module;

    public ManualStoreFactory(AppModule module, a_2<ManualsDatabaseHelper> provider) {
        this.module = module;
        this.databaseHelperProvider = provider;
    }

    public static ManualStoreFactory create(AppModule appModule, a_2<ManualsDatabaseHelper> provider) {
        return new ManualStoreFactory(appModule, provider);
    }

    public static ManualRepository provideManualStore(AppModule appModule, ManualsDatabaseHelper manualsDatabaseHelper) {
        return (ManualRepository) b_2.c(appModule.provideManualStore(manualsDatabaseHelper));
    }

    @Override
    public ManualRepository get() {
        return provideManualStore(this.module, this.databaseHelperProvider.get());
    }
}
