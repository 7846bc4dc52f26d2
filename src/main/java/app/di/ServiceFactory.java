/*
 * Supplies the MetadataService that NetworkModule.createMetadataService creates from a Retrofit
 * instance. get() reads the Retrofit provider on each call and delegates to the static
 * provideService; RepositoryFactory takes a MetadataService as one of its inputs.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import service.MetadataService;

public final class ServiceFactory implements Provider<MetadataService> {
  private final NetworkModule module;

  private final Provider<Retrofit> apiServiceProvider;

  public ServiceFactory(NetworkModule module, Provider<Retrofit> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MetadataService get() {
    return provideService(module, apiServiceProvider.get());
  }

  public static ServiceFactory create(NetworkModule module, Provider<Retrofit> apiServiceProvider) {
    return new ServiceFactory(module, apiServiceProvider);
  }

  public static MetadataService provideService(NetworkModule module, Retrofit apiService) {
    // A null service from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createMetadataService(apiService));
  }
}
