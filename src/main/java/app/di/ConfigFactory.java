/*
 * Supplies the SchedulerFactory from NetworkModule.createSchedulerFactory. It has no other
 * dependency, so get() just delegates to the static provideConfig; RepositoryFactory takes a value
 * of this type.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import service.SchedulerFactory;

public final class ConfigFactory implements Provider<SchedulerFactory> {
  private final NetworkModule module;

  public ConfigFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public SchedulerFactory get() {
    return provideConfig(module);
  }

  public static ConfigFactory create(NetworkModule module) {
    return new ConfigFactory(module);
  }

  public static SchedulerFactory provideConfig(NetworkModule module) {
    // A null SchedulerFactory from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.createSchedulerFactory());
  }
}
