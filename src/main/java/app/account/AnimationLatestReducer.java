/*
 * Collapses each group of a grouped Animation stream to a single Animation by reducing pairwise,
 * keeping the later element of each pair unless the two are equal. The reduce yields a Maybe,
 * which is converted back to an observable so that it can be returned as an ObservableSource.
 */
package app.account;

import io.reactivex.ObservableSource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Animation;

final class AnimationLatestReducer extends Lambda implements Function1 {
   public static final AnimationLatestReducer INSTANCE = new AnimationLatestReducer();

   AnimationLatestReducer() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      return this.reduceAnimations((io.reactivex.observables.GroupedObservable)arg);
   }

   public final ObservableSource reduceAnimations(io.reactivex.observables.GroupedObservable animationObservable) {
      Intrinsics.checkNotNullParameter(animationObservable, "animationObservable");
      // An empty group gives an empty Maybe, so the returned observable completes without
      // emitting. For A, B, C the result is C, computed as pick(pick(A, B), C).
      return animationObservable.reduce((left, right) -> pickLatestAnimation((Animation)left, (Animation)right)).toObservable();
   }

   // Keeps the first animation when both are equal, otherwise the second one
   private static final Animation pickLatestAnimation(Animation animation1, Animation animation2) {
      Intrinsics.checkNotNullParameter(animation1, "animation1");
      Intrinsics.checkNotNullParameter(animation2, "animation2");
      // Equal pairs still resolve to the element already accumulated, so equality never replaces
      // it.
      if (Intrinsics.areEqual(animation1, animation2)) {
         animation2 = animation1;
      }

      return animation2;
   }
}
