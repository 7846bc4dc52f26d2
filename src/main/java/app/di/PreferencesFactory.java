/*
 * Supplies SharedPreferences. get() takes a Context from its provider and passes it, with the held
 * AppModule, to the static provideSharedPreferences, which delegates to the module and throws
 * NullPointerException on a null result.
 */
package app.di;

import dagger.internal.Preconditions;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

public final class PreferencesFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public PreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PreferencesFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context));
  }

  @Override
  public SharedPreferences get() {
    // The context is fetched on every call, not captured at construction.
    return provideSharedPreferences(module, contextProvider.get());
  }
}
