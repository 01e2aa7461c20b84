/*
 * Owns a one-thread scheduled executor, a callback that takes a VectorGlSnapshot, a counter and
 * the latest pending task, and tears them down in close(); later calls to close return at once.
 */
package app.dxf;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TimerScheduler implements AutoCloseable {

    public volatile ScheduledFuture pendingTask;
    public volatile boolean closed;
    public final Function1<VectorGlSnapshot, Unit> source;
    public final AtomicLong counter;
    public final ScheduledThreadPoolExecutor executor;

    public TimerScheduler(Function1<VectorGlSnapshot, Unit> callback) {
        this.source = callback;
        this.counter = new AtomicLong(0L);
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory(2));
        // Cancelled tasks leave the queue at once, and delayed tasks still queued at shutdown are
        // dropped instead of run.
        scheduledThreadPoolExecutor.setRemoveOnCancelPolicy(true);
        scheduledThreadPoolExecutor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
        this.executor = scheduledThreadPoolExecutor;
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        this.counter.incrementAndGet();
        Future scheduledFuture = this.pendingTask;
        if (scheduledFuture != null) {
            // false leaves a running task uninterrupted here, though shutdownNow below interrupts
            // the worker thread.
            scheduledFuture.cancel(false);
        }
        this.pendingTask = null;
        this.executor.shutdownNow();
    }
}
