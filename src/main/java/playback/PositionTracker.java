package playback;

import androidx.media3.common.p_2;

/**
 * Reports a playback position in microseconds under the current playback parameters.
 */
public interface PositionTracker {
    void setPlaybackParameters(p_2 playbackParameters);

    p_2 getPlaybackParameters();

    long getPositionUs();
}
