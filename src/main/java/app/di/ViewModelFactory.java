/*
 * Supplies the ConsentManager that NetworkModule.createPrivacyRepository builds from a
 * PrivacyService, a PolicyStore, an Android Context and a SettingsReader. Each get() reads the
 * four providers in that order and passes their values to the static provideViewModel. The
 * PrivacyService input has the type DataSourceFactory produces. The SettingsReader is passed
 * through unchecked and may be null in mock mode.
 */
package app.di;

import account.ConsentManager;
import android.content.Context;
import app.core.PolicyStore;
import app.session.SettingsReader;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import service.PrivacyService;

public final class ViewModelFactory implements Provider<ConsentManager> {
  private final NetworkModule module;

  private final Provider<PrivacyService> dataSourceProvider;

  private final Provider<PolicyStore> repositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsReader> authConfigProvider;

  public ViewModelFactory(NetworkModule module, Provider<PrivacyService> dataSourceProvider,
      Provider<PolicyStore> repositoryProvider, Provider<Context> contextProvider,
      Provider<SettingsReader> authConfigProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.authConfigProvider = authConfigProvider;
  }

  @Override
  public ConsentManager get() {
    return provideViewModel(module, dataSourceProvider.get(), repositoryProvider.get(), contextProvider.get(), authConfigProvider.get());
  }

  public static ViewModelFactory create(NetworkModule module,
      Provider<PrivacyService> dataSourceProvider, Provider<PolicyStore> repositoryProvider,
      Provider<Context> contextProvider, Provider<SettingsReader> authConfigProvider) {
    return new ViewModelFactory(module, dataSourceProvider, repositoryProvider, contextProvider, authConfigProvider);
  }

  public static ConsentManager provideViewModel(NetworkModule module, PrivacyService dataSource,
      PolicyStore repository, Context context, SettingsReader authConfig) {
    // Only the returned manager is checked; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createPrivacyRepository(dataSource, repository, context, authConfig));
  }
}
