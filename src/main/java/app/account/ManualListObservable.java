/*
 * Stateless function that turns a List into an Observable, which emits the elements one by one and
 * then completes.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

final class ManualListObservable extends Lambda implements Function1 {
    public static final ManualListObservable INSTANCE = new ManualListObservable();

    ManualListObservable() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }

    public final ObservableSource invoke(List list) {
        // There is no null check before this call, so a null list is rejected by
        // Observable.fromIterable itself.
        return Observable.fromIterable(list);
    }
}
