/*
 * Stateless function that extracts the VIN of a Manual for use in a mapping step. The manual must
 * not be null, and whatever getVin returns is passed through as is.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

final class ManualVinMapper2 extends Lambda implements Function1 {
    public static final ManualVinMapper2 INSTANCE = new ManualVinMapper2();

    ManualVinMapper2() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Manual) o);
    }

    public final String invoke(Manual obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        return obj.getVin();
    }
}
