/*
 * Runs submitted tasks one at a time, in submission order, on the wrapped executor. execute queues
 * a wrapper around each command, and when that wrapper finishes, even by throwing, it calls
 * scheduleNext, which hands the next queued task on. The queue and activeTask are shared state
 * guarded by lock, and execute starts the chain only while no task is active.
 */
package app.executor;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    private final Executor executor;

    private final ArrayDeque<Runnable> taskQueue;
    private final Object lock;
    private Runnable activeTask;

    public SerialExecutor(Executor executor) {
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.executor = executor;
        this.taskQueue = new ArrayDeque<>();
        this.lock = new Object();
    }

    private static final void runCommand(Runnable command, SerialExecutor serialExecutor) {
        try {
            command.run();
        } finally {
            serialExecutor.scheduleNext();
        }
    }

    public final void scheduleNext() {
        synchronized (lock) {
            // A null activeTask means the chain has stopped, and the next execute call uses that
            // to restart it.
            activeTask = taskQueue.poll();
            if (activeTask != null) {
                executor.execute(activeTask);
            }
        }
    }

    @Override
    public void execute(Runnable command) {
        Intrinsics.checkNotNullParameter(command, "command");
        synchronized (lock) {
            taskQueue.offer(() -> SerialExecutor.runCommand(command, this));
            if (activeTask == null) {
                scheduleNext();
            }
        }
    }
}
