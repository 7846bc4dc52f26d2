/*
 * Declares what the player needs from a loading component. It is enabled with a timeline, a period
 * id, the renderers, an allocator and the track selections, and it can be started, stopped and
 * released. It decides whether loading should continue and whether playback should start. It also
 * reports readiness, a reading position and a media clock.
 */
package playback;

import androidx.media3.exoplayer.upstream.Allocator;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.Renderer;

import androidx.media3.exoplayer.MediaClock;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

public interface LoadController {
    void enable(Timeline timeline, MediaPeriodId id,
                Renderer[] renderers, Allocator allocator,
                ExoTrackSelection[] selections);

    boolean isReady();

    long getReadingPositionUs();

    void start();

    void stop();

    boolean shouldStartPlayback(long bufferedDurationUs, long playbackSpeed, float rebufferedDurationUs);

    MediaClock getMediaClock();

    void release();

    boolean shouldContinueLoading(Timeline timeline, MediaPeriodId id, long playbackPositionUs, float f, boolean loadingFinished, long bitrateEstimate);
}
