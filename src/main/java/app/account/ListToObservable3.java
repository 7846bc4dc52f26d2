/*
 * Function that flattens a List into an Observable that emits each element in iteration order and
 * then completes, which suits a flatMap step. The single INSTANCE is stateless.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

final class ListToObservable3 extends Lambda implements Function1 {
    public static final ListToObservable3 INSTANCE = new ListToObservable3();

    ListToObservable3() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }

    public final ObservableSource invoke(List source) {
        // A null list is rejected here, before it reaches RxJava.
        Intrinsics.checkNotNullParameter(source, "source");
        return Observable.fromIterable(source);
    }
}
