package app.account;

import M4.l_2;

import N4.m_2;
import N4.n_2;

import b4.i_2;
import b4.j_2;

import java.util.List;

final class ListToObservable3 extends n_2 implements l_2 {
    public static final ListToObservable3 INSTANCE = new ListToObservable3();

    ListToObservable3() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        return invoke((List) o);
    }

    public final j_2 invoke(List source) {
        m_2.f(source, "source");
        // Same conversion as ManualListObservable, with an extra call on the source first.
        return i_2.T(source);
    }
}
