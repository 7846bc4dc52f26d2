package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Set;

/**
 * Stateless adapter for firstBookmarkOf. The set it receives is the live cached bucket, not a
 * copy.
 */
final class FirstSetToObservable extends Lambda implements Function1 {
    public static final FirstSetToObservable INSTANCE = new FirstSetToObservable();

    FirstSetToObservable() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return toObservable((Set)o);
    }

    public final ObservableSource toObservable(Set set) {
        return (ObservableSource)Observable.fromIterable(set);
    }
}
