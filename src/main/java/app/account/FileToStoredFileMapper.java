/*
 * Stateless one-argument function that maps a File through FileUtils.toStoredFile. The untyped
 * invoke casts its argument to File, so any other argument type fails with ClassCastException.
 */
package app.account;

import app.brand.strings.FileUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.io.File;

final class FileToStoredFileMapper extends Lambda implements Function1 {
    public static final FileToStoredFileMapper INSTANCE = new FileToStoredFileMapper();

    FileToStoredFileMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((File) o);
    }

    public final File invoke(File file) {
        return FileUtils.toStoredFile(file);
    }
}
