package app.account;

import M4.Function1;

import N4.Intrinsics;
import N4.Lambda;

import b4.i_2;
import b4.j_2;

import java.util.List;

final class ListToObservableE extends Lambda implements Function1 {
    public static final ListToObservableE INSTANCE = new ListToObservableE();

    ListToObservableE() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return toObservable((List) p1);
    }

    /**
     * Like ListToObservableD, this runs the list through Intrinsics.f before i_2.T is called.
     */
    public final j_2 toObservable(List source) {
        Intrinsics.f(source, "source");
        return i_2.T(source);
    }
}
