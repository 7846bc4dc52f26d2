/*
 * Builds FeedbackManager instances from a Context and a ManualRepository, each taken from its own
 * provider, by calling AppModule.provideManualRepository and rejecting a null result. The static
 * method serves callers that already hold both arguments.
 */
package app.di;

import dagger.internal.Preconditions;
import android.content.Context;
import app.account.ManualRepository;
import app.core.FeedbackManager;
import javax.inject.Provider;

public final class ManualRepositoryFactory implements Provider<FeedbackManager> {
    private final Provider<Context> contextProvider;
    private final Provider<ManualRepository> manualStoreProvider;
    private final AppModule module;

    public ManualRepositoryFactory(AppModule module, Provider<Context> contextProvider, Provider<ManualRepository> manualStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.manualStoreProvider = manualStoreProvider;
    }

    public static ManualRepositoryFactory create(AppModule appModule, Provider<Context> contextProvider, Provider<ManualRepository> manualStoreProvider) {
        return new ManualRepositoryFactory(appModule, contextProvider, manualStoreProvider);
    }

    public static FeedbackManager provideManualRepository(AppModule appModule, Context context, ManualRepository manualRepository) {
        // The module method throws if either argument is null, and this check covers a null return
        // value.
        return (FeedbackManager) Preconditions.checkNotNullFromProvides(appModule.provideManualRepository(context, manualRepository));
    }

    @Override
    public FeedbackManager get() {
        // The context is resolved before the manual store, and both are fetched anew on every
        // call.
        return provideManualRepository(this.module, this.contextProvider.get(), this.manualStoreProvider.get());
    }
}
