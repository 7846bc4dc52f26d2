package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualItemsOrEmpty extends Lambda implements Function1 {
   public static final ManualItemsOrEmpty INSTANCE = new ManualItemsOrEmpty();

   ManualItemsOrEmpty() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      return this.itemsOrEmpty((Manual)arg);
   }

   /**
    * Returns the manual's animations, the same as ManualLinksOrEmpty. A null manual or null ones fall
    * back to kotlin.collections.CollectionsKt.emptyList().
    */
   public final List itemsOrEmpty(Manual manual) {
      List list;
      if (manual != null) {
         list = manual.getAnimations();
      } else {
         list = null;
      }

      if (list == null) {
         list = kotlin.collections.CollectionsKt.emptyList();
      }

      return list;
   }
}
