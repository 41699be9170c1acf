/*
 * Builds an unstarted coroutine from a suspend function with a receiver, using stdlib-internal
 * continuation classes, which is why visibility errors are suppressed. A compiled suspend lambda
 * creates its own state machine. Any other suspend function is wrapped in one of the two wrapper
 * classes, which invoke it on first resume. intercepted simply delegates to the stdlib version.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.intrinsics.intercepted as interceptedByStdlib

fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // The probe hook may hand back a different continuation, so every branch passes
    // probeCompletion on, not completion.
    val probeCompletion = probeCoroutineCreated(completion)
    return if (this is BaseContinuationImpl)
        // create builds a new instance bound to receiver, so the original lambda object can start
        // further coroutines.
        create(receiver, probeCompletion)
    else {
        // Other suspend functions are wrapped; only a non-empty context needs an interceptable continuation
        val context = probeCompletion.context
        if (context === EmptyCoroutineContext)
            UninterceptedCoroutine(probeCompletion, this, receiver)
        else
            InterceptedCoroutine(probeCompletion, context, this, receiver)
    }
}

// Intercepts continuation with ContinuationInterceptor
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    interceptedByStdlib()
