/*
 * Stateless, shared key selector that maps an Animation to its description text, exposed through a
 * single INSTANCE.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Animation;

final class AnimationDescriptionSelector extends Lambda implements Function1 {
   public static final AnimationDescriptionSelector INSTANCE = new AnimationDescriptionSelector();

   AnimationDescriptionSelector() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      return this.selectDescription((Animation)arg);
   }

   public final String selectDescription(Animation animation) {
      Intrinsics.checkNotNullParameter(animation, "obj");
      // Whatever getDescriptionText returns reaches the caller unchanged, including null.
      return animation.getDescriptionText();
   }
}
