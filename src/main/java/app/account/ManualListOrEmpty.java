/*
 * Shared, stateless function that returns a Manual's animations, or an empty list when there are
 * none to read.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualListOrEmpty extends Lambda implements Function1 {
   public static final ManualListOrEmpty INSTANCE = new ManualListOrEmpty();

   ManualListOrEmpty() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      return this.listOrEmpty((Manual)arg);
   }

   /**
    * A null manual and a manual with null animations both fall back to kotlin.collections.CollectionsKt.emptyList().
    */
   public final List listOrEmpty(Manual manual) {
      List list;
      if (manual != null) {
         list = manual.getAnimations();
      } else {
         list = null;
      }

      if (list == null) {
         // Kotlin's empty list is read-only, so callers that try to add to the fallback get
         // UnsupportedOperationException.
         list = kotlin.collections.CollectionsKt.emptyList();
      }

      return list;
   }
}
