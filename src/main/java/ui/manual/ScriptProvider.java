/*
 * Supplies the extra page script, which in this build is always null.
 */
package ui.manual;

import android.content.Context;

/**
 * The script run on each article page after the app's own page scripts (body overflow, font size,
 * bookmark marks). The manual pages of this build bring their scripts along (resources/*.js), so
 * the app adds none: getScript answers null and the page is left as it is.
 */
public final class ScriptProvider {
    private ScriptProvider() {
    }

    /**
     * The context is ignored; callers must treat null as no script to run.
     */
    public static String getScript(Context context) {
        return null;
    }
}
