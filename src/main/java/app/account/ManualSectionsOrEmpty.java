package app.account;

import M4.l_2;

import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualSectionsOrEmpty extends Lambda implements l_2 {
   public static final ManualSectionsOrEmpty INSTANCE = new ManualSectionsOrEmpty();

   ManualSectionsOrEmpty() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      return this.sectionsOrEmpty((Manual)arg);
   }

   /**
    * Returns the manual's indexes, the same as ManualIndexesOrEmpty. A null manual or null indexes
    * fall back to B4.n_2.j().
    */
   public final List sectionsOrEmpty(Manual manual) {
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
