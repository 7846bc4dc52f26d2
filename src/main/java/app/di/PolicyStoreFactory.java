/*
 * Supplies the PolicyStore. get() resolves SharedPreferences and Gson from their providers and
 * hands both, with the held AppModule, to the static provideSharedPreferencesRepository. That
 * method calls the module's method of the same name and throws NullPointerException if it returns
 * null.
 */
package app.di;

import app.core.PolicyStore;
import android.content.SharedPreferences;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PolicyStoreFactory implements Provider {
  private final AppModule module;

  /**
   * Resolved again on each get(); whether that yields one shared instance depends on how this
   * provider is bound.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public PolicyStoreFactory(AppModule module,
      Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  public static PolicyStoreFactory create(AppModule module,
      Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    return new PolicyStoreFactory(module, preferencesProvider, gsonProvider);
  }

  public static PolicyStore provideSharedPreferencesRepository(AppModule instance,
      SharedPreferences preferences, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferencesRepository(preferences, gson));
  }

  @Override
  public PolicyStore get() {
    return provideSharedPreferencesRepository(module, preferencesProvider.get(), gsonProvider.get());
  }
}
