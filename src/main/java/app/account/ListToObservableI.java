/*
 * A stateless function reached through INSTANCE that maps a List to an Observable emitting its
 * elements via Observable.fromIterable; invoke casts its argument and delegates to toObservable
 * unchecked.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

final class ListToObservableI extends Lambda implements Function1 {
    public static final ListToObservableI INSTANCE = new ListToObservableI();

    ListToObservableI() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return toObservable((List) p1);
    }

    public final ObservableSource toObservable(List list) {
        return Observable.fromIterable(list);
    }
}
