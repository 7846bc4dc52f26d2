/*
 * A shared, stateless function turning a List into an Observable of its elements via
 * Observable.fromIterable; invoke casts its argument and delegates to toObservable.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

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
     * Unlike ListToObservableB, this passes the list through Intrinsics.f before it reaches Observable.T.
     */
    public final ObservableSource toObservable(List source) {
        // A null list is rejected here, before RxJava sees it, and the error names the parameter
        // source.
        Intrinsics.checkNotNullParameter(source, "source");
        return Observable.fromIterable(source);
    }
}
