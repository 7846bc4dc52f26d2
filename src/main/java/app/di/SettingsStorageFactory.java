/*
 * Supplies AppPreferences. get() takes a Context from its provider and passes it, with the held
 * AppModule, to the static provideSettingsStorage, which delegates to the module and throws
 * NullPointerException if the module returns null.
 */
package app.di;

import app.database.AppPreferences;
import android.content.Context;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsStorageFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public SettingsStorageFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SettingsStorageFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new SettingsStorageFactory(module, contextProvider);
  }

  public static AppPreferences provideSettingsStorage(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsStorage(context));
  }

  @Override
  public AppPreferences get() {
    // The context is fetched per call, and this factory keeps no built instance.
    return provideSettingsStorage(module, contextProvider.get());
  }
}
