package app.account;

import M4.l_2;

import N4.Intrinsics;
import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Animation;

final class AnimationDescriptionSelector extends Lambda implements l_2 {
   public static final AnimationDescriptionSelector INSTANCE = new AnimationDescriptionSelector();

   AnimationDescriptionSelector() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      return this.selectDescription((Animation)arg);
   }

   /**
    * Returns the raw description, which may be null because Animation descriptions are nullable
    * elsewhere.
    */
   public final String selectDescription(Animation animation) {
      Intrinsics.f(animation, "obj");
      return animation.getDescription();
   }
}
