/*
 * Shared predicate on PictureSearchEntry that reports whether the entry's target source contains
 * the fixed marker "start_gfxindex" anywhere in it.
 */
package app.account;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

final class HasStartGfxIndex extends Lambda implements Function1 {
   public static final HasStartGfxIndex INSTANCE = new HasStartGfxIndex();

   HasStartGfxIndex() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      return this.hasStartGfxIndex((PictureSearchEntry)arg);
   }

   public final Boolean hasStartGfxIndex(PictureSearchEntry pictureSearchEntry) {
      Intrinsics.checkNotNullParameter(pictureSearchEntry, "pictureSearchEntry");
      String fileName = pictureSearchEntry.getTargetSource();
      boolean matches = false;
      if (fileName != null) {
         // The match is case-sensitive and not anchored, so "img/start_gfxindex_02" matches while
         // "START_GFXINDEX" does not. A null source stays false.
         matches = StringsKt.contains(fileName, "start_gfxindex", false);
      }

      return matches;
   }
}
