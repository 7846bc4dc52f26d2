/*
 * Contract for a decoder that exchanges input and output buffers.
 */
package app.decoder;

public interface Decoder {
    void flush();
    Object dequeueInputBuffer();
    Object dequeueOutputBuffer();
    void queueInputBuffer(Object buffer);
    void release();
}
