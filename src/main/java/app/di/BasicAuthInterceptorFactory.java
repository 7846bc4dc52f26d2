/*
 * Supplies an AuthInterceptor. get() resolves a Context, the GCDM base URL string and a
 * SettingsReader from their providers and passes them, with the held NetworkModule, to the static
 * createBasicAuthInterceptor. That method delegates to NetworkModule.createBasicAuthInterceptor
 * and throws NullPointerException on a null result.
 */
package app.di;

import app.portal.AuthInterceptor;
import app.session.SettingsReader;
import android.content.Context;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BasicAuthInterceptorFactory implements Provider {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved on every get(), so each interceptor is built with whatever URL the provider yields at
   * that moment.
   */
  private final Provider<String> gcdmBaseUrlProvider;

  private final Provider<SettingsReader> settingsReaderProvider;

  public BasicAuthInterceptorFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<String> gcdmBaseUrlProvider, Provider<SettingsReader> settingsReaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gcdmBaseUrlProvider = gcdmBaseUrlProvider;
    this.settingsReaderProvider = settingsReaderProvider;
  }

  public static BasicAuthInterceptorFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<String> gcdmBaseUrlProvider,
      Provider<SettingsReader> settingsReaderProvider) {
    return new BasicAuthInterceptorFactory(module, contextProvider, gcdmBaseUrlProvider, settingsReaderProvider);
  }

  public static AuthInterceptor createBasicAuthInterceptor(NetworkModule instance, Context context,
      String gcdmBaseUrl, SettingsReader settingsReader) {
    return Preconditions.checkNotNullFromProvides(instance.createBasicAuthInterceptor(context, gcdmBaseUrl, settingsReader));
  }

  @Override
  public AuthInterceptor get() {
    // Providers are read in the order context, URL, settings reader, and the module constructs a
    // new AuthInterceptor on each call.
    return createBasicAuthInterceptor(module, contextProvider.get(), gcdmBaseUrlProvider.get(), settingsReaderProvider.get());
  }
}
