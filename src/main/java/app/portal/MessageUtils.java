/*
 * Supplies the garage dialog text from a string resource. getText keeps any styling the resource
 * carries, which is why the result is a CharSequence.
 */
package app.portal;

import android.content.Context;
import com.sysalio.driversguide.R;

/**
 * Texts of the garage row dialogs.
 */
public final class MessageUtils {
    private MessageUtils() {
    }

    /** What removing a vehicle from the garage does, shown before the user decides. */
    public static CharSequence getInfoMessage(Context context) {
        return context.getText(R.string.vehicle_remove_info);
    }
}
