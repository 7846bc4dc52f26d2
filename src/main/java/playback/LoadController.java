package playback;

import allocation.BufferAllocator;

import androidx.media3.common.u_2;
import androidx.media3.exoplayer.m0_2;

import clock.MediaTimeSource;

import selection.RendererSelection;

import source.PeriodId;

public interface LoadController {
    /**
     * Receives one period's renderers and selections together with the allocator used for loading.
     */
    void enable(u_2 timeline, PeriodId id,
                m0_2[] renderers, BufferAllocator allocator,
                RendererSelection[] selections);

    boolean isReady();

    long getReadingPositionUs();

    void start();

    void stop();

    boolean shouldStartPlayback(long bufferedDurationUs, long playbackSpeed, float rebufferedDurationUs);

    MediaTimeSource getMediaClock();

    void release();

    /**
     * Decides whether loading should go on for this period at the given playback position in
     * microseconds.
     */
    boolean shouldContinueLoading(u_2 timeline, PeriodId id, long playbackPositionUs, float f, boolean loadingFinished, long bitrateEstimate);
}
