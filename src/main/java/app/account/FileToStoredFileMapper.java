package app.account;

import app.brand.strings.FileUtils;

import M4.l_2;

import N4.n_2;

import java.io.File;

final class FileToStoredFileMapper extends n_2 implements l_2 {
    public static final FileToStoredFileMapper INSTANCE = new FileToStoredFileMapper();

    FileToStoredFileMapper() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        // A non-File argument fails with ClassCastException before FileUtils is reached.
        return invoke((File) o);
    }

    public final File invoke(File file) {
        return FileUtils.toStoredFile(file);
    }
}
