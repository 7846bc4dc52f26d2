package app.network;

import com.apollographql.apollo.api.http.HttpRequest;

import kotlin.coroutines.Continuation;

/**
 * Chain of interceptors for processing requests.
 */
public interface Chain {
	/**
	 * Proceed with the request through the remaining interceptors.
	 *
	 * @param sectionWriter Request writer
	 * @return Result from the chain
	 */

	public Object proceed(HttpRequest sectionWriter, Continuation<Object> continuation);
}
