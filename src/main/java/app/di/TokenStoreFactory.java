/*
 * Supplies the TokenStore. get() resolves a Context, a KeyPairGenerator and a KeyStore from their
 * providers and passes them, with the held NetworkModule, to the static createTokenStore. That
 * method calls NetworkModule.createTokenStore and throws NullPointerException if it returns null.
 */
package app.di;

import account.TokenStore;
import dagger.internal.Preconditions;

import android.content.Context;

import java.security.KeyPairGenerator;
import java.security.KeyStore;

import javax.inject.Provider;

public final class TokenStoreFactory implements Provider {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<KeyPairGenerator> keyPairGeneratorProvider;

  private final Provider<KeyStore> keyStoreProvider;

  public TokenStoreFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<KeyPairGenerator> keyPairGeneratorProvider, Provider<KeyStore> keyStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.keyPairGeneratorProvider = keyPairGeneratorProvider;
    this.keyStoreProvider = keyStoreProvider;
  }

  public static TokenStoreFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<KeyPairGenerator> keyPairGeneratorProvider,
      Provider<KeyStore> keyStoreProvider) {
    return new TokenStoreFactory(module, contextProvider, keyPairGeneratorProvider, keyStoreProvider);
  }

  /**
   * Parameters follow the module method's order (context, generator, keystore); the module itself
   * reorders them for the TokenStore constructor.
   */
  public static TokenStore createTokenStore(NetworkModule instance, Context context,
      KeyPairGenerator keyPairGenerator, KeyStore keyStore) {
    return Preconditions.checkNotNullFromProvides(instance.createTokenStore(context, keyPairGenerator, keyStore));
  }

  @Override
  public TokenStore get() {
    // Each call builds a new TokenStore and asks the keystore provider again. Through
    // KeyStoreModule that yields a newly loaded keystore unless the binding caches it.
    return createTokenStore(module, contextProvider.get(), keyPairGeneratorProvider.get(), keyStoreProvider.get());
  }
}
