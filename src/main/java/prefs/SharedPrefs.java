/*
 * Opens the app's private "settings" preference file, which is kept apart from the default shared
 * preferences.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The store of the app's own settings (environment, hubs, server, credentials), apart from the
 * user's preferences.
 */
public final class SharedPrefs {
    private SharedPrefs() {
    }

    public static SharedPreferences getPreferences(Context context) {
        // Every call names the same file, so all callers read and write one shared store.
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }
}
