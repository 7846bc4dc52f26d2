/*
 * Kotlin-style one-argument function that turns a File into its absolute path string. The mapper
 * holds no state, so the single INSTANCE is shared.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;

final class FileAbsolutePathMapper extends Lambda implements Function1 {
    public static final FileAbsolutePathMapper INSTANCE = new FileAbsolutePathMapper();

    FileAbsolutePathMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((File) o);
    }

    public final String invoke(File obj) {
        // A null file is rejected here before getAbsolutePath is called.
        Intrinsics.checkNotNullParameter(obj, "obj");
        return obj.getAbsolutePath();
    }
}
