/*
 * A stateless function, shared through INSTANCE, that converts a List into an Observable emitting
 * each element via Observable.fromIterable; invoke casts its argument and calls toObservable.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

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
     * Like ListToObservableD, this runs the list through Intrinsics.f before Observable.T is called.
     */
    public final ObservableSource toObservable(List source) {
        // A null list fails at this check, naming the parameter source, so Observable.fromIterable
        // only ever receives a non-null list.
        Intrinsics.checkNotNullParameter(source, "source");
        return Observable.fromIterable(source);
    }
}
