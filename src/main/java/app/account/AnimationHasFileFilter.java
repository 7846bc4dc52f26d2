package app.account;

import M4.Function1;

import N4.Intrinsics;
import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Animation;

final class AnimationHasFileFilter extends Lambda implements Function1 {
    public static final AnimationHasFileFilter INSTANCE = new AnimationHasFileFilter();

    AnimationHasFileFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return hasFile((Animation) p1);
    }

    /**
     * Only a null video path is excluded. An empty path string still passes as having a file.
     */
    public final Boolean hasFile(Animation animation) {
        Intrinsics.f(animation, "animation");
        return Boolean.valueOf(animation.getVideoPath() != null);
    }
}
