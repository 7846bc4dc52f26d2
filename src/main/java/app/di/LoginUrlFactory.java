/*
 * Holds only the static provideLoginUrl, which returns NetworkModule2.loginUrl for the base URL
 * and config after a non-null check. Each call yields a URL with a new random state value.
 */
package app.di;

import app.session.SettingsReader;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class LoginUrlFactory implements Provider<String> {
  public static String provideLoginUrl(NetworkModule2 module, String baseUrl,
      SettingsReader authConfig) {
    return Preconditions.checkNotNullFromProvides(module.loginUrl(baseUrl, authConfig));
  }
}
