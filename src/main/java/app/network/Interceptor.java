package app.network;

import com.apollographql.apollo.api.http.HttpRequest;

import kotlin.coroutines.Continuation;

/**
 * Interceptor that takes part in a chain of request processing.
 */
public interface Interceptor {
	/**
	 * Intercept the request chain.
	 * Call chain.proceed(request) to continue the chain.
	 *
	 * @param sectionWriter Request writer
	 * @param chain    Interceptor chain
	 * @return Result from the chain
	 */

	public Object intercept(HttpRequest sectionWriter, Chain chain, Continuation<Object> continuation);

	/**
	 * Optional hook; does nothing by default.
	 */
	default void release() {}
}
