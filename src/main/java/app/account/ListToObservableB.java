package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

/**
 * Stateless and shared through INSTANCE; a null list passes the cast and goes straight to Observable.T.
 */
final class ListToObservableB extends Lambda implements Function1 {
    public static final ListToObservableB INSTANCE = new ListToObservableB();

    ListToObservableB() {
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
