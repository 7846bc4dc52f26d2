package app.account;

import M4.Function1;

import N4.Intrinsics;
import N4.Lambda;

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

    /**
     * Every call builds a new AnimationVideo, so two calls on the same animation return distinct
     * objects.
     */
    public final AnimationVideo toItem(Animation animation) {
        Intrinsics.f(animation, "animation");
        return new AnimationVideo(animation);
    }
}
