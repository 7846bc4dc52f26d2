/*
 * Predicate on PictureSearchEntry that checks whether the entry's target source begins with the
 * prefix captured at construction.
 */
package app.account;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

final class PictureEntryStartsWith extends Lambda implements Function1 {
   final String prefix;

   PictureEntryStartsWith(String prefix) {
      super(1);
      this.prefix = prefix;
   }

   @Override
   public Object invoke(Object arg) {
      return this.startsWith((PictureSearchEntry)arg);
   }

   /**
    * Checks the file name against the captured prefix through StringsKt.D without lowercasing. Entries
    * with no file name yield false.
    */
   public final Boolean startsWith(PictureSearchEntry pictureSearchEntry) {
      Intrinsics.checkNotNullParameter(pictureSearchEntry, "pictureSearchEntry");
      String fileName = pictureSearchEntry.getTargetSource();
      boolean matches = false;
      if (fileName != null) {
         // Prefix "img_" matches "img_01.png" but not "IMG_01.png". An empty prefix matches every
         // non-null target source.
         matches = StringsKt.startsWith(fileName, this.prefix, false);
      }

      return matches;
   }
}
