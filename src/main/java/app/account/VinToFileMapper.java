/*
 * Function that maps a VIN string to the File returned by FileUtils.getVinFile, using the Context
 * captured at construction. A null VIN is rejected before the lookup.
 */
package app.account;

import app.brand.strings.FileUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import java.io.File;

final class VinToFileMapper extends Lambda implements Function1 {
    final Context context;

    VinToFileMapper(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }

    public final File invoke(String vin) {
        Intrinsics.checkNotNullParameter(vin, "vin");
        return FileUtils.getVinFile(this.context, vin);
    }
}
