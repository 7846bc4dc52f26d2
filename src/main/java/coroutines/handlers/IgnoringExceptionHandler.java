/*
 * A coroutine context element that acts as an exception handler and discards every exception
 * passed to it.
 */
package coroutines.handlers;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class IgnoringExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    private volatile Object _preHandler = this;

    public IgnoringExceptionHandler() {
        // Registers under the standard handler key, so a context lookup for an exception handler
        // finds this element.
        super(CoroutineExceptionHandler.Key);
    }

    // Exceptions passed here are swallowed.
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {}
}
