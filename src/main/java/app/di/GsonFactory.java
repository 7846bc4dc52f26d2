package app.di;

import Y3.b_2;
import com.google.gson.Gson;
import z4.a_2;

/**
 * Each get() yields a fresh default Gson; no instance is shared between calls.
 */
public final class GsonFactory implements a_2<Gson> {
    private final AppModule module;

    public GsonFactory(AppModule module) {
        this.module = module;
    }

    public static GsonFactory create(AppModule appModule) {
        return new GsonFactory(appModule);
    }

    public static Gson provideGson(AppModule appModule) {
        return (Gson) b_2.c(appModule.provideGson());
    }

    @Override
    public Gson get() {
        return provideGson(this.module);
    }
}
