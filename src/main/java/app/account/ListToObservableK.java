package app.account;

import M4.Function1;

import N4.Lambda;

import b4.i_2;
import b4.j_2;

import java.util.List;

/**
 * Stateless and shared through INSTANCE; invoke throws ClassCastException for any argument that is
 * not a List.
 */
final class ListToObservableK extends Lambda implements Function1 {
    public static final ListToObservableK INSTANCE = new ListToObservableK();

    ListToObservableK() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return toObservable((List) p1);
    }

    public final j_2 toObservable(List list) {
        return i_2.T(list);
    }
}
