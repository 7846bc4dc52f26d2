/*
 * Provides Gson instances with default settings from AppModule.provideGson, null-checked, with no
 * other dependencies.
 */
package app.di;

import dagger.internal.Preconditions;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class GsonFactory implements Provider<Gson> {
    private final AppModule module;

    public GsonFactory(AppModule module) {
        this.module = module;
    }

    public static GsonFactory create(AppModule appModule) {
        return new GsonFactory(appModule);
    }

    public static Gson provideGson(AppModule appModule) {
        return (Gson) Preconditions.checkNotNullFromProvides(appModule.provideGson());
    }

    @Override
    public Gson get() {
        // Nothing is cached, so each call returns a fresh Gson from the module.
        return provideGson(this.module);
    }
}
