/*
 * Singleton getter callback that reports whether analytics is enabled for a context, by delegating
 * to AnalyticsUtils.isEnabled.
 */
package imprint;

import android.content.Context;

import analytics.AnalyticsUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SwitchGetterFunction extends Lambda implements Function1 {
    public static final SwitchGetterFunction INSTANCE = new SwitchGetterFunction();

    SwitchGetterFunction() {
        // Arity 1, matching the single Context argument that invoke expects.
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Context argument fails the cast with ClassCastException.
        return isSwitchOn((Context) obj);
    }

    public final Boolean isSwitchOn(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return AnalyticsUtils.isEnabled(context);
    }
}
