/*
 * A shared, stateless predicate that keeps an Animation only when it has a video path; invoke
 * casts its argument and delegates to hasFile, which returns a boxed Boolean.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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

    public final Boolean hasFile(Animation animation) {
        // A null animation is rejected here rather than treated as having no file.
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Only the nullness of the path is tested; the file it names is not looked at.
        return Boolean.valueOf(animation.getVideoPath() != null);
    }
}
