/*
 * Uses kotlinx.coroutines internals to start suspend blocks at once in the caller's thread,
 * without a dispatcher; the suppressions allow access to those internal members. startCoroutine
 * runs a block for a plain Continuation, with the completion's thread-context elements in place
 * while the block runs synchronously. The undispatched functions start a block on a ScopeCoroutine
 * and turn its final state into a returned value, COROUTINE_SUSPENDED, or a thrown exception. The
 * timeout variant treats a timeout of that same coroutine differently from other failures.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package coroutines

import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.TimeoutCancellationException

object CoroutineUtils {
    // Runs the block in the completion's thread context and resumes the completion unless the block suspended.
    fun startCoroutine(block: suspend Any?.() -> Any?, receiver: Any?, completion: Continuation<Any?>) {
        // The continuation returned here is the one that gets resumed, so debug probes can observe
        // it.
        val coroutine = probeCoroutineCreated(completion)
        val value = try {
            val completionContext = completion.context
            // The old thread-context value is restored in the finally block whether the block
            // returns, throws or suspends.
            val oldValue = updateThreadContext(completionContext, null)
            try {
                block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
            } finally {
                restoreThreadContext(completionContext, oldValue)
            }
        } catch (e: Throwable) {
            // A synchronous throw is passed to the completion instead of the caller.
            coroutine.resumeWith(Result.failure(e))
            return
        }
        // When the block suspended, it resumes the coroutine itself later, so nothing is resumed
        // here.
        if (value !== COROUTINE_SUSPENDED) coroutine.resumeWith(Result.success(value))
    }

    fun <T> undispatchedResult(coroutine: ScopeCoroutine<T>, receiver: Any?, block: suspend Any?.() -> T): Any? {
        val result = try {
            block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        } catch (e: Throwable) {
            // Wrapping the throwable lets makeCompletingOnce record the failure as the coroutine's
            // completion state.
            CompletedExceptionally(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = coroutine.makeCompletingOnce(result)
        return when {
            // The children are still running, so the caller suspends and the scope coroutine
            // completes later.
            state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            state is CompletedExceptionally -> throw state.cause
            else -> state.unboxState()
        }
    }

    fun <T> undispatchedResultCatchingTimeout(coroutine: ScopeCoroutine<T>, receiver: Any?, block: suspend Any?.() -> T): Any? {
        val result: Any? = try {
            block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = coroutine.makeCompletingOnce(result)
        if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        if (state is CompletedExceptionally) {
            val cause = state.cause
            // Only a timeout raised for this very coroutine is replaced by the block's own
            // outcome. For example, if the block caught the timeout and returned 5, the state is
            // failed but 5 is returned. A timeout from a nested scope has a different coroutine
            // and is rethrown below.
            if (cause is TimeoutCancellationException && cause.coroutine === coroutine) {
                return if (result is CompletedExceptionally) {
                    throw result.cause // rethrow the block's own exception
                } else {
                    result // call completed normally
                }
            }
            throw cause
        }
        return state.unboxState()
    }
}
