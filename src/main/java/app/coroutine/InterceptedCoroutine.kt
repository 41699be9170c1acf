/*
 * A two-step state machine that runs a plain suspend function with a receiver as the body of a
 * coroutine whose context may carry an interceptor; label records how many resumes have happened.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class InterceptedCoroutine<R, T>(
    parentCoroutine: Continuation<T>,
    context: CoroutineContext,
    private val block: suspend R.() -> T,
    private val receiver: R
) : ContinuationImpl(parentCoroutine as Continuation<Any?>, context) {
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                // label is advanced before invoking block, so a later resume from inside block
                // lands in step 1 rather than starting block again.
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
