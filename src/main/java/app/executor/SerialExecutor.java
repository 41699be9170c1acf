package app.executor;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import kotlin.Unit;

/**
 * Runs submitted tasks one at a time, in submission order, on the wrapped executor.
 */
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

    private static final void runCommand(Runnable command, SerialExecutor this$0) {
        Intrinsics.checkNotNullParameter(command, "$command");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            command.run();
        } finally {
            // In finally so a task that throws still hands off to the next; otherwise the queue
            // would stall.
            this$0.scheduleNext();
        }
    }

    public final void scheduleNext() {
        synchronized (lock) {
            Object hadTask = taskQueue.poll();
            // An empty queue yields null, marking the executor idle so the next execute starts it
            // again.
            activeTask = (Runnable) hadTask;
            if (hadTask != null) {
                executor.execute((Runnable) hadTask);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void execute(Runnable command) {
        Intrinsics.checkNotNullParameter(command, "command");
        synchronized (lock) {

            SerialExecutor self = this;
            taskQueue.offer(() -> SerialExecutor.runCommand(command, self));
            // While a task is active, its finally block starts the next one, so only kick off here
            // when idle.
            if (activeTask == null) {
                scheduleNext();
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
