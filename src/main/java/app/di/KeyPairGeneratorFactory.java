/*
 * Supplies a KeyPairGenerator. get() passes the held KeyStoreModule to the static
 * createKeyPairGenerator, which returns the module's generator or throws NullPointerException if
 * it is null.
 */
package app.di;

import dagger.internal.Preconditions;

import java.security.KeyPairGenerator;

import javax.inject.Provider;

public final class KeyPairGeneratorFactory implements Provider {
  private final KeyStoreModule module;

  public KeyPairGeneratorFactory(KeyStoreModule module) {
    this.module = module;
  }

  public static KeyPairGeneratorFactory create(KeyStoreModule module) {
    return new KeyPairGeneratorFactory(module);
  }

  public static KeyPairGenerator createKeyPairGenerator(KeyStoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createKeyPairGenerator());
  }

  @Override
  public KeyPairGenerator get() {
    // There is no catch here, so a failure inside the module propagates unchanged through get().
    return createKeyPairGenerator(module);
  }
}
