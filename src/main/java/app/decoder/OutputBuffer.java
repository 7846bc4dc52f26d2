/*
 * Base output buffer carrying a timestamp, a skipped-buffer count and a release callback.
 */
package app.decoder;

public abstract class OutputBuffer extends androidx.media3.decoder.Buffer {
    public long timeUs;
    public int skippedOutputBufferCount;

    public abstract void clear();

    public interface OutputBufferListener {
        void onBufferReleased(OutputBuffer outputBuffer);
    }
}
