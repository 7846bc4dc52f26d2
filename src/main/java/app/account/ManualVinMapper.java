/*
 * Stateless function that reads the VIN from a Manual. A null manual is rejected before it is
 * read, and the VIN is passed on unchanged.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

final class ManualVinMapper extends Lambda implements Function1 {
    public static final ManualVinMapper INSTANCE = new ManualVinMapper();

    ManualVinMapper() {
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
