/*
 * Tests createCoroutineUnintercepted and intercepted on a compiled suspend lambda with a receiver,
 * and on Greeting, a class that implements the suspend function type by hand. Done acts as the
 * completion continuation and puts the final Result into a future the test can wait on. Greeting
 * returns at once on the thread named "pool"; on any other thread it suspends and leaves its
 * continuation in later, so the test can resume it.
 */
package app.coroutine

import java.io.IOException
import java.util.concurrent.*
import kotlin.coroutines.*
import kotlinx.coroutines.asCoroutineDispatcher
import org.junit.Assert.*
import org.junit.Test

class CoroutinesKtTest {
    /**
     * With the default empty context there is no interceptor. A dispatcher passed here is what
     * makes intercepted() wrap the continuation.
     */
    private class Done<T>(override val context: CoroutineContext = EmptyCoroutineContext) : Continuation<T> {
        val result = CompletableFuture<Result<T>>()
        override fun resumeWith(result: Result<T>) {
            this.result.complete(result)
        }

        /**
         * Waits at most 5 seconds and rethrows a failed result. A coroutine that never completes
         * fails the test with TimeoutException.
         */
        fun get(): T = result.get(5, TimeUnit.SECONDS).getOrThrow()
    }

    /** Not a compiled lambda, so it gets the hand-written wrapper. */
    private class Greeting : suspend (String) -> String {
        var later: Continuation<String>? = null
        var ran = false
        override suspend fun invoke(p1: String): String {
            ran = true
            // Example: "hi " plus the value later resumed with, "there", gives "hi there".
            val tail = if (Thread.currentThread().name == "pool") "pool" else suspendCoroutine { later = it }
            return p1 + tail
        }
    }

    @Test
    fun lambdaRunsWithItsReceiver() {
        val done = Done<Int>()
        val block: suspend String.() -> Int = { length }
        // With no interceptor, resume runs the body on the test thread, so the result is ready
        // before get.
        block.createCoroutineUnintercepted("abcd", done).resume(Unit)
        assertEquals(4, done.get())
    }

    @Test
    fun wrappedBlockSuspendsAndCompletesWithoutInterceptor() {
        val block = Greeting()
        val done = Done<String>()
        val c = block.createCoroutineUnintercepted("hi ", done)
        assertSame(c, c.intercepted())
        c.resume(Unit)
        // Greeting has suspended inside suspendCoroutine, so the completion has not yet been
        // called.
        assertFalse(done.result.isDone)
        block.later!!.resume("there")
        assertEquals("hi there", done.get())
    }

    @Test
    fun wrappedBlockRunsOnTheDispatcher() {
        val pool = Executors.newSingleThreadExecutor { Thread(it, "pool") }
        val done = Done<String>(pool.asCoroutineDispatcher())
        val c = Greeting().createCoroutineUnintercepted("on ", done)
        // Resuming the dispatching wrapper runs Greeting on "pool". There it does not suspend and
        // returns "on pool".
        assertNotSame(c, c.intercepted())
        c.intercepted().resume(Unit)
        assertEquals("on pool", done.get())
        pool.shutdown()
    }

    @Test
    fun failedFirstResumeSkipsTheBlock() {
        var lambdaRan = false
        val lambda: suspend String.() -> String = { lambdaRan = true; this }
        val wrapped = Greeting()
        for (block in listOf(lambda, wrapped)) {
            val done = Done<String>()
            // A failure as the first resume goes straight to the completion, so neither body runs
            // and both flags stay false.
            block.createCoroutineUnintercepted("x", done).resumeWith(Result.failure(IOException("no")))
            assertTrue(done.result.get().exceptionOrNull() is IOException)
        }
        assertFalse(lambdaRan || wrapped.ran)
    }
}
