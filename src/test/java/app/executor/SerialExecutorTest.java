/*
 * Submits 30 tasks to a SerialExecutor backed by a 4-thread pool. The test checks that they finish
 * in submission order, never overlap, and keep running after task 10 throws.
 */
package app.executor;

import static org.junit.Assert.*;

import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class SerialExecutorTest {
    @Test
    public void oneAtATimeInOrderPastAThrowingTask() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        SerialExecutor serial = new SerialExecutor(pool);
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        List<Integer> expected = new ArrayList<>();
        AtomicInteger running = new AtomicInteger(), most = new AtomicInteger();
        CountDownLatch last = new CountDownLatch(1);
        for (int i = 0; i < 30; i++) {
            int n = i;
            expected.add(n);
            serial.execute(() -> {
                // most keeps the peak number of tasks running at once. yield gives another pool
                // thread a chance to overlap if the executor allowed it.
                most.accumulateAndGet(running.incrementAndGet(), Math::max);
                Thread.yield();
                order.add(n);
                running.decrementAndGet();
                // The latch opens on the last task, so all 30 have run by the time the assertions
                // start.
                if (n == 29) last.countDown();
                if (n == 10) throw new IllegalStateException("task 10 fails");
            });
        }
        assertTrue(last.await(5, TimeUnit.SECONDS));
        assertEquals(expected, order);
        assertEquals(1, most.get());
        pool.shutdown();
    }
}
