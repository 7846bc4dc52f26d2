package app.account;

import M4.l_2;

import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualItemsOrEmpty extends Lambda implements l_2 {
   public static final ManualItemsOrEmpty INSTANCE = new ManualItemsOrEmpty();

   ManualItemsOrEmpty() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      return this.itemsOrEmpty((Manual)arg);
   }

   /**
    * Returns the manual's links, the same as ManualLinksOrEmpty. A null manual or null links fall
    * back to B4.n_2.j().
    */
   public final List itemsOrEmpty(Manual manual) {
      List list;
      if (manual != null) {
         list = manual.getLinks();
      } else {
         list = null;
      }

      if (list == null) {
         list = B4.n_2.j();
      }

      return list;
   }
}
