/*
 * Builds the application's Dagger component, wiring an AppModule around the given Application.
 */
package app.di;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;

public final class AppComponentHolder {
    /**
     * Sole instance; the constructor is private, so callers go through INSTANCE.
     */
    public static final AppComponentHolder INSTANCE = new AppComponentHolder();

    private AppComponentHolder() {}

    /**
     * Each call builds a new component graph, so callers should keep the result rather than call
     * this again.
     */
    public final AppComponent buildComponent(final Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        AppComponent component = DaggerAppComponent.builder()
                .applicationModule(new AppModule(application))
                .build();
        Intrinsics.checkNotNullExpressionValue(component, "build(...)");
        return component;
    }
}
