/*
 * Holds per-screen state around one Animation: the animation itself, its video name copied once at
 * construction, and a mutable search text that starts empty and is kept non-null by the setter.
 */
package com.sysalio.driversguidecore.model.data;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationState {

    private final Animation animation;
    private final String videoName;
    private String searchText;

    public AnimationState(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        this.animation = animation;
        this.searchText = "";
        // The value is copied here, so later setVideoName calls on the animation do not show
        // through getVideoName.
        this.videoName = animation.getVideoName();
    }

    public final Animation getAnimation() {
        return animation;
    }

    public final String getVideoName() {
        return videoName;
    }

    public final String getSearchText() {
        return searchText;
    }

    public final void setSearchText(String searchText) {
        Intrinsics.checkNotNullParameter(searchText, "<set-?>");
        this.searchText = searchText;
    }
}
