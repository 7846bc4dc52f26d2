package app.account;

import V4.g_2;

import M4.l_2;

import N4.Intrinsics;
import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Animation;

import java.util.Locale;

final class AnimationDescriptionContains extends Lambda implements l_2 {
   final String text;

   AnimationDescriptionContains(String text) {
      super(1);
      this.text = text;
   }

   @Override
   public Object a(Object arg) {
      return this.descriptionContains((Animation)arg);
   }

   /**
    * Animations without a description yield false.
    */
   public final Boolean descriptionContains(Animation animation) {
      Intrinsics.f(animation, "animation");
      String description = animation.getDescription();
      boolean matches = false;
      if (description != null) {
         Locale descriptionLocale = Locale.getDefault();
         Intrinsics.e(descriptionLocale, "getDefault(...)");
         // The description and the search text are both lowercased with the default locale, so
         // matching can change with the device locale.
         description = description.toLowerCase(descriptionLocale);
         Intrinsics.e(description, "toLowerCase(...)");
         String text = this.text;
         Locale textLocale = Locale.getDefault();
         Intrinsics.e(textLocale, "getDefault(...)");
         String lowerText = text.toLowerCase(textLocale);
         Intrinsics.e(lowerText, "toLowerCase(...)");
         matches = g_2.I(description, lowerText, false, 2, (Object)null);
      }

      return matches;
   }
}
