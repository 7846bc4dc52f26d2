/*
 * Shared, stateless function that exposes a required List as an Observable, emitting each element
 * in iteration order before completion.
 */
package app.account;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class SourceListToObservable extends Lambda implements Function1 {
   public static final SourceListToObservable INSTANCE = new SourceListToObservable();

   SourceListToObservable() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      return this.toObservable((List)arg);
   }

   public final ObservableSource toObservable(List source) {
      // The parameter check stops a null list immediately, naming "source". An empty list produces
      // an observable that only signals completion.
      Intrinsics.checkNotNullParameter(source, "source");
      return Observable.fromIterable(source);
   }
}
