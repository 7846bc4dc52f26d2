/*
 * Wraps another ResponseBody, passing its content type and length through and reporting read
 * progress from its source. On its first call, source() builds a buffered counting wrapper around
 * the wrapped body's source, and it returns that same instance afterwards, so the counts keep
 * adding up across calls. The listener is called from the thread that reads, after every read, the
 * final one included.
 */
package app.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * A response body that tells its listener how many bytes have been read so far, as the caller
 * reads it.
 */
public class SectionWriter extends ResponseBody {

    /**
     * bytesRead counts all bytes read so far; contentLength is -1 when unknown; done is true once
     * the source is exhausted.
     */
    public interface Listener {
        void update(long bytesRead, long contentLength, boolean done);
    }

    private final ResponseBody body;
    private final Listener listener;
    private BufferedSource source;

    public SectionWriter(ResponseBody body, Listener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(counting(body.source()));
        }
        return source;
    }

    private Source counting(Source delegate) {
        return new ForwardingSource(delegate) {
            private long totalBytesRead;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A read of -1 marks the end and adds nothing. Example: reads of 8192, 1000 and -1
                // on a 9192-byte body report 8192, 9192, and then 9192 with done true.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                listener.update(totalBytesRead, body.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
