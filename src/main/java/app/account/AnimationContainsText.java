package app.account;

import V4.g_2;

import M4.l_2;

import N4.Intrinsics;
import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Animation;

final class AnimationContainsText extends Lambda implements l_2 {
   final String text;

   AnimationContainsText(String text) {
      super(1);
      this.text = text;
   }

   @Override
   public Object a(Object arg) {
      return this.containsText((Animation)arg);
   }

   /**
    * Checks the animation id, not its title, and neither side is lowercased. Animations without an
    * id yield false.
    */
   public final Boolean containsText(Animation animation) {
      Intrinsics.f(animation, "animation");
      String id = animation.getId();
      boolean matches = false;
      if (id != null) {
         matches = g_2.I(id, this.text, false, 2, (Object)null);
      }

      return matches;
   }
}
