package app.network;

import kotlin.coroutines.Continuation;
import com.apollographql.apollo.api.http.HttpRequest;

/**
 * Closeable client that executes requests as suspending calls.
 */
public interface HttpClient extends java.io.Closeable {

	/**
	 * Execute a request.
	 *
	 * @param sectionWriter    Request writer
	 * @param continuation Coroutine continuation
	 * @return Result of the call
	 */

	public Object execute(HttpRequest sectionWriter, Continuation<Object> continuation);

	/**
	 * Close the client.
	 */

	@Override
	public void close();
}
