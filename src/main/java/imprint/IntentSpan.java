/*
 * Clickable text span that launches a fixed Intent from the clicked view's context when tapped.
 */
package imprint;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class IntentSpan extends ClickableSpan {
    private final Intent intent;

    public IntentSpan(Intent mIntent) {
        Intrinsics.checkNotNullParameter(mIntent, "mIntent");
        this.intent = mIntent;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        PackageManager packageManager = widget.getContext().getPackageManager();
        // Resolving first means that, when no app can handle the intent, a tap only logs a warning
        // instead of letting startActivity throw ActivityNotFoundException.
        if (this.intent.resolveActivity(packageManager) != null) {
            widget.getContext().startActivity(this.intent);
        } else {
            timber.log.Timber.Forest.w("Failed to start activity for intent %s", this.intent);
        }
    }
}
