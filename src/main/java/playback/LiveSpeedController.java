package playback;

import androidx.media3.common.k_2;

public interface LiveSpeedController {
    void setListener(k_2.g_2 listener);

    /**
     * Returns the speed to use at this media time and playback position, both in microseconds.
     */
    float getAdjustedPlaybackSpeed(long mediaTimeUs, long positionUs);

    long getTargetLiveOffsetUs();

    void reset();

    void notifyPositionUs(long positionUs);
}
