/*
 * Tracks a playback position against a Clock. When stopped it reports the stored position; when
 * started it adds the time elapsed since startTimeMs, converted at the current playback speed.
 * stop and setPlaybackParameters first fold the elapsed time into positionUs, so the position
 * carries across pauses and speed changes.
 */
package playback;

import androidx.media3.common.PlaybackParameters;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.Util;

public final class StandardPositionTracker implements PositionTracker {
    private final Clock clock;
    private boolean started;
    private long positionUs;
    private PlaybackParameters playbackParameters;
    private long startTimeMs;

    public StandardPositionTracker(Clock clock) {
        this.clock = clock;
        playbackParameters = PlaybackParameters.DEFAULT;
    }

    public void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
        if (started) {
            // Moves the start time to now, so that elapsed time counts from the new position.
            startTimeMs = clock.elapsedRealtime();
        }
    }

    public void start() {
        if (!started) {
            startTimeMs = clock.elapsedRealtime();
            started = true;
        }
    }

    public void stop() {
        if (started) {
            setPositionUs(getPositionUs());
            started = false;
        }
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        if (started) {
            // Folds the time played at the old speed into positionUs before the speed changes. For
            // example, 2,000 ms at speed 1 from 0 becomes 2,000,000 µs, and only later time counts
            // at the new speed.
            setPositionUs(getPositionUs());
        }
        this.playbackParameters = playbackParameters;
    }

    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    public long getPositionUs() {
        long positionUs = this.positionUs;
        if (started) {
            long elapsedSinceStartMs = clock.elapsedRealtime() - startTimeMs;
            // At speed 1 the elapsed milliseconds only change unit; other speeds go through the
            // playback parameters' media-time conversion.
            positionUs += playbackParameters.speed == 1.0f
                    ? Util.msToUs(elapsedSinceStartMs)
                    : playbackParameters.getMediaTimeUsForPlayoutTimeMs(elapsedSinceStartMs);
        }
        return positionUs;
    }
}
