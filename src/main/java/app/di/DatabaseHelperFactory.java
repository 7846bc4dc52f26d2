package app.di;

import Y3.b_2;
import android.content.Context;
import app.database.ManualsDatabaseHelper;
import z4.a_2;

/**
 * Each get() creates another ManualsDatabaseHelper from the context that contextProvider returns,
 * so two dependents built from this factory each receive their own helper.
 */
public final class DatabaseHelperFactory implements a_2<ManualsDatabaseHelper> {
    private final a_2<Context> contextProvider;
    private final AppModule module;

    public DatabaseHelperFactory(AppModule module, a_2<Context> provider) {
        this.module = module;
        this.contextProvider = provider;
    }

    public static DatabaseHelperFactory create(AppModule appModule, a_2<Context> provider) {
        return new DatabaseHelperFactory(appModule, provider);
    }

    public static ManualsDatabaseHelper provideDatabaseHelper(AppModule appModule, Context context) {
        return (ManualsDatabaseHelper) b_2.c(appModule.provideDatabaseHelper(context));
    }

    @Override
    public ManualsDatabaseHelper get() {
        return provideDatabaseHelper(this.module, this.contextProvider.get());
    }
}
