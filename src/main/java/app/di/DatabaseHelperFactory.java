/*
 * Builds ManualsDatabaseHelper instances from a Context obtained through its provider by calling
 * AppModule.provideDatabaseHelper and null-checking the result.
 */
package app.di;

import dagger.internal.Preconditions;
import android.content.Context;
import app.database.ManualsDatabaseHelper;
import javax.inject.Provider;

public final class DatabaseHelperFactory implements Provider<ManualsDatabaseHelper> {
    private final Provider<Context> contextProvider;
    private final AppModule module;

    public DatabaseHelperFactory(AppModule module, Provider<Context> provider) {
        this.module = module;
        this.contextProvider = provider;
    }

    public static DatabaseHelperFactory create(AppModule appModule, Provider<Context> provider) {
        return new DatabaseHelperFactory(appModule, provider);
    }

    public static ManualsDatabaseHelper provideDatabaseHelper(AppModule appModule, Context context) {
        // A null from the module turns into a NullPointerException at this point.
        return (ManualsDatabaseHelper) Preconditions.checkNotNullFromProvides(appModule.provideDatabaseHelper(context));
    }

    @Override
    public ManualsDatabaseHelper get() {
        // The context is fetched on each call and nothing is cached, so each get() returns the new
        // helper the module constructs.
        return provideDatabaseHelper(this.module, this.contextProvider.get());
    }
}
