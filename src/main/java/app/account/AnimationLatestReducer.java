package app.account;

import b4.j_2;

import M4.l_2;

import N4.Intrinsics;
import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Animation;

final class AnimationLatestReducer extends Lambda implements l_2 {
   public static final AnimationLatestReducer INSTANCE = new AnimationLatestReducer();

   AnimationLatestReducer() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      return this.reduceAnimations((u4.a_2)arg);
   }

   public final j_2 reduceAnimations(u4.a_2 animationObservable) {
      Intrinsics.f(animationObservable, "animationObservable");
      // Reduces each group pairwise with the lambda below, so among unequal animations the later
      // one survives.
      return animationObservable.f0((left, right) -> reduceAnimations$lambda$0((Animation)left, (Animation)right)).q();
   }

   // Keeps the first animation when both are equal, otherwise the second one
   private static final Animation reduceAnimations$lambda$0(Animation animation1, Animation animation2) {
      Intrinsics.f(animation1, "animation1");
      Intrinsics.f(animation2, "animation2");
      // Keeping the earlier of two equal animations keeps the existing instance rather than a
      // later copy.
      if (Intrinsics.a(animation1, animation2)) {
         animation2 = animation1;
      }

      return animation2;
   }
}
