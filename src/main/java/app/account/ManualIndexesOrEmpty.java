/*
 * Shared function that maps a possibly null Manual to its list of picture search entries and never
 * returns null.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualIndexesOrEmpty extends Lambda implements Function1 {
   public static final ManualIndexesOrEmpty INSTANCE = new ManualIndexesOrEmpty();

   ManualIndexesOrEmpty() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      return this.indexesOrEmpty((Manual)arg);
   }

   /**
    * Returns the manual's picture entries. A null manual or a null list falls back to kotlin.collections.CollectionsKt.emptyList().
    */
   public final List indexesOrEmpty(Manual manual) {
      List list;
      if (manual != null) {
         list = manual.getPictureSearchEntries();
      } else {
         list = null;
      }

      if (list == null) {
         // The fallback is Kotlin's shared read-only empty list, so adding to the result throws
         // UnsupportedOperationException.
         list = kotlin.collections.CollectionsKt.emptyList();
      }

      return list;
   }
}
