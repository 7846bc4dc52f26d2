package app.di;

import Y3.b_2;
import android.content.Context;
import z4.a_2;

/**
 * Every get() returns the same Context object the module was constructed with.
 */
public final class ContextFactory implements a_2<Context> {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static ContextFactory create(AppModule appModule) {
        return new ContextFactory(appModule);
    }

    public static Context provideContext(AppModule appModule) {
        return (Context) b_2.c(appModule.getContext());
    }

    @Override
    public Context get() {
        return provideContext(this.module);
    }
}
