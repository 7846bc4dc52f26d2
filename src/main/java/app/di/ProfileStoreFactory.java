/*
 * Supplies a PdfStore from a ManualsDatabaseHelper. get() pulls the helper from its provider and
 * passes it, with the held AppModule, to the static provideProfileStore. That method delegates to
 * the module and throws NullPointerException if the module returns null.
 */
package app.di;

import app.account.PdfStore;
import app.database.ManualsDatabaseHelper;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileStoreFactory implements Provider {
  private final AppModule module;

  private final Provider<ManualsDatabaseHelper> databaseHelperProvider;

  public ProfileStoreFactory(AppModule module,
      Provider<ManualsDatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  public static ProfileStoreFactory create(AppModule module,
      Provider<ManualsDatabaseHelper> databaseHelperProvider) {
    return new ProfileStoreFactory(module, databaseHelperProvider);
  }

  public static PdfStore provideProfileStore(AppModule instance,
      ManualsDatabaseHelper databaseHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfileStore(databaseHelper));
  }

  @Override
  public PdfStore get() {
    // The helper is requested anew on each call, and no result is kept here.
    return provideProfileStore(module, databaseHelperProvider.get());
  }
}
