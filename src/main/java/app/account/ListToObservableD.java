package app.account;

import M4.Function1;

import N4.Intrinsics;
import N4.Lambda;

import b4.i_2;
import b4.j_2;

import java.util.List;

final class ListToObservableD extends Lambda implements Function1 {
    public static final ListToObservableD INSTANCE = new ListToObservableD();

    ListToObservableD() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return toObservable((List) p1);
    }

    /**
     * Unlike ListToObservableB, this passes the list through Intrinsics.f before it reaches i_2.T.
     */
    public final j_2 toObservable(List source) {
        Intrinsics.f(source, "source");
        return i_2.T(source);
    }
}
