/*
 * Runs decoding on its own thread between two fixed pools of input and output buffers. A caller
 * takes one input buffer with dequeueInputBuffer, fills it and hands it back through
 * submitInputBuffer. The decode thread then pairs the oldest queued input with a free output,
 * calls the subclass decode, and queues the output for dequeueOutputBuffer. Once the thread runs,
 * pool counts, queues and flags are changed only under lock, while decode itself runs outside it.
 * A decode error is stored and rethrown by the next dequeue or submit, and release stops and joins
 * the thread.
 */
package app.decoder;

import androidx.media3.common.util.Assertions;
import androidx.media3.decoder.DecoderException;
import androidx.media3.decoder.DecoderInputBuffer;

import java.util.ArrayDeque;

public abstract class SimpleDecoder implements Decoder {
    /**
     * Stack of free input buffers: the first availableInputBufferCount slots are free,
     * dequeueInputBuffer pops the top and releaseInputBuffer pushes onto it.
     */
    private final DecoderInputBuffer[] availableInputBuffers;
    private final OutputBuffer[] availableOutputBuffers;
    private final Thread decodeThread;
    /**
     * Set by flush and consumed by the decode thread: the next decode gets reset true, and an
     * output finished while it is set is cleared instead of queued.
     */
    private boolean flushed;
    private boolean released;
    private int availableInputBufferCount;
    private int availableOutputBufferCount;
    /**
     * Buffer handed out and not yet submitted; at most one exists at a time, and flush returns it
     * to the pool.
     */
    private DecoderInputBuffer dequeuedInputBuffer;
    /**
     * First decode error; once set it is never cleared, so every later dequeue or submit throws
     * it.
     */
    private DecoderException exception;
    private final Object lock = new Object();
    private final ArrayDeque queuedInputBuffers = new ArrayDeque();
    private final ArrayDeque queuedOutputBuffers = new ArrayDeque();
    /**
     * Outputs dropped since the last queued one; the total is copied onto the next queued output
     * and then reset.
     */
    private int skippedOutputBufferCount;

    /**
     * The array lengths fix the pool sizes and their passed contents are replaced by buffers from
     * the create methods, which run before any subclass constructor body and so cannot rely on
     * subclass fields. The thread starts last, once both pools are full.
     */
    protected SimpleDecoder(DecoderInputBuffer[] inputBuffers, OutputBuffer[] outputBuffers) {
        this.availableInputBuffers = inputBuffers;
        int length = inputBuffers.length;

        int index;
        int count;
        for (index = 0; index < length; ++index) {
            count = this.availableInputBufferCount;
            this.availableInputBufferCount = count + 1;
            this.availableInputBuffers[count] = this.createInputBuffer();
        }
        this.availableOutputBuffers = outputBuffers;
        length = this.availableOutputBuffers.length;

        for (index = 0; index < length; ++index) {
            count = this.availableOutputBufferCount;
            this.availableOutputBufferCount = count + 1;
            this.availableOutputBuffers[count] = this.createOutputBuffer();
        }
        this.decodeThread = new Thread("ExoPlayer:SimpleDecoder") {
            public void run() {
                SimpleDecoder.this.runDecodeLoop();
            }
        };
        this.decodeThread.start();
    }

    /**
     * Callers hold lock; with no free output, inputs wait in the queue until
     * onOutputBufferReleased returns one.
     */
    private boolean canDecode() {
        return !this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0;
    }

    /**
     * Decodes one input; returns false to stop the loop after release or after storing an error,
     * and true otherwise.
     */
    private boolean decodeNextBuffer() throws InterruptedException {
        Object decodedBuffer;

        boolean bufferResat;
        DecoderInputBuffer inputBuffer;
        OutputBuffer outputBuffer;
        DecoderException exception;
        synchronized(this.lock) {
            while(true) {
                // wait() gives up lock while blocked so callers can queue inputs; submit, output
                // release and release wake it, and the loop rechecks because a wake does not
                // promise work.
                if (this.released || this.canDecode()) {
                    if (this.released) {
                        return false;
                    }

                    decodedBuffer = this.queuedInputBuffers.removeFirst();
                    inputBuffer = (DecoderInputBuffer)decodedBuffer;
                    int outputIndex = this.availableOutputBufferCount - 1;
                    this.availableOutputBufferCount = outputIndex;
                    // The output comes from the top of the free stack: with three free outputs,
                    // the one at index 2 is taken and the count drops to 2.
                    outputBuffer = this.availableOutputBuffers[outputIndex];
                    // Reading and clearing flushed in one locked step passes reset true to exactly
                    // one decode after each flush.
                    bufferResat = this.flushed;
                    this.flushed = false;
                    break;
                }
                this.lock.wait();
            }
        }

        // If k() holds on the input, the output only receives e(4) and decode is skipped;
        // otherwise e is applied for j() and l() before decoding so those marks are on the output
        // when decode runs.
        if (inputBuffer.k()) {
            outputBuffer.e(4);
        } else {
            if (inputBuffer.j()) {
                outputBuffer.e(Integer.MIN_VALUE);
            }

            if (inputBuffer.l()) {
                outputBuffer.e(134217728);
            }

            // decode returns null on success; RuntimeException and OutOfMemoryError are wrapped by
            // createUnexpectedDecodeException so they reach the same stored-error path instead of
            // ending the thread uncaught.
            try {
                exception = this.decode(inputBuffer, outputBuffer, bufferResat);
            } catch (RuntimeException e) {
                exception = this.createUnexpectedDecodeException(e);
            } catch (OutOfMemoryError e) {
                exception = this.createUnexpectedDecodeException(e);
            }
            if (exception != null) {
                synchronized(this.lock) {
                    this.exception = exception;
                }
                return false;
            }
        }

        synchronized(this.lock) {
            // A flush during decode makes this result stale, so it is cleared rather than queued.
            if (this.flushed) {
                outputBuffer.clear();
            } else if (outputBuffer.j()) {
                ++this.skippedOutputBufferCount;
                outputBuffer.clear();
            } else {
                outputBuffer.skippedOutputBufferCount = this.skippedOutputBufferCount;
                this.skippedOutputBufferCount = 0;
                this.queuedOutputBuffers.addLast(outputBuffer);
            }

            // The input goes back to the pool only after its output is settled, still under lock.
            this.releaseInputBuffer(inputBuffer);
            return true;
        }
    }

    /**
     * Callers must hold lock, as notify needs the monitor; the single decode thread is woken only
     * when it has work.
     */
    private void maybeNotifyDecodeLoop() {
        if (this.canDecode()) {
            this.lock.notify();
        }

    }

    private void maybeThrowException() {
        DecoderException decoderException = this.exception;
        if (decoderException != null) {
            throw sneakyThrow(decoderException);
        }
    }

    // Rethrows the checked decode exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Pushes onto the free stack after f(); callers hold lock, and each buffer must come back
     * exactly once or the push runs past the array's end.
     */
    private void releaseInputBuffer(DecoderInputBuffer inputBuffer) {
        inputBuffer.f();
        DecoderInputBuffer[] buffers = this.availableInputBuffers;
        int index = this.availableInputBufferCount;
        this.availableInputBufferCount = index + 1;
        buffers[index] = inputBuffer;
    }

    private void releaseOutputBuffer(OutputBuffer outputBuffer) {
        outputBuffer.f();
        OutputBuffer[] buffers = this.availableOutputBuffers;
        int index = this.availableOutputBufferCount;
        this.availableOutputBufferCount = index + 1;
        buffers[index] = outputBuffer;
    }

    /**
     * Loops until decodeNextBuffer reports release or an error; an interrupt of this thread is
     * rethrown as IllegalStateException.
     */
    private void runDecodeLoop() {
        try {
            while(this.decodeNextBuffer()) {
            }

        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    protected abstract DecoderInputBuffer createInputBuffer();

    protected abstract OutputBuffer createOutputBuffer();

    protected abstract DecoderException createUnexpectedDecodeException(Throwable error);

    protected abstract DecoderException decode(DecoderInputBuffer inputBuffer, OutputBuffer outputBuffer, boolean reset);

    /**
     * Throws any stored decode error first; the state check fails if the previous buffer was not
     * submitted. A null from an empty pool is recorded as well, so a later dequeue is still
     * allowed.
     */
    @Override
    public final DecoderInputBuffer dequeueInputBuffer() {
        DecoderInputBuffer buffer = null;
        synchronized(this.lock) {
            this.maybeThrowException();
            Assertions.checkState(this.dequeuedInputBuffer == null);

            if (this.availableInputBufferCount == 0) {
                buffer = null;
            } else {
                int index = this.availableInputBufferCount - 1;
                this.availableInputBufferCount = index;
                DecoderInputBuffer[] inputBuffers = this.availableInputBuffers;
                buffer = inputBuffers[index];
            }

            this.dequeuedInputBuffer = buffer;
            return buffer;
        }
    }

    /**
     * Returns outputs in decode order, or null when none is ready; it never blocks.
     */
    @Override
    public final OutputBuffer dequeueOutputBuffer() {
        synchronized(this.lock) {
            this.maybeThrowException();
            if (!this.queuedOutputBuffers.isEmpty()) {
                OutputBuffer outputBuffer = (OutputBuffer) this.queuedOutputBuffers.removeFirst();
                return outputBuffer;
            } else {
                return null;
            }
        }
    }

    /**
     * Returns the pending and queued inputs to the pool and clears queued outputs; a decode
     * already running is handled through flushed when it finishes.
     */
    @Override
    public final void flush() {
        synchronized(this.lock) {
            this.flushed = true;
            this.skippedOutputBufferCount = 0;
            if (this.dequeuedInputBuffer != null) {
                this.releaseInputBuffer(this.dequeuedInputBuffer);
                this.dequeuedInputBuffer = null;
            }


            while(!this.queuedInputBuffers.isEmpty()) {
                DecoderInputBuffer decoderInputBuffer = (DecoderInputBuffer) this.queuedInputBuffers.removeFirst();
                this.releaseInputBuffer(decoderInputBuffer);
            }

            while(!this.queuedOutputBuffers.isEmpty()) {
                OutputBuffer outputBuffer = (OutputBuffer)this.queuedOutputBuffers.removeFirst();
                outputBuffer.clear();
            }

        }
    }

    @Override
    public void queueInputBuffer(Object inputBuffer) {
        this.submitInputBuffer((DecoderInputBuffer)inputBuffer);
    }

    /**
     * Blocks until any decode in progress returns and the thread exits; if the caller is
     * interrupted while joining, its interrupt flag is restored and release returns early.
     */
    @Override
    public void release() {
        synchronized(this.lock) {
            this.released = true;
            this.lock.notify();
        }

        try {
            this.decodeThread.join();
        } catch (InterruptedException e) {
            Thread currentThread = Thread.currentThread();
            currentThread.interrupt();
        }

    }

    public final void submitInputBuffer(DecoderInputBuffer inputBuffer) {
        synchronized(this.lock) {
            this.maybeThrowException();
            // Only the buffer from the last dequeueInputBuffer is accepted; it is queued at the
            // tail, so inputs decode in submission order.
            boolean isDequeuedBuffer = inputBuffer == this.dequeuedInputBuffer;
            Assertions.checkArgument(isDequeuedBuffer);
            this.queuedInputBuffers.addLast(inputBuffer);
            this.maybeNotifyDecodeLoop();
            this.dequeuedInputBuffer = null;
        }
    }

    /**
     * Hook for returned outputs; putting one back may let a waiting queued input proceed.
     */
    protected void onOutputBufferReleased(OutputBuffer outputBuffer) {
        synchronized(this.lock) {
            this.releaseOutputBuffer(outputBuffer);
            this.maybeNotifyDecodeLoop();
        }
    }
    /**
     * Allowed only while every input buffer is in the pool, as before the first dequeue; it then
     * calls q(size) on each.
     */
    protected final void setInitialInputBufferSize(int size) {
        boolean allBuffersAvailable = this.availableInputBufferCount == this.availableInputBuffers.length;
        Assertions.checkState(allBuffersAvailable);
        DecoderInputBuffer[] inputBuffers = this.availableInputBuffers;
        int length = inputBuffers.length;

        for(int index = 0; index < length; ++index) {
            DecoderInputBuffer inputBuffer = inputBuffers[index];
            inputBuffer.q(size);
        }

    }
}
