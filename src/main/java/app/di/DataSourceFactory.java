/*
 * Supplies a PrivacyService that NetworkModule.createPrivacyService creates from a Retrofit
 * instance. get() reads the Retrofit provider on each call and delegates to the static
 * provideDataSource; ViewModelFactory takes a PrivacyService as input.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import service.PrivacyService;

public final class DataSourceFactory implements Provider<PrivacyService> {
  private final NetworkModule module;

  private final Provider<Retrofit> apiServiceProvider;

  public DataSourceFactory(NetworkModule module, Provider<Retrofit> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PrivacyService get() {
    return provideDataSource(module, apiServiceProvider.get());
  }

  public static DataSourceFactory create(NetworkModule module,
      Provider<Retrofit> apiServiceProvider) {
    return new DataSourceFactory(module, apiServiceProvider);
  }

  public static PrivacyService provideDataSource(NetworkModule module, Retrofit apiService) {
    // A null service from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.createPrivacyService(apiService));
  }
}
