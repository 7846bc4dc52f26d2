package app.network;

import app.request.SectionWriter;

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

	public Object proceed(SectionWriter sectionWriter, Continuation<Object> continuation);
}
