/*
 * Base for subtitle decoders that pools ten input buffers and two output buffers and orders queued
 * input by timestamp. A caller takes an input buffer with dequeueInputBuffer, fills it and returns
 * it through queueInputBuffer before taking another. dequeueOutputBuffer then feeds each queued
 * buffer due at the current position to decode and, when shouldCreateSubtitle agrees, wraps the
 * result of decodeSubtitle in an output buffer. Output buffers return to the pool when the caller
 * releases them.
 */
package decoder;

import util.Assertions;

import util.Util;

import androidx.media3.decoder.DecoderOutputBuffer;

import androidx.media3.extractor.text.SubtitleDecoder;

import androidx.media3.extractor.text.SubtitleInputBuffer;

import decoder.SubtitleOutputBuffer;

import androidx.media3.extractor.text.Subtitle;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

abstract class AbstractDecoder implements SubtitleDecoder {

    private final ArrayDeque availableInputBuffers;
    private final ArrayDeque availableOutputBuffers;
    private final PriorityQueue queuedInputBuffers;
    /**
     * Stamped onto each queued buffer so equal timestamps keep submission order; reset by flush.
     */
    private long nextSequence;
    /**
     * Set by setPositionUs; only input with timeUs at or below this value is decoded.
     */
    private long positionUs;
    /**
     * The one input buffer handed out and not yet queued; null when none is outstanding.
     */
    private OrderedInputBuffer currentInputBuffer;

    protected abstract void decode(SubtitleInputBuffer inputBuffer);

    protected abstract Subtitle decodeSubtitle();

    protected abstract boolean shouldCreateSubtitle();


    public AbstractDecoder() {
        ArrayDeque arrayDeque = new ArrayDeque();
        this.availableInputBuffers = arrayDeque;

        // When all ten buffers are out or queued, dequeueInputBuffer returns null until some are
        // released.
        for (int i = 0; i < 10; i++) {
            arrayDeque.add(new OrderedInputBuffer());
        }
        this.availableOutputBuffers = new ArrayDeque();

        for (int i = 0; i < 2; ++i) {
            // Calling release() on these buffers goes to releaseOutputBuffer, which clears them
            // and puts them back in the pool.
            this.availableOutputBuffers.add(new OwnedOutputBuffer(o -> {
                releaseOutputBuffer((SubtitleOutputBuffer) o);
            }));
        }

        this.queuedInputBuffers = new PriorityQueue();
    }

    @Override
    public void flush() {
        // Queued and outstanding input buffers are cleared and returned to the pool; output
        // buffers the caller still holds are not reclaimed here.
        this.nextSequence = 0L;
        this.positionUs = 0L;

        while (!this.queuedInputBuffers.isEmpty()) {
            this.releaseInputBuffer((OrderedInputBuffer) Util.castNonNull((OrderedInputBuffer) this.queuedInputBuffers.poll()));
        }

        if (this.currentInputBuffer != null) {
            this.releaseInputBuffer(this.currentInputBuffer);
            this.currentInputBuffer = null;
        }
    }


    @Override
    public void release() {
    }


    @Override
    public void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public SubtitleInputBuffer dequeueInputBuffer() {
        // Only one input buffer may be out at a time; a second call before queueing fails the
        // state check.
        Assertions.checkState(this.currentInputBuffer == null);
        if (this.availableInputBuffers.isEmpty()) {
            return null;
        } else {
            this.currentInputBuffer = (OrderedInputBuffer) this.availableInputBuffers.pollFirst();
            return this.currentInputBuffer;
        }
    }

    @Override
    public void queueInputBuffer(Object inputBuffer) {
        submitInputBuffer((SubtitleInputBuffer) inputBuffer);
    }

    public void submitInputBuffer(SubtitleInputBuffer inputBuffer) {
        Assertions.checkArgument(inputBuffer == this.currentInputBuffer);
        OrderedInputBuffer orderedInputBuffer = (OrderedInputBuffer) inputBuffer;
        // Decode-only input goes back to the pool without being queued, so it is never decoded.
        if (orderedInputBuffer.isDecodeOnly()) {
            this.releaseInputBuffer(orderedInputBuffer);
        } else {
            // For example, three buffers with the same time given sequence numbers 4, 5 and 6 come
            // out in that order.
            orderedInputBuffer.sequenceNumber = this.nextSequence++;
            this.queuedInputBuffers.add(orderedInputBuffer);
        }

        this.currentInputBuffer = null;
    }

    @Override
    public SubtitleOutputBuffer dequeueOutputBuffer() {
        // With no free output buffer nothing is decoded, so queued input waits until the caller
        // releases one.
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        } else {
            while (true) {
                // Example: at position 1000 with queued times 500, 900 and 1500, the buffer at 500
                // is decoded first. If it creates no subtitle it is released and 900 is tried. The
                // buffer at 1500 stays queued, and null is returned if neither produced output.
                if (!this.queuedInputBuffers.isEmpty() && ((OrderedInputBuffer) Util.castNonNull((OrderedInputBuffer) this.queuedInputBuffers.peek())).timeUs <= this.positionUs) {
                    OrderedInputBuffer orderedInputBuffer = (OrderedInputBuffer) Util.castNonNull((OrderedInputBuffer) this.queuedInputBuffers.poll());
                    // End-of-stream sorts after all other input, so it reaches the head only when
                    // nothing else is queued; it yields an output buffer with flag 4.
                    if (orderedInputBuffer.isEndOfStream()) {
                        SubtitleOutputBuffer outputBuffer = (SubtitleOutputBuffer) Util.castNonNull((SubtitleOutputBuffer) this.availableOutputBuffers.pollFirst());
                        outputBuffer.addFlag(4);
                        this.releaseInputBuffer(orderedInputBuffer);
                        return outputBuffer;
                    }

                    this.decode(orderedInputBuffer);
                    Subtitle subtitle;
                    SubtitleOutputBuffer outputBuffer;
                    if (this.shouldCreateSubtitle()) {
                        subtitle = this.decodeSubtitle();
                        outputBuffer = (SubtitleOutputBuffer) Util.castNonNull((SubtitleOutputBuffer) this.availableOutputBuffers.pollFirst());
                        // The output takes the input's timestamp, and the input is released only
                        // after decode and decodeSubtitle have used it.
                        outputBuffer.setContent(orderedInputBuffer.timeUs, subtitle, Long.MAX_VALUE);
                        this.releaseInputBuffer(orderedInputBuffer);
                        return outputBuffer;
                    }

                    this.releaseInputBuffer(orderedInputBuffer);
                    continue;
                }

                return null;
            }
        }
    }

    /**
     * Returns null when both output buffers are in use.
     */
    protected final SubtitleOutputBuffer pollAvailableOutputBuffer() {
        return (SubtitleOutputBuffer) this.availableOutputBuffers.pollFirst();
    }

    protected final long getPositionUs() {
        return this.positionUs;
    }

    /**
     * An override must still return the buffer to the pool, or dequeueOutputBuffer will eventually
     * find none free.
     */
    protected void releaseOutputBuffer(SubtitleOutputBuffer outputBuffer) {
        outputBuffer.clear();
        this.availableOutputBuffers.add(outputBuffer);
    }

    private void releaseInputBuffer(OrderedInputBuffer orderedInputBuffer) {
        orderedInputBuffer.clear();
        this.availableInputBuffers.add(orderedInputBuffer);
    }

    private static final class OrderedInputBuffer extends SubtitleInputBuffer implements Comparable {

        private long sequenceNumber;

        private OrderedInputBuffer() {

        }


        @Override
        public int compareTo(Object o) {
            return this.compareBuffers((AbstractDecoder.OrderedInputBuffer) o);
        }

        /**
         * Orders end-of-stream after everything else, then by timeUs, then by sequenceNumber. Only
         * the sign of the long difference is returned, so the difference is never narrowed to int.
         */
        public int compareBuffers(OrderedInputBuffer orderedInputBuffer) {
            if (this.isEndOfStream() != orderedInputBuffer.isEndOfStream()) {
                return this.isEndOfStream() ? 1 : -1;
            }

            long timeDifferenceUs = this.timeUs - orderedInputBuffer.timeUs;
            if (timeDifferenceUs == 0L) {
                timeDifferenceUs = this.sequenceNumber - orderedInputBuffer.sequenceNumber;
                if (timeDifferenceUs == 0L) {
                    return 0;
                }
            }
            return timeDifferenceUs > 0L ? 1 : -1;
        }
    }

    private static final class OwnedOutputBuffer extends SubtitleOutputBuffer {
        private DecoderOutputBuffer.Owner callback;

        public OwnedOutputBuffer(DecoderOutputBuffer.Owner callback) {
            this.callback = callback;
        }

        @Override
        public final void release() {
            this.callback.releaseOutputBuffer(this);
        }
    }


}
