/*
 * Supplies a PreferenceWriter, the type VinRepositoryFactory takes as input. get() takes a Context
 * from its provider and passes it, with the held AppModule, to the static provideVinStorage, which
 * delegates to the module and throws NullPointerException on a null result.
 */
package app.di;

import app.portal.PreferenceWriter;
import android.content.Context;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VinStorageFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public VinStorageFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static VinStorageFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new VinStorageFactory(module, contextProvider);
  }

  public static PreferenceWriter provideVinStorage(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideVinStorage(context));
  }

  @Override
  public PreferenceWriter get() {
    // The context is fetched per call, and nothing is cached.
    return provideVinStorage(module, contextProvider.get());
  }
}
