/*
 * Maps a manual to the text used in the download-finished event: its description text, or "No
 * description" when that text is null.
 */
package com.sysalio.driversguide.ui.manualsetup;

import com.sysalio.driversguidecore.model.data.Manual;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DescriptionMapper extends Lambda implements Function1 {
   public static final DescriptionMapper INSTANCE = new DescriptionMapper();

   DescriptionMapper() {
      super(1);
   }

   @Override
   public Object invoke(Object obj) {
      return this.describe((Manual)obj);
   }

   public final String describe(Manual obj) {
      // A null manual throws here. Only a null description falls back to the default text.
      Intrinsics.checkNotNullParameter(obj, "obj");
      String description = obj.getDescriptionText();
      String result;
      if (description != null) {
         result = description;
      } else {
         result = "No description";
      }

      return result;
   }
}
