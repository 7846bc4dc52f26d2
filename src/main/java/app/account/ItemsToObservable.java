package app.account;

import b4.i_2;
import b4.j_2;

import M4.l_2;

import N4.Lambda;

import java.util.List;

final class ItemsToObservable extends Lambda implements l_2 {
   public static final ItemsToObservable INSTANCE = new ItemsToObservable();

   ItemsToObservable() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      return this.toObservable((List)arg);
   }

   /**
    * The list goes straight to i_2.T with no null check on it.
    */
   public final j_2 toObservable(List list) {
      return i_2.T(list);
   }
}
