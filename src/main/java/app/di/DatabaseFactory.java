/*
 * Supplies the ManualSetupScheduler that NetworkModule.createLocalStore builds from an Android
 * Context. get() fetches the context on each call and passes it to the static provideDatabase,
 * which generated code can also call directly.
 */
package app.di;

import android.content.Context;
import app.animation.ManualSetupScheduler;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseFactory implements Provider<ManualSetupScheduler> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public DatabaseFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ManualSetupScheduler get() {
    return provideDatabase(module, contextProvider.get());
  }

  public static DatabaseFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new DatabaseFactory(module, contextProvider);
  }

  public static ManualSetupScheduler provideDatabase(NetworkModule module, Context context) {
    // A null result from createLocalStore is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createLocalStore(context));
  }
}
