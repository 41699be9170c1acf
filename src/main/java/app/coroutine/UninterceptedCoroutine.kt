/*
 * Same two-step wrapper as the intercepted variant, but for a coroutine with an empty context,
 * built on the restricted base class, so no interceptor ever wraps it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

internal class UninterceptedCoroutine<R, T>(
    parentCoroutine: Continuation<T>,
    private val block: suspend R.() -> T,
    private val receiver: R
) : RestrictedContinuationImpl(parentCoroutine as Continuation<Any?>) {
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                // The cast holds because a suspend function with receiver compiles to a
                // two-argument function, the receiver and a continuation.
                label = 1; result.getOrThrow(); (block as Function2<R, Continuation<T>, Any?>).invoke(
                    receiver,
                    this as Continuation<T>
                )
            } // startCoroutine
            1 -> {
                label = 2; result.getOrThrow()
            } // completion continuation result
            else -> error("This coroutine had already completed")
        }
}
