package app.account;

import V4.g_2;

import M4.l_2;

import N4.Intrinsics;
import N4.Lambda;

import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

final class PictureEntryStartsWith extends Lambda implements l_2 {
   final String prefix;

   PictureEntryStartsWith(String prefix) {
      super(1);
      this.prefix = prefix;
   }

   @Override
   public Object a(Object arg) {
      return this.startsWith((PictureSearchEntry)arg);
   }

   /**
    * Checks the file name against the captured prefix through g_2.D without lowercasing. Entries
    * with no file name yield false.
    */
   public final Boolean startsWith(PictureSearchEntry pictureSearchEntry) {
      Intrinsics.f(pictureSearchEntry, "pictureSearchEntry");
      String fileName = pictureSearchEntry.getFileName();
      boolean matches = false;
      if (fileName != null) {
         matches = g_2.D(fileName, this.prefix, false, 2, (Object)null);
      }

      return matches;
   }
}
