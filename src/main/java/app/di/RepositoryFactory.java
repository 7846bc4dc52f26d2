/*
 * Supplies the MetadataDownloader that NetworkModule.createMetadataScheduler builds from a
 * SchedulerFactory, a MetadataService and a Boolean flag. get() reads the three providers in that
 * order and passes their values to the static provideRepository, which generated code can also
 * call directly. The first two inputs have the types that ConfigFactory and ServiceFactory
 * produce.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import metadata.MetadataDownloader;
import service.MetadataService;
import service.SchedulerFactory;

public final class RepositoryFactory implements Provider<MetadataDownloader> {
  private final NetworkModule module;

  private final Provider<SchedulerFactory> configProvider;

  private final Provider<MetadataService> serviceProvider;

  private final Provider<Boolean> isManualProvider;

  public RepositoryFactory(NetworkModule module, Provider<SchedulerFactory> configProvider,
      Provider<MetadataService> serviceProvider, Provider<Boolean> isManualProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.serviceProvider = serviceProvider;
    this.isManualProvider = isManualProvider;
  }

  @Override
  public MetadataDownloader get() {
    // The Boolean from isManualProvider is unboxed into provideRepository's boolean parameter, so
    // a null Boolean would throw NullPointerException here.
    return provideRepository(module, configProvider.get(), serviceProvider.get(), isManualProvider.get());
  }

  public static RepositoryFactory create(NetworkModule module,
      Provider<SchedulerFactory> configProvider, Provider<MetadataService> serviceProvider,
      Provider<Boolean> isManualProvider) {
    return new RepositoryFactory(module, configProvider, serviceProvider, isManualProvider);
  }

  public static MetadataDownloader provideRepository(NetworkModule module, SchedulerFactory config,
      MetadataService service, boolean isManual) {
    // A null downloader from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createMetadataScheduler(config, service, isManual));
  }
}
