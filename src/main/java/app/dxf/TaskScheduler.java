/*
 * Runs tile jobs on the IO dispatcher through a priority queue, with tasksByKey admitting at most
 * one task per RasterTileKey. The constructor launches the workers, each running
 * queueConsumerCoroutine against this scheduler. cancelTask calls onCanceled only after removing a
 * task from both queue and map. cancelStale uses the generation counter to drop work queued before
 * the call, and shutdown closes the scheduler for good.
 */
package app.dxf;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

// 瓦片后台任务调度器：优先队列 + 固定数量的并行消费者。
public final class TaskScheduler {
    public final AtomicInteger generation;
    /**
     * Gives each task its sequence, so tasks of equal priority sort in enqueue order.
     */
    public final AtomicLong sequence;
    public final CoroutineScope scope;
    public final PriorityBlockingQueue<QueuedTask> queue;
    public final ConcurrentHashMap<RasterTileKey, QueuedTask> tasksByKey;
    public final ArrayList<Job> workers;
    public volatile boolean closed;

    public TaskScheduler(int workers) {
        super();
        this.generation = new AtomicInteger(0);
        this.sequence = new AtomicLong(0L);
        CoroutineDispatcher ctx = Dispatchers.getIO();
        // The SupervisorJob keeps one failing worker from canceling the others, and shutdown
        // cancels it as the scope's parent.
        CompletableJob dispatcher = SupervisorKt.SupervisorJob(null);
        this.scope = CoroutineScopeKt.CoroutineScope(
                ctx.plus(dispatcher));
        this.queue = new PriorityBlockingQueue<>();
        this.tasksByKey = new ConcurrentHashMap<>();
        // Worker count is clamped to 1 through 8, so 0 gives one worker and 12 gives eight.
        int workerCount = RangesKt.coerceIn(workers, 1, 8);
        ArrayList<Job> workerJobs = new ArrayList<>(workerCount);
        for (int index = 0; index < workerCount; index++) {
            workerJobs.add(BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> QueueConsumerCoroutineKt.queueConsumerCoroutine(scope, this, continuation)));
        }
        this.workers = workerJobs;
    }

    public final void enqueue(RasterTileKey key, int priority, Function1<? super Continuation<? super Unit>, ? extends Object> task,
                              Function0<Unit> onComplete, Function0<Unit> onCancel) {
        // After shutdown, requests are dropped without calling either callback.
        if (closed) return;
        QueuedTask value = new QueuedTask(key, priority, sequence.getAndIncrement(),
                generation.get(), task, onComplete, onCancel);
        // When a task for the key is already in the map, the new one is discarded with no
        // callback, though its sequence number is still used up.
        QueuedTask old = tasksByKey.putIfAbsent(key, value);
        if (old == null) {
            queue.put(value);
        }
    }

    public final void cancelStale() {
        // Incrementing first makes every unstarted task enqueued before this call stale; for
        // example, at generation 3 the counter becomes 4, all generation-3 tasks are canceled, and
        // later tasks carry 4.
        int currentGeneration = generation.incrementAndGet();
        ArrayList<QueuedTask> stale = new ArrayList<>();
        for (QueuedTask task : tasksByKey.values()) {
            if (task.started.get()) continue;
            if (task.generation != currentGeneration) {
                stale.add(task);
            }
        }
        for (QueuedTask task : stale) {
            cancelTask(task);
        }
    }

    /**
     * Unstarted tasks whose key is not in keep are canceled and started tasks are left alone, so
     * an empty set cancels every unstarted task.
     */
    public final void cancelExcept(HashSet<RasterTileKey> keep) {
        ArrayList<QueuedTask> dropped = new ArrayList<>();
        for (QueuedTask task : tasksByKey.values()) {
            if (task.started.get()) continue;
            if (!keep.contains(task.key)) {
                dropped.add(task);
            }
        }
        for (QueuedTask task : dropped) {
            cancelTask(task);
        }
    }

    public final void cancelPending() {
        ArrayList<QueuedTask> notStarted = new ArrayList<>();
        for (QueuedTask task : tasksByKey.values()) {
            if (!task.started.get()) {
                notStarted.add(task);
            }
        }
        for (QueuedTask task : notStarted) {
            cancelTask(task);
        }
        // Anything still in the map, started tasks included, is only flagged canceled, with no
        // removal and no onCanceled call.
        for (QueuedTask task : tasksByKey.values()) {
            task.canceled.set(true);
        }
    }

    public final void shutdown() {
        if (closed) return;
        closed = true;
        // closed is set first so enqueue stops accepting work before pending tasks are canceled;
        // the final clears drop the remaining entries without callbacks.
        cancelPending();
        for (Job worker : workers) {
            worker.cancel((java.util.concurrent.CancellationException) null);
        }
        Job parent = (Job) scope.getCoroutineContext().get(Job.Key);
        if (parent != null) {
            parent.cancel((java.util.concurrent.CancellationException) null);
        }
        queue.clear();
        tasksByKey.clear();
    }

    public final void cancelTask(QueuedTask task) {
        // compareAndSet lets only the first cancel proceed, and onCanceled runs only when this
        // exact instance was still in the queue and then in the map.
        if (task.canceled.compareAndSet(false, true)) {
            if (queue.remove(task) && tasksByKey.remove(task.key, task)) {
                task.onCanceled.invoke();
            }
        }
    }
}
