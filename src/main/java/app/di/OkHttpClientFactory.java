/*
 * Supplies the OkHttpClient from NetworkModule.createOkHttpClient, which takes no inputs; get()
 * delegates to the static provideHttpClient. A null client throws NullPointerException. This
 * client comes from NetworkModule, not from NetworkModule2.createHttpClient.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Provider<OkHttpClient> {
  private final NetworkModule module;

  public OkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(module);
  }

  public static OkHttpClientFactory create(NetworkModule module) {
    return new OkHttpClientFactory(module);
  }

  public static OkHttpClient provideHttpClient(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.createOkHttpClient());
  }
}
