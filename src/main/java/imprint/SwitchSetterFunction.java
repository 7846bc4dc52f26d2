/*
 * Singleton setter callback that turns analytics on or off. It records the choice with
 * AnalyticsUtils and then applies the same value to Countly's shared SDK instance through
 * AnalyticsGate, returning Unit as a Kotlin Function2 must.
 */
package imprint;

import android.content.Context;

import analytics.AnalyticsGate;
import analytics.AnalyticsUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ly.count.android.sdk.Countly;

final class SwitchSetterFunction extends Lambda implements Function2 {
    public static final SwitchSetterFunction INSTANCE = new SwitchSetterFunction();

    SwitchSetterFunction() {
        super(2);
    }

    public final void setSwitchOn(boolean v, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsUtils.setEnabled(context, v);
        Countly countly = Countly.sharedInstance();
        Intrinsics.checkNotNullExpressionValue(countly, "sharedInstance(...)");
        AnalyticsGate.setEnabled(countly, v);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Argument order is the Boolean value first and the Context second; a null first argument
        // fails the unboxing.
        setSwitchOn(((Boolean) obj).booleanValue(), (Context) obj2);
        return Unit.INSTANCE;
    }
}
