/*
 * Static helpers that feed a DebugViewHolder its account manager and its settings reader.
 */
package imprint;

import account.AccountManager;
import app.session.SettingsReader;

public abstract class EntryViewBindings {
    public static void setWidget(DebugViewHolder debugViewHolder, AccountManager accountManager) {
        // Writes the holder's field directly, with no null check and no rebinding.
        debugViewHolder.accountManager = accountManager;
    }

    public static void applyEntry(DebugViewHolder debugViewHolder, SettingsReader settingsReader) {
        debugViewHolder.bindSettings(settingsReader);
    }
}
