/*
 * Wraps a provider so that its value is created on the first get and cached for every later call.
 * get uses double-checked locking on the volatile instance field, and drops the delegate once a
 * value is stored. of never wraps twice. reentrantCheck rejects a recursive get that produced a
 * different value.
 */
package di.internal;

import javax.inject.Provider;

public final class LazyScopedProvider implements Provider {
  /**
   * Sentinel that differs from any provided value, so even a null result counts as cached.
   */
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider provider;
  private volatile Object instance = UNINITIALIZED;

  private LazyScopedProvider(Provider provider) {
    this.provider = provider;
  }

  public static Provider of(Provider delegate) {
    Preconditions.checkNotNull(delegate);
    if (delegate instanceof LazyScopedProvider) {
      return delegate;
    }
    return new LazyScopedProvider(delegate);
  }

  private static Object reentrantCheck(Object currentInstance, Object newInstance) {
    if (!(currentInstance == UNINITIALIZED || currentInstance == newInstance)) {

      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + currentInstance
              + " & "
              + newInstance
              + ". This is likely due to a circular dependency.");
    }
    return newInstance;
  }

  @Override
  public Object get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // Re-reads instance: if provider.get re-entered get and already stored a different
          // object, this throws instead of overwriting it.
          instance = reentrantCheck(instance, result);

          provider = null;
        }
      }
    }
    return result;
  }
}
