/*
 * Shared function that returns the given PictureSearchEntry unchanged, after a null check.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

final class IdentityPictureEntry extends Lambda implements Function1 {
   public static final IdentityPictureEntry INSTANCE = new IdentityPictureEntry();

   IdentityPictureEntry() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      return this.identity((PictureSearchEntry)arg);
   }

   public final PictureSearchEntry identity(PictureSearchEntry entry) {
      // The check fails at once on a null entry, naming the parameter "it", instead of passing
      // null downstream.
      Intrinsics.checkNotNullParameter(entry, "it");
      return entry;
   }
}
