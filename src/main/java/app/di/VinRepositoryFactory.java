/*
 * Supplies a VinManager. get() resolves a PreferenceWriter and a VinEncryptionService from their
 * providers and passes them, with the held AppModule, to the static provideVinRepository. That
 * method calls the module's method of the same name and throws NullPointerException if it returns
 * null.
 */
package app.di;

import app.portal.PreferenceWriter;
import app.portal.VinManager;
import dagger.internal.Preconditions;
import s2.VinEncryptionService;
import javax.inject.Provider;

public final class VinRepositoryFactory implements Provider {
  private final AppModule module;

  private final Provider<PreferenceWriter> preferenceWriterProvider;

  /**
   * NetworkModule builds VinEncryptionService from whatever Retrofit it is given; in
   * NetworkModule, createVinRetrofit is the builder that adds the Api-Key header.
   */
  private final Provider<VinEncryptionService> vinEncryptionServiceProvider;

  public VinRepositoryFactory(AppModule module,
      Provider<PreferenceWriter> preferenceWriterProvider,
      Provider<VinEncryptionService> vinEncryptionServiceProvider) {
    this.module = module;
    this.preferenceWriterProvider = preferenceWriterProvider;
    this.vinEncryptionServiceProvider = vinEncryptionServiceProvider;
  }

  public static VinRepositoryFactory create(AppModule module,
      Provider<PreferenceWriter> preferenceWriterProvider,
      Provider<VinEncryptionService> vinEncryptionServiceProvider) {
    return new VinRepositoryFactory(module, preferenceWriterProvider, vinEncryptionServiceProvider);
  }

  public static VinManager provideVinRepository(AppModule instance,
      PreferenceWriter preferenceWriter, VinEncryptionService vinEncryptionService) {
    return Preconditions.checkNotNullFromProvides(instance.provideVinRepository(preferenceWriter, vinEncryptionService));
  }

  @Override
  public VinManager get() {
    return provideVinRepository(module, preferenceWriterProvider.get(), vinEncryptionServiceProvider.get());
  }
}
