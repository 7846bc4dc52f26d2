/*
 * Stores string values by key in a private preferences file of its own, as a PreferenceWriter. put
 * writes asynchronously with apply; get returns null for a key that was never stored.
 */
package app.portal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the VIN lookups of VinManager in their own preferences file.
 */
public final class VinPreferenceStorage implements PreferenceWriter {
    private final SharedPreferences preferences;

    public VinPreferenceStorage(Context context) {
        this.preferences = context.getSharedPreferences("vin_storage", Context.MODE_PRIVATE);
    }

    @Override
    public void put(String key, String value) {
        // apply updates the in-memory values at once, so a get right after put already sees the
        // new value while the disk write is still pending.
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public String get(String key) {
        return preferences.getString(key, null);
    }
}
