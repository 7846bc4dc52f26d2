/*
 * Abstract base for a main-thread coroutine dispatcher that also handles delays. It adds no
 * behaviour of its own.
 */
package coroutines.handlers;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class CoroutineBase extends MainCoroutineDispatcher implements Delay {

    /**
     * Ignores the marker and delegates to the private constructor.
     */
    public CoroutineBase(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    private CoroutineBase() {
    }
}
