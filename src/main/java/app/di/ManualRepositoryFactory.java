package app.di;

import Y3.b_2;
import android.content.Context;
import app.account.ManualRepository;
import app.core.FeedbackManager;
import z4.a_2;

/**
 * Produces FeedbackManager objects through AppModule.provideManualRepository. The context comes
 * from contextProvider on each get(), not from the module's stored context.
 */
public final class ManualRepositoryFactory implements a_2<FeedbackManager> {
    private final a_2<Context> contextProvider;
    private final a_2<ManualRepository> manualStoreProvider;
    private final AppModule module;

    public ManualRepositoryFactory(AppModule module, a_2<Context> contextProvider, a_2<ManualRepository> manualStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.manualStoreProvider = manualStoreProvider;
    }

    public static ManualRepositoryFactory create(AppModule appModule, a_2<Context> contextProvider, a_2<ManualRepository> manualStoreProvider) {
        return new ManualRepositoryFactory(appModule, contextProvider, manualStoreProvider);
    }

    /**
     * The static form lets callers that already hold both dependencies skip the providers.
     */
    public static FeedbackManager provideManualRepository(AppModule appModule, Context context, ManualRepository manualRepository) {
        return (FeedbackManager) b_2.c(appModule.provideManualRepository(context, manualRepository));
    }

    @Override
    public FeedbackManager get() {
        return provideManualRepository(this.module, this.contextProvider.get(), this.manualStoreProvider.get());
    }
}
