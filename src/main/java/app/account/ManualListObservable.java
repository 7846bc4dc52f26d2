package app.account;

import M4.l_2;

import N4.n_2;

import b4.i_2;
import b4.j_2;

import java.util.List;

final class ManualListObservable extends n_2 implements l_2 {
    public static final ManualListObservable INSTANCE = new ManualListObservable();

    ManualListObservable() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        return invoke((List) o);
    }

    public final j_2 invoke(List list) {
        // The raw List cast accepts a list of any element type.
        return i_2.T(list);
    }
}
