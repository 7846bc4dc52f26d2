package app.account;

import M4.l_2;

import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualIndexesOrEmpty extends Lambda implements l_2 {
   public static final ManualIndexesOrEmpty INSTANCE = new ManualIndexesOrEmpty();

   ManualIndexesOrEmpty() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      return this.indexesOrEmpty((Manual)arg);
   }

   /**
    * Returns the manual's indexes. A null manual or a null index list falls back to B4.n_2.j().
    */
   public final List indexesOrEmpty(Manual manual) {
      List list;
      if (manual != null) {
         list = manual.getIndexes();
      } else {
         list = null;
      }

      if (list == null) {
         list = B4.n_2.j();
      }

      return list;
   }
}
