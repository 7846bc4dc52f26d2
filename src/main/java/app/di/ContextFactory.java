/*
 * Exposes the Context held by AppModule as a null-checked Provider, so factories such as
 * DatabaseHelperFactory can receive it through Provider<Context>.
 */
package app.di;

import dagger.internal.Preconditions;
import android.content.Context;
import javax.inject.Provider;

public final class ContextFactory implements Provider<Context> {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static ContextFactory create(AppModule appModule) {
        return new ContextFactory(appModule);
    }

    public static Context provideContext(AppModule appModule) {
        // Throws a NullPointerException if the module's context is null.
        return (Context) Preconditions.checkNotNullFromProvides(appModule.getContext());
    }

    @Override
    public Context get() {
        return provideContext(this.module);
    }
}
