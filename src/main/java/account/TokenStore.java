/*
 * Holds the access and refresh tokens in memory and in the TOKEN_PREFS preferences, where each is
 * stored RSA-encrypted by encrypt and read back by decrypt in the constructor. The expiry lives
 * only in preferences as an absolute millisecond time, so hasValidToken and needsRefresh reread it
 * on every call. The token accessors synchronize on the instance, so saving, clearing and checks
 * don't interleave.
 */
package account;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Arrays;

import javax.crypto.Cipher;

import s2.AuthToken;

/**
 * Keeps the sign-in tokens in private preferences, encrypted with an RSA key of the key store it
 * is handed (the key pair is made on first use). The access token counts as valid until its
 * expiry; after that a present refresh token means it can be refreshed.
 */
public class TokenStore {
    private static final String PREFS = "TOKEN_PREFS";
    private static final String KEY_ALIAS = "driversguide_tokens";
    private static final String KEY_ACCESS = "access_token";
    private static final String KEY_REFRESH = "refresh_token";
    private static final String KEY_EXPIRY = "expiry";
    /**
     * Each block is a separate RSA operation. encrypt and decrypt must use this same
     * transformation, with the PKCS#1 padding that the key spec in publicKey allows.
     */
    private static final String CIPHER = "RSA/ECB/PKCS1Padding";
    /** RSA-2048 with PKCS#1 padding takes at most 245 bytes per block. */
    private static final int BLOCK = 200;

    private final SharedPreferences preferences;
    private final KeyStore keyStore;
    private final KeyPairGenerator keyPairGenerator;
    private String accessToken;
    private String refreshToken;

    public TokenStore(Context context, KeyStore keyStore, KeyPairGenerator keyPairGenerator) {
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.keyStore = keyStore;
        this.keyPairGenerator = keyPairGenerator;
        // The tokens are decrypted only here. Later reads use the fields, and only saveTokens and
        // clear change them.
        this.accessToken = decrypt(preferences.getString(KEY_ACCESS, null));
        this.refreshToken = decrypt(preferences.getString(KEY_REFRESH, null));
    }

    public synchronized void saveTokens(AuthToken token) {
        accessToken = token.getAccessToken();
        // A response without a refresh token keeps the previous one, which is then written again
        // together with the new access token.
        if (token.getRefreshToken() != null) {
            refreshToken = token.getRefreshToken();
        }
        preferences.edit()
                .putString(KEY_ACCESS, encrypt(accessToken))
                .putString(KEY_REFRESH, encrypt(refreshToken))
                .putLong(KEY_EXPIRY, System.currentTimeMillis() + token.getExpiresIn() * 1000L)
                .apply();
    }

    public void saveToken(AuthToken token) {
        saveTokens(token);
    }

    public synchronized String getAccessToken() {
        return accessToken;
    }

    public synchronized String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Built from getAccessToken, so it uses whatever token is held at the call, with no expiry
     * check.
     */
    public String getAuthorizationHeader() {
        return "Bearer " + getAccessToken();
    }

    public synchronized boolean hasValidToken() {
        // A missing expiry reads as 0, so a token without a saved expiry counts as invalid.
        return accessToken != null && System.currentTimeMillis() < preferences.getLong(KEY_EXPIRY, 0L);
    }

    public synchronized boolean needsRefresh() {
        // Calls hasValidToken under the same lock, which a Java thread may take again.
        return !hasValidToken() && refreshToken != null;
    }

    public synchronized void clear() {
        accessToken = null;
        refreshToken = null;
        // Clearing the whole file also drops the expiry; the key pair in the key store stays.
        preferences.edit().clear().apply();
    }

    private PublicKey publicKey() throws GeneralSecurityException {
        // The generator is expected to create the pair under KEY_ALIAS in this same key store,
        // since the public key is then read back from that store's certificate.
        if (!keyStore.containsAlias(KEY_ALIAS)) {
            keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setKeySize(2048)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build());
            keyPairGenerator.generateKeyPair();
        }
        return keyStore.getCertificate(KEY_ALIAS).getPublicKey();
    }

    /** Each block of the text is encrypted on its own; the blocks are joined with ','. */
    private String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey());
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            StringBuilder out = new StringBuilder();
            // The start == 0 case makes an empty text still produce one encrypted block. Example:
            // 450 bytes become slices 0–200, 200–400 and 400–450, which are three Base64 parts
            // joined by two commas.
            for (int start = 0; start < bytes.length || start == 0; start += BLOCK) {
                byte[] block = Arrays.copyOfRange(bytes, start, Math.min(bytes.length, start + BLOCK));
                if (out.length() > 0) {
                    out.append(',');
                }
                // NO_WRAP keeps each part on one line, and Base64 output contains no comma, so
                // decrypt can split on ','.
                out.append(Base64.encodeToString(cipher.doFinal(block), Base64.NO_WRAP));
            }
            return out.toString();
        } catch (GeneralSecurityException e) {
            // Encryption errors are not swallowed: saveTokens fails instead of writing an
            // unreadable value.
            throw new IllegalStateException("Token encryption failed", e);
        }
    }

    /** A value that cannot be decrypted (e.g. after the key was lost) reads as no token. */
    private String decrypt(String stored) {
        if (stored == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            // The private key comes from the key store under the same alias that publicKey uses
            // for encrypting.
            cipher.init(Cipher.DECRYPT_MODE, (PrivateKey) keyStore.getKey(KEY_ALIAS, null));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (String block : stored.split(",")) {
                // Each part is decrypted on its own, and the plain bytes are appended in order
                // before a single UTF-8 decode. A character split across two slices is therefore
                // rebuilt whole.
                out.write(cipher.doFinal(Base64.decode(block, Base64.NO_WRAP)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException | IOException e) {
            return null;
        }
    }
}
