/*
 * Creates TimeoutHttpClient instances, with a default-argument bridge that substitutes a 60000 ms
 * timeout when bit 0 of its mask is set.
 */
package app.network;

/**
 * Factory for creating HttpClient instances.
 */
public abstract class HttpClientFactory {

	/**
	 * Passes the timeout through unchanged; no range check is applied here.
	 */
	public static final HttpClient create(long connectionTimeoutMillis) {
		return new TimeoutHttpClient(connectionTimeoutMillis);
	}

	public static HttpClient createDefault$default(long connectionTimeoutMillis, int i, Object obj) {
		// Example: i = 1 ignores the passed timeout and uses 60000, while i = 0 keeps it; obj is
		// never read.
		if ((i & 1) != 0) {
			connectionTimeoutMillis = 60000;
		}
		return create(connectionTimeoutMillis);
	}
}
