package app.account;

import V4.g_2;

import M4.l_2;

import N4.Intrinsics;
import N4.Lambda;

import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

final class HasStartGfxIndex extends Lambda implements l_2 {
   public static final HasStartGfxIndex INSTANCE = new HasStartGfxIndex();

   HasStartGfxIndex() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      return this.hasStartGfxIndex((PictureSearchEntry)arg);
   }

   /**
    * Checks the file name against the literal start_gfxindex. Entries without a file name yield
    * false.
    */
   public final Boolean hasStartGfxIndex(PictureSearchEntry pictureSearchEntry) {
      Intrinsics.f(pictureSearchEntry, "pictureSearchEntry");
      String fileName = pictureSearchEntry.getFileName();
      boolean matches = false;
      if (fileName != null) {
         matches = g_2.I(fileName, "start_gfxindex", false, 2, (Object)null);
      }

      return matches;
   }
}
