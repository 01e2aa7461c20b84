/*
 * One pending tile job in TaskScheduler's priority queue. It holds the key used for deduplication,
 * the suspend work, completion and cancellation callbacks, the generation current when it was
 * queued, and two atomic flags. TaskScheduler's cancel methods skip tasks whose started flag is
 * set and flip canceled with compareAndSet, so cancelTask runs onCanceled at most once per task.
 */
package app.dxf;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// 瓦片请求优先队列项：按 priority 升序，同优先级按 sequence 升序。
public final class QueuedTask implements Comparable<QueuedTask> {
    public final RasterTileKey key;
    public final int priority;
    public final long sequence;
    /**
     * cancelStale compares this with the scheduler's counter to decide whether the task is stale.
     */
    public final int generation;
    public final Function1<? super Continuation<? super Unit>, ? extends Object> work;
    public final Function0<Unit> onComplete;
    public final Function0<Unit> onCanceled;
    public final AtomicBoolean canceled;
    public final AtomicBoolean started;

    public QueuedTask(RasterTileKey key, int priority, long sequence, int generation,
                      Function1<? super Continuation<? super Unit>, ? extends Object> work, Function0<Unit> onComplete, Function0<Unit> onCanceled) {
        super();
        // Each task creates its own flags, and AtomicBoolean uses identity equality, so equals
        // below is true only for the same instance; queue.remove and tasksByKey.remove in
        // TaskScheduler therefore match this exact task.
        AtomicBoolean canceled = new AtomicBoolean(false);
        AtomicBoolean started = new AtomicBoolean(false);
        this.key = key;
        this.priority = priority;
        this.sequence = sequence;
        this.generation = generation;
        this.work = work;
        this.onComplete = onComplete;
        this.onCanceled = onCanceled;
        this.canceled = canceled;
        this.started = started;
    }

    /**
     * Smaller priority values sort first; compareTo ignores key and generation, so it returns 0
     * only when both priority and sequence are equal.
     */
    @Override public int compareTo(QueuedTask other) {
        int result = Intrinsics.compare(priority, other.priority);
        // For example, two tasks with priority 1 and sequences 7 and 9 order as 7 then 9.
        if (result == 0) result = Long.compare(sequence, other.sequence);
        return result;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof QueuedTask)) return false;
        QueuedTask t = (QueuedTask) other;
        if (!Intrinsics.areEqual(key, t.key)) return false;
        if (priority != t.priority) return false;
        if (sequence != t.sequence) return false;
        if (generation != t.generation) return false;
        if (!Intrinsics.areEqual(work, t.work)) return false;
        if (!Intrinsics.areEqual(onComplete, t.onComplete)) return false;
        if (!Intrinsics.areEqual(onCanceled, t.onCanceled)) return false;
        if (!Intrinsics.areEqual(canceled, t.canceled)) return false;
        if (!Intrinsics.areEqual(started, t.started)) return false;
        return true;
    }

    @Override public int hashCode() {
        int r = key.hashCode() * 31;
        r = (r + Integer.hashCode(priority)) * 31;
        r = (r + Long.hashCode(sequence)) * 31;
        r = (r + Integer.hashCode(generation)) * 31;
        r = (work.hashCode() + r) * 31;
        r = (onComplete.hashCode() + r) * 31;
        r = (onCanceled.hashCode() + r) * 31;
        r = (canceled.hashCode() + r) * 31;
        return started.hashCode() + r;
    }

    @Override public String toString() {
        return "QueuedTask(key=" + key + ", priority=" + priority + ", sequence=" + sequence
                + ", generation=" + generation + ", work=" + work + ", onComplete=" + onComplete
                + ", onCanceled=" + onCanceled + ", canceled=" + canceled + ", started=" + started + ")";
    }
}
