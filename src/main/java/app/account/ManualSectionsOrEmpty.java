package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualSectionsOrEmpty extends Lambda implements Function1 {
   public static final ManualSectionsOrEmpty INSTANCE = new ManualSectionsOrEmpty();

   ManualSectionsOrEmpty() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      return this.sectionsOrEmpty((Manual)arg);
   }

   /**
    * Returns the manual's picture entries, the same as ManualIndexesOrEmpty. A null manual or null ones
    * fall back to kotlin.collections.CollectionsKt.emptyList().
    */
   public final List sectionsOrEmpty(Manual manual) {
      List list;
      if (manual != null) {
         list = manual.getPictureSearchEntries();
      } else {
         list = null;
      }

      if (list == null) {
         list = kotlin.collections.CollectionsKt.emptyList();
      }

      return list;
   }
}
