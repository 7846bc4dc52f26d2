package app.di;

import java.security.KeyPairGenerator;
import java.security.KeyStore;

/**
 * Provides key generation and key storage backed by the Android Keystore.
 */
public final class KeyStoreModule {

    private final static String ANDROID_KEY_STORE = "AndroidKeyStore";
    private final static String ALGORITHM_RSA = "RSA";

    /**
     * Provides an RSA KeyPairGenerator backed by the Android Keystore.
     */
    public KeyPairGenerator createKeyPairGenerator() {
        try {
            // The generator is returned uninitialized and must be initialized before generating a
            // key pair.
            return KeyPairGenerator.getInstance(ALGORITHM_RSA, ANDROID_KEY_STORE);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Provides the loaded 'AndroidKeyStore' KeyStore instance.
     */
    public KeyStore createKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            // An Android Keystore instance must be loaded before use. Null means no load
            // parameters.
            keyStore.load(null);
            return keyStore;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type only lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
