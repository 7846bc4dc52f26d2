/*
 * Wraps an Animation as a MediaItem, supplying the title, subtitle, image file and video
 * availability that the media views ask for. Playback start and end are reported as analytics
 * events through EventDispatcher.instance. The image file lies under the image directory of the
 * manual's folder, which FileUtils resolves from the manual's VIN.
 */
package com.sysalio.driversguidecore.model.data;

import analytics.event.AnimationEvent;
import analytics.event.EventDispatcher;

import app.brand.strings.FileUtils;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import java.io.File;

public final class AnimationVideo extends MediaItem {

    private final Animation animation;

    public AnimationVideo(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        this.animation = animation;
    }

    @Override
    public String getSubtitle() {
        return animation.getDescriptionText();
    }

    @Override
    public File getFile(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns null early when there is no image path. It also returns null when the animation
        // has no manual, because the folder cannot be resolved without its VIN.
        if (!hasFile()) {
            return null;
        }
        String imagePath = animation.getImagePath();
        Manual manual = animation.getManual();
        if (manual == null) {
            return null;
        }
        File file = FileUtils.getImageDirectory(FileUtils.getManualDirectory(context, manual.getVin()));
        if (imagePath != null) {
            return new File(file, imagePath);
        }
        return null;
    }

    @Override
    public String getTitle() {
        return animation.getName();
    }

    @Override
    public boolean hasFile() {
        return animation.getImagePath() != null;
    }

    @Override
    public boolean isVideoMissing() {
        return animation.getVideoPath() == null;
    }

    @Override
    public void playVideo() {
        AnimationEvent.PlaybackStarted event = new AnimationEvent.PlaybackStarted(animation.getName());
        EventDispatcher eventDispatcher = EventDispatcher.instance;
        eventDispatcher.dispatch(event);
    }

    @Override
    public void onActivityResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK, and any other result code sends no event. For example,
        // position 45000 ms of a 90000 ms video gives a progress of 0.5.
        if (resultCode == -1) {
            // Watched share of the video, taken from the player's result extras
            double progress = (double) (intent != null ? intent.getLongExtra("playerPositionMs", 0L) : 0L)
                    / (intent != null ? intent.getLongExtra("videoLengthMs", 0L) : 0L);
            EventDispatcher.instance.dispatch(new AnimationEvent.PlaybackEnded(animation.getName(), progress));
        }
    }

    public final Animation getAnimation() {
        return animation;
    }
}
