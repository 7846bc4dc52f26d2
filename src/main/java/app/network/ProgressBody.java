package app.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Response body that tells a Listener how many bytes have been read so far, as the download is
 * read. Type and length are those of the wrapped body.
 */
public final class ProgressBody extends ResponseBody {
    private final ResponseBody responseBody;
    private final Listener listener;
    private BufferedSource bufferedSource;

    public ProgressBody(ResponseBody responseBody, Listener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                private long totalBytesRead;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // -1 marks the end of the body: done, with the total read so far.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    listener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            });
        }
        return bufferedSource;
    }

    /**
     * Told after each read: bytes read so far, the body's length (-1 if unknown), and whether the
     * end was reached.
     */
    public interface Listener {
        void update(long bytesRead, long contentLength, boolean done);
    }
}
