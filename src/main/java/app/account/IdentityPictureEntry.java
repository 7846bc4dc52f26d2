package app.account;

import M4.l_2;

import N4.Intrinsics;
import N4.Lambda;

import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

final class IdentityPictureEntry extends Lambda implements l_2 {
   public static final IdentityPictureEntry INSTANCE = new IdentityPictureEntry();

   IdentityPictureEntry() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      return this.identity((PictureSearchEntry)arg);
   }

   /**
    * Returns the same entry instance it receives, with nothing copied or changed.
    */
   public final PictureSearchEntry identity(PictureSearchEntry entry) {
      Intrinsics.f(entry, "it");
      return entry;
   }
}
