/*
 * Supplies the VinEncryptionService that NetworkModule.createVinService creates from a Retrofit
 * instance. get() reads the Retrofit provider on each call and passes the value to the static
 * provideProfile, which generated code can also call directly.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import s2.VinEncryptionService;

public final class ProfileFactory implements Provider<VinEncryptionService> {
  private final NetworkModule module;

  private final Provider<Retrofit> vinServiceRetrofitProvider;

  public ProfileFactory(NetworkModule module, Provider<Retrofit> vinServiceRetrofitProvider) {
    this.module = module;
    this.vinServiceRetrofitProvider = vinServiceRetrofitProvider;
  }

  @Override
  public VinEncryptionService get() {
    return provideProfile(module, vinServiceRetrofitProvider.get());
  }

  public static ProfileFactory create(NetworkModule module,
      Provider<Retrofit> vinServiceRetrofitProvider) {
    return new ProfileFactory(module, vinServiceRetrofitProvider);
  }

  public static VinEncryptionService provideProfile(NetworkModule module,
      Retrofit vinServiceRetrofit) {
    // A null service from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.createVinService(vinServiceRetrofit));
  }
}
