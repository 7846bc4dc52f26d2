/*
 * A shared, stateless mapper that turns each Animation into a new AnimationVideo wrapping it;
 * invoke casts its argument to Animation and delegates to toItem.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Animation;
import com.sysalio.driversguidecore.model.data.AnimationVideo;

final class AnimationItemMapper extends Lambda implements Function1 {
    public static final AnimationItemMapper INSTANCE = new AnimationItemMapper();

    AnimationItemMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return toItem((Animation) p1);
    }

    public final AnimationVideo toItem(Animation animation) {
        // A null animation is rejected before any AnimationVideo is built.
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Each call builds a fresh wrapper, so two calls on the same animation give two distinct
        // objects.
        return new AnimationVideo(animation);
    }
}
