/*
 * Function that renames a given File to the file name FileUtils derives from the VIN captured at
 * construction, and returns the File that renameFile yields.
 */
package app.account;

import app.brand.strings.FileUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.io.File;

final class FileRenamer extends Lambda implements Function1 {
    final String vin;

    FileRenamer(String str) {
        super(1);
        this.vin = str;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((File) o);
    }

    public final File invoke(File file) {
        return FileUtils.INSTANCE.renameFile(file, FileUtils.vinToFileName(this.vin));
    }
}
