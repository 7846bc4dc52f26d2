package app.di;

import Y3.b_2;
import app.account.BookmarkRepository;
import app.database.ManualsDatabaseHelper;
import z4.a_2;

/**
 * Creates BookmarkRepository instances through AppModule. Each get() fetches the helper from
 * databaseHelperProvider again and builds a new repository.
 */
public final class RecordStoreFactory implements a_2<BookmarkRepository> {
    private final a_2<ManualsDatabaseHelper> databaseHelperProvider;
    private final AppModule module;

    public RecordStoreFactory(AppModule module, a_2<ManualsDatabaseHelper> provider) {
        this.module = module;
        this.databaseHelperProvider = provider;
    }

    public static RecordStoreFactory create(AppModule appModule, a_2<ManualsDatabaseHelper> provider) {
        return new RecordStoreFactory(appModule, provider);
    }

    /**
     * The static form lets callers that already hold a helper skip the provider.
     */
    public static BookmarkRepository provideRecordStore(AppModule appModule, ManualsDatabaseHelper manualsDatabaseHelper) {
        return (BookmarkRepository) b_2.c(appModule.provideRecordStore(manualsDatabaseHelper));
    }

    @Override
    public BookmarkRepository get() {
        return provideRecordStore(this.module, this.databaseHelperProvider.get());
    }
}
