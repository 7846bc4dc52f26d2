package app.account;

import M4.l_2;

import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualListOrEmpty extends Lambda implements l_2 {
   public static final ManualListOrEmpty INSTANCE = new ManualListOrEmpty();

   ManualListOrEmpty() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      return this.listOrEmpty((Manual)arg);
   }

   /**
    * A null manual and a manual with null links both fall back to B4.n_2.j().
    */
   public final List listOrEmpty(Manual manual) {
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
