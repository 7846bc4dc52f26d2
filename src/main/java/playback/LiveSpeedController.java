/*
 * Declares a controller that gives an adjusted playback speed from media time and position,
 * reports a target live offset, and can be reset.
 */
package playback;

import androidx.media3.common.MediaItem;

public interface LiveSpeedController {
    void setListener(MediaItem.LiveConfiguration listener);

    float getAdjustedPlaybackSpeed(long mediaTimeUs, long positionUs);

    long getTargetLiveOffsetUs();

    void reset();

    void notifyPositionUs(long positionUs);
}
