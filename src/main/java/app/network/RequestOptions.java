/*
 * Carries per-request connect and read timeouts, a retry count and a header list inside a
 * coroutine context. Every instance is registered under the one static Key, so a combined context
 * holds at most one RequestOptions, with the right-hand one replacing the left.
 */
package app.network;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Coroutine context element carrying options for individual requests.
 */
public final class RequestOptions extends AbstractCoroutineContextElement {
    public static final RequestOptions.Key Key = new RequestOptions.Key(null);
    private final long connectTimeoutMillis;
    private final long readTimeoutMillis;
    private final int maxRetries;
    private final List headers;

    /**
     * Only headers is checked for null; the timeouts and the retry count are stored as given, so
     * zero or negative values are not rejected here.
     */
    public RequestOptions(long connectTimeoutMillis, long readTimeoutMillis, int maxRetries, List headers) {
        super(Key);
        Intrinsics.checkNotNullParameter(headers, "headers");
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.maxRetries = maxRetries;
        this.headers = headers;
    }

    /**
     * Returns the same static Key for every instance, which is what lets a context look the
     * options up by that key.
     */
    @Override
    public CoroutineContext.Key getKey() {
        return Key;
    }

    /**
     * The public constructor ignores its marker and delegates to the private no-argument one.
     */
    public static final class Key implements CoroutineContext.Key {
        public Key(DefaultConstructorMarker marker) {
            this();
        }

        private Key() {}
    }
}
