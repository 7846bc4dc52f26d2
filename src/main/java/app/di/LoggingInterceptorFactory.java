/*
 * Supplies the HttpLoggingInterceptor from NetworkModule2.createLoggingInterceptor. With no
 * dependencies, get() just calls the static provideLoggingInterceptor, and each call yields a new
 * interceptor that logs full bodies with Authorization redacted.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Provider<HttpLoggingInterceptor> {
  private final NetworkModule2 module;

  public LoggingInterceptorFactory(NetworkModule2 module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static LoggingInterceptorFactory create(NetworkModule2 module) {
    return new LoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule2 module) {
    return Preconditions.checkNotNullFromProvides(module.createLoggingInterceptor());
  }
}
