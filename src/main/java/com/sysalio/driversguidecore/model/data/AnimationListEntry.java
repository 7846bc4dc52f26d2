/*
 * Adapts an Animation to the IndexItem interface so it can be listed: the title is the animation's
 * name and the subtitle is always empty.
 */
package com.sysalio.driversguidecore.model.data;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationListEntry implements IndexItem {

    private final Animation animation;

    public AnimationListEntry(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        this.animation = animation;
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    public final Animation getAnimation() {
        return animation;
    }

    @Override
    public String getTitle() {
        return animation.getName();
    }
}
