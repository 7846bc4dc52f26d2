/*
 * Supplies an AuthApi. get() takes a Retrofit from its provider and passes it, with the held
 * NetworkModule, to the static createAuthService. That method builds the service through the
 * module and throws NullPointerException if the module returns null.
 */
package app.di;

import app.download.AuthApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class AuthServiceFactory implements Provider {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static AuthServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthServiceFactory(module, retrofitProvider);
  }

  public static AuthApi createAuthService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.createAuthService(retrofit));
  }

  @Override
  public AuthApi get() {
    // No caching: every get() fetches a Retrofit and asks the module again.
    return createAuthService(module, retrofitProvider.get());
  }
}
