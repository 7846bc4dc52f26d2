/*
 * Case-insensitive substring predicate over an Animation's description text, using search text
 * captured when the predicate is built. Both sides are lowercased with the device's default locale
 * on each call and then compared with a plain contains, and a missing description yields false.
 */
package app.account;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Animation;

import java.util.Locale;

final class AnimationDescriptionContains extends Lambda implements Function1 {
   final String text;

   AnimationDescriptionContains(String text) {
      super(1);
      this.text = text;
   }

   @Override
   public Object invoke(Object arg) {
      return this.descriptionContains((Animation)arg);
   }

   public final Boolean descriptionContains(Animation animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      String description = animation.getDescriptionText();
      boolean matches = false;
      if (description != null) {
         // Lowercasing both strings with the same default locale keeps them comparable. For
         // example, text "Tyre" and description "Check Tyre pressure" become "tyre" and "check
         // tyre pressure", which matches.
         Locale descriptionLocale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(descriptionLocale, "getDefault(...)");
         description = description.toLowerCase(descriptionLocale);
         Intrinsics.checkNotNullExpressionValue(description, "toLowerCase(...)");
         String text = this.text;
         Locale textLocale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(textLocale, "getDefault(...)");
         // The captured text is lowercased again on every invocation, so a changed default locale
         // applies to later calls.
         String lowerText = text.toLowerCase(textLocale);
         Intrinsics.checkNotNullExpressionValue(lowerText, "toLowerCase(...)");
         matches = StringsKt.contains(description, lowerText, false);
      }

      return matches;
   }
}
