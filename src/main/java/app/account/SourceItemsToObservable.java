package app.account;

import b4.i_2;
import b4.j_2;

import M4.l_2;

import N4.Intrinsics;
import N4.Lambda;

import java.util.List;

final class SourceItemsToObservable extends Lambda implements l_2 {
   public static final SourceItemsToObservable INSTANCE = new SourceItemsToObservable();

   SourceItemsToObservable() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      return this.toObservable((List)arg);
   }

   /**
    * Matches the other list converters except for the Intrinsics.f call on source first.
    */
   public final j_2 toObservable(List source) {
      Intrinsics.f(source, "source");
      return i_2.T(source);
   }
}
