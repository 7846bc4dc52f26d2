/*
 * Callbacks, each tagged with a loader's key, for cancellation, expiry, errors, completed loads
 * and raw responses.
 */
package app.loader;

public interface LoadListener {
    void onCancelled(String key);

    void onExpired(String key, long value);

    void onError(String key, int code);

    void onLoaded(String key, byte[] data, long value);

    void onResponse(String key, String message, int code, byte[] data);
}
