/*
 * Maps playback times to byte positions for a stream of equal-sized segments, using only
 * arithmetic on values fixed at construction. The constructor derives the segment count and
 * duration once. getSeekPoints clamps a time to a segment index and returns that segment, adding
 * the next one when the first lies before the requested time.
 */
package app.seek;

import androidx.media3.common.util.Util;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

/**
 * An {@link SeekMap} implementation using constant-bitrate seeking.
 */
/* package */ final class ConstantBitrateSeekMap implements SeekMap {

    private final Result info;
    private final int bytesPerSecond;
    private final long dataStartUs;
    private final long segmentCount;
    private final long durationUs;

    /**
     * @param firstFrameBytePosition The byte position of the first frame.
     * @param inputLength The input length in bytes.
     */
    public ConstantBitrateSeekMap(
            Result info,
            int bytesPerSecond,
            long firstFrameBytePosition,
            long inputLength) {
        this.info = info;
        this.bytesPerSecond = bytesPerSecond;
        this.dataStartUs = firstFrameBytePosition;
        // Integer division drops a trailing partial segment, and a zero info.bytesPerSegment
        // throws ArithmeticException here.
        segmentCount = (inputLength - firstFrameBytePosition) / info.bytesPerSegment;
        durationUs = bytesToTimeUs(segmentCount);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // Example: timescale 1000, bytesPerSecond 1000, bytesPerSegment 100 and timeUs 2,500,000
        // give index 2 at time 2,000,000 and position dataStartUs + 200. Because that time is
        // earlier than requested, index 3 at 3,000,000 is added.
        long segmentPosition =
                Util.constrainValue(
                        (info.timescale * timeUs) / (bytesPerSecond * 1000000L),
                        0,
                        segmentCount - 1);

        long seekTimeUs = dataStartUs + (info.bytesPerSegment * segmentPosition);
        long seekPointTimeUs = bytesToTimeUs(segmentPosition);
        SeekPoint seekPoint = new SeekPoint(seekPointTimeUs, seekTimeUs);
        if (seekPointTimeUs >= timeUs || segmentPosition == segmentCount - 1) {
            return new SeekMap.SeekPoints(seekPoint);
        } else {
            long secondFrameOffset = dataStartUs + (info.bytesPerSegment * (segmentPosition + 1));
            long secondSeekPointTimeUs = bytesToTimeUs(segmentPosition + 1);
            SeekPoint secondSeekPoint = new SeekPoint(secondSeekPointTimeUs, secondFrameOffset);
            return new SeekMap.SeekPoints(seekPoint, secondSeekPoint);
        }
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    /**
     * Computes count * bytesPerSecond * 1,000,000 / info.timescale, with scaleLargeTimestamp doing
     * the scaling by 1,000,000 to limit overflow.
     */
    private long bytesToTimeUs(long bytes) {
        return Util.scaleLargeTimestamp(
                bytes * bytesPerSecond, 1000000L, info.timescale);
    }
}
