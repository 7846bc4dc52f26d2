@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlinx.coroutines.internal.ScopeCoroutine
import core.ThreadContextHelper
import kotlinx.coroutines.CompletedExceptionally
import job.CompletionSymbols
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.TimeoutCancellationException

object CoroutineUtils {
    // Runs the block in the completion's thread context and resumes the completion unless the block suspended.
    fun startCoroutine(block: suspend Any?.() -> Any?, receiver: Any?, completion: Continuation<Any?>) {
        val coroutine = probeCoroutineCreated(completion)
        val value = try {
            val completionContext = completion.context
            // The completion's thread context is installed around the start and restored in
            // finally, even when the block throws.
            val oldValue = ThreadContextHelper.update(completionContext, null)
            try {
                block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
            } finally {
                ThreadContextHelper.restore(completionContext, oldValue)
            }
        } catch (e: Throwable) {
            // A throw while starting is delivered to the completion instead of the caller.
            coroutine.resumeWith(Result.failure(e))
            return
        }
        // On suspension the block resumes the completion itself later.
        if (value !== COROUTINE_SUSPENDED) coroutine.resumeWith(Result.success(value))
    }

    fun <T> undispatchedResult(coroutine: ScopeCoroutine<T>, receiver: Any?, block: suspend Any?.() -> T): Any? {
        val result = try {
            block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        } catch (e: Throwable) {
            // Wrapping the throw lets afterResume treat a failure as a completion state.
            CompletedExceptionally(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = coroutine.afterResume(result)
        return when {
            // RETRY means the coroutine still waits on children, so the caller suspends.
            state === CompletionSymbols.RETRY -> COROUTINE_SUSPENDED
            state is CompletedExceptionally -> throw state.cause
            else -> CompletionSymbols.unwrap(state)
        }
    }

    fun <T> undispatchedResultCatchingTimeout(coroutine: ScopeCoroutine<T>, receiver: Any?, block: suspend Any?.() -> T): Any? {
        val result: Any? = try {
            block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = coroutine.afterResume(result)
        if (state === CompletionSymbols.RETRY) return COROUTINE_SUSPENDED
        if (state is CompletedExceptionally) {
            val cause = state.cause
            // Only a timeout of this very coroutine is swallowed, yielding the block's own result
            // or exception; timeouts from other coroutines propagate.
            if (cause is TimeoutCancellationException && cause.coroutine === coroutine) {
                return if (result is CompletedExceptionally) {
                    throw result.cause // rethrow the block's own exception
                } else {
                    result // call completed normally
                }
            }
            throw cause
        }
        return CompletionSymbols.unwrap(state)
    }
}
