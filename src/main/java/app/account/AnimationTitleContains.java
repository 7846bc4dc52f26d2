/*
 * Case-insensitive substring predicate over an Animation's name, using search text captured at
 * construction. On each call the name and the text are both lowercased with the default locale
 * before a plain contains, and an animation with no name never matches.
 */
package app.account;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Animation;

import java.util.Locale;

final class AnimationTitleContains extends Lambda implements Function1 {
   final String text;

   AnimationTitleContains(String text) {
      super(1);
      this.text = text;
   }

   @Override
   public Object invoke(Object arg) {
      return this.titleContains((Animation)arg);
   }

   public final Boolean titleContains(Animation animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      String title = animation.getName();
      boolean matches = false;
      if (title != null) {
         // Using one locale for both sides keeps the case folding consistent. For example, text
         // "WIPER" and name "Rear Wiper" give "wiper" and "rear wiper", which is a match.
         Locale titleLocale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(titleLocale, "getDefault(...)");
         title = title.toLowerCase(titleLocale);
         Intrinsics.checkNotNullExpressionValue(title, "toLowerCase(...)");
         String text = this.text;
         Locale textLocale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(textLocale, "getDefault(...)");
         // The captured text is lowercased again on every call rather than once at construction.
         String lowerText = text.toLowerCase(textLocale);
         Intrinsics.checkNotNullExpressionValue(lowerText, "toLowerCase(...)");
         matches = StringsKt.contains(title, lowerText, false);
      }

      return matches;
   }
}
