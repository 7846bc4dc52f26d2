package app.account;

import V4.g_2;

import M4.l_2;

import N4.Intrinsics;
import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Animation;

import java.util.Locale;

final class AnimationTitleContains extends Lambda implements l_2 {
   final String text;

   AnimationTitleContains(String text) {
      super(1);
      this.text = text;
   }

   @Override
   public Object a(Object arg) {
      return this.titleContains((Animation)arg);
   }

   /**
    * Untitled animations yield false.
    */
   public final Boolean titleContains(Animation animation) {
      Intrinsics.f(animation, "animation");
      String title = animation.getTitle();
      boolean matches = false;
      if (title != null) {
         Locale titleLocale = Locale.getDefault();
         Intrinsics.e(titleLocale, "getDefault(...)");
         // Both the title and the search text are lowercased with the default locale, so results
         // can change with the device locale.
         title = title.toLowerCase(titleLocale);
         Intrinsics.e(title, "toLowerCase(...)");
         String text = this.text;
         Locale textLocale = Locale.getDefault();
         Intrinsics.e(textLocale, "getDefault(...)");
         String lowerText = text.toLowerCase(textLocale);
         Intrinsics.e(lowerText, "toLowerCase(...)");
         matches = g_2.I(title, lowerText, false, 2, (Object)null);
      }

      return matches;
   }
}
