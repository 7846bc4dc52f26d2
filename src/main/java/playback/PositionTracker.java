/*
 * Declares a source of the current position in microseconds whose playback parameters can be read
 * and set.
 */
package playback;

import androidx.media3.common.PlaybackParameters;

public interface PositionTracker {
    void setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();

    long getPositionUs();
}
