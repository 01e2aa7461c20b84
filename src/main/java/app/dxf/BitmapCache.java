/*
 * Runs render requests on one background thread after an optional delay, cancelling the previous
 * future whenever a new request arrives. Each accepted request bumps a generation counter, and
 * that number travels into its OverlayRenderTask together with this object. close stops the
 * executor, recycles the pooled bitmaps and empties the renderer's text cache and cache index.
 */
package app.dxf;

import android.graphics.Bitmap;
import java.util.ArrayDeque;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

/* Renders on a single background thread; a newer request cancels the pending one. */
public final class BitmapCache implements AutoCloseable {
    public volatile ScheduledFuture<?> pending;
    /**
     * Set once by close; any later schedule call returns at once.
     */
    public volatile boolean closed;
    public final Lambda callback;
    public final MapRenderer cache;
    /**
     * Counts accepted requests and closes. For example, two schedules give tasks 1 and 2, and a
     * later close moves the counter to 3.
     */
    public final AtomicLong generation;
    public final ScheduledThreadPoolExecutor executor;
    public final BitmapPool bitmapPool;

    public BitmapCache(Function1 itemListener) {
        this.callback = (Lambda) itemListener;
        this.cache = new MapRenderer();
        this.generation = new AtomicLong(0L);
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory(1));
        // Cancelled futures leave the work queue at once instead of staying until their delay
        // expires.
        scheduledThreadPoolExecutor.setRemoveOnCancelPolicy(true);
        // Delayed tasks still queued at shutdown are dropped rather than run.
        scheduledThreadPoolExecutor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
        this.executor = scheduledThreadPoolExecutor;
        this.bitmapPool = new BitmapPool();
    }

    public final void schedule(RenderRequest renderRequest, long j) {
        if (this.closed) {
            return;
        }
        // A request with zero or negative width or height is ignored: the generation is not bumped
        // and any pending task stays.
        if (renderRequest.width > 0 && renderRequest.height > 0) {
            long incrementAndGet = this.generation.incrementAndGet();
            ScheduledFuture<?> scheduledFuture = this.pending;
            if (scheduledFuture != null) {
                // cancel(false) does not interrupt a render that is already running; it only stops
                // one that has not started.
                scheduledFuture.cancel(false);
            }
            // Negative delays are clamped to zero, so a delay of -50 runs as soon as the thread is
            // free.
            this.pending = this.executor.schedule(new OverlayRenderTask(this, incrementAndGet, renderRequest), RangesKt.coerceAtLeast(j, 0L), TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        // Bumping here too leaves any task still in flight holding a number below the current
        // counter.
        this.generation.incrementAndGet();
        ScheduledFuture<?> scheduledFuture = this.pending;
        if (scheduledFuture != null) {
            scheduledFuture.cancel(false);
        }
        this.executor.shutdownNow();
        BitmapPool bitmapPool = this.bitmapPool;
        // The released flag and the recycling happen under the pool's own lock, so code
        // synchronized on the pool sees both together.
        synchronized (bitmapPool) {
            bitmapPool.released = true;
            for (Bitmap bitmap : (ArrayDeque<Bitmap>) bitmapPool.pool) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            bitmapPool.pool.clear();
        }
        ((MultiSizeCache) this.cache.textCache.cache).evictAll();
        this.cache.cacheIndex.entries.clear();
    }
}
