/*
 * Supplies the loaded KeyStore. get() passes the held KeyStoreModule to the static createKeyStore,
 * which returns the module's keystore or throws NullPointerException for null.
 */
package app.di;

import dagger.internal.Preconditions;

import java.security.KeyStore;

import javax.inject.Provider;

public final class KeyStoreFactory implements Provider {
  private final KeyStoreModule module;

  public KeyStoreFactory(KeyStoreModule module) {
    this.module = module;
  }

  public static KeyStoreFactory create(KeyStoreModule module) {
    return new KeyStoreFactory(module);
  }

  public static KeyStore createKeyStore(KeyStoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createKeyStore());
  }

  @Override
  public KeyStore get() {
    // Each call makes the module get and load a fresh KeyStore instance.
    return createKeyStore(module);
  }
}
