/*
 * Predicate over Animation objects that reports whether the video name contains the text captured
 * at construction; an animation with no video name never matches.
 */
package app.account;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Animation;

final class AnimationContainsText extends Lambda implements Function1 {
   final String text;

   AnimationContainsText(String text) {
      super(1);
      this.text = text;
   }

   @Override
   public Object invoke(Object arg) {
      return this.containsText((Animation)arg);
   }

   public final Boolean containsText(Animation animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      String id = animation.getVideoName();
      boolean matches = false;
      // A null name stays false without calling StringsKt.contains. Since ignoreCase is false,
      // text "brake" matches video name "front_brake" but not "Front_Brake".
      if (id != null) {
         matches = StringsKt.contains(id, this.text, false);
      }

      return matches;
   }
}
