package app.account;

import M4.l_2;

import N4.m_2;
import N4.n_2;

import java.io.File;

final class FileAbsolutePathMapper extends n_2 implements l_2 {
    public static final FileAbsolutePathMapper INSTANCE = new FileAbsolutePathMapper();

    FileAbsolutePathMapper() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        return invoke((File) o);
    }

    public final String invoke(File obj) {
        m_2.f(obj, "obj");
        // A relative File resolves against the process working directory; the path is not
        // canonicalized.
        return obj.getAbsolutePath();
    }
}
