/*
 * Shared function that converts a List into an Observable that emits every element in the list's
 * iteration order and then signals completion.
 */
package app.account;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class ListItemsToObservable extends Lambda implements Function1 {
   public static final ListItemsToObservable INSTANCE = new ListItemsToObservable();

   ListItemsToObservable() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      return this.toObservable((List)arg);
   }

   /**
    * The list goes straight to Observable.T with no null check on it.
    */
   public final ObservableSource toObservable(List list) {
      // A null list fails inside Observable.fromIterable with a NullPointerException. With an
      // empty list the observable completes immediately, and each subscriber gets its own pass
      // over the list.
      return Observable.fromIterable(list);
   }
}
