/*
 * Raster tile cache that keeps decoded bitmaps in an LRU memory cache in front of a
 * RasterTileStore. requestTile passes a key through the TileFilter and then skips keys already in
 * memory, in recent or in inFlight. Otherwise it marks the key in flight and enqueues a
 * TileDecodeJob with a LayerStateTask and a TaskRemover on the primary scheduler. findBitmap
 * serves draws from memory and can fall back to coarser ancestor tiles. release runs once: it
 * drops this pack's bitmaps and the pending key sets, cancels only the schedulers created here,
 * then closes the store.
 */
package app.dxf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.SequencesKt;

public final class TileCache {

    /**
     * Keys enqueued for fetching; a concurrent set, so it is read and written without the instance
     * lock.
     */
    public final ConcurrentHashMap.KeySetView<RasterTileKey, Boolean> inFlight;
    public Function0 callback;
    public volatile boolean closed;
    public final RasterTileStore store;
    public final RasterPackRef settings;
    public final TileFilter bounds;
    public final TaskScheduler primaryFetcher;
    public final TaskScheduler secondaryFetcher;
    public final LruCache<RasterTileKey, Bitmap> memoryCache;
    public final boolean noMemoryCache;
    public final boolean ownsPrimary;
    public final boolean ownsSecondary;
    /**
     * Insertion-ordered key set capped at 2048 by rememberKey. Every access goes through this
     * object's monitor.
     */
    public final LinkedHashSet<RasterTileKey> recent;
    /**
     * One BitmapFactory.Options per thread, so callers on different threads never share one
     * mutable Options object.
     */
    public final ThreadLocal<BitmapFactory.Options> dispatcher;

    public TileCache(RasterPackRef settings, RasterTileStore store, MultiSizeCache cache, TaskScheduler primary, TaskScheduler secondary, TileFilter bounds) {
        this.settings = settings;
        this.store = store;
        this.bounds = bounds;
        this.primaryFetcher = primary == null ? new TaskScheduler(4) : primary;
        this.secondaryFetcher = secondary == null ? new TaskScheduler(2) : secondary;
        // Records which schedulers were created here; release cancels only these, and schedulers
        // passed in are left alone.
        this.ownsPrimary = primary == null;
        this.ownsSecondary = secondary == null;
        // Without a supplied cache, a private one is sized 33554432 (32 * 1024 * 1024).
        // noMemoryCache then lets release empty it wholesale instead of removing only this pack's
        // keys.
        this.noMemoryCache = cache == null;
        this.memoryCache = cache == null ? new MultiSizeCache(33554432, 1) : cache;
        this.inFlight = ConcurrentHashMap.newKeySet();
        this.recent = new LinkedHashSet<>(512, 0.75f);
        this.dispatcher = ThreadLocal.withInitial(() -> new BitmapFactory.Options());
    }

    public final synchronized void rememberKey(RasterTileKey key) {
        this.recent.add(key);
        // Evicts the oldest insertion until at most 2048 keys remain. Adding a key already present
        // does not move it to the end.
        while (this.recent.size() > 2048) {
            this.recent.remove(CollectionsKt.first(this.recent));
        }
    }

    public final void release() {
        // After the first call, repeated calls return here at once.
        if (this.closed) {
            return;
        }
        this.closed = true;
        // A private cache is emptied completely. A shared cache loses only keys whose packId
        // matches this pack, and the loop walks a snapshot so removals do not disturb it.
        if (this.noMemoryCache) {
            this.memoryCache.evictAll();
        } else {
            LruCache<RasterTileKey, Bitmap> lruCache = this.memoryCache;
            Iterator iterator = SequencesKt.filter(CollectionsKt.asSequence((Iterable<? extends Object>) lruCache.snapshot().keySet()), key -> Intrinsics.areEqual(((RasterTileKey) key).packId, this.settings.packId)).iterator();
            while (iterator.hasNext()) {
                lruCache.remove((RasterTileKey) iterator.next());
            }
        }
        this.inFlight.clear();
        synchronized (this) {
            this.recent.clear();
        }
        if (this.ownsPrimary) {
            this.primaryFetcher.cancelStale();
        }
        if (this.ownsSecondary) {
            this.secondaryFetcher.cancelStale();
        }
        // The store is closed last, after memory, key sets and owned schedulers have been handled.
        this.store.close();
    }

    public final Pair<Bitmap, Integer> findBitmap(RasterTileKey key, int levels) {
        // An exact memory hit is returned with level 0.
        Bitmap bitmap = (Bitmap) this.memoryCache.get(key);
        if (bitmap != null) {
            return new Pair<>(bitmap, 0);
        }
        // Checks up to levels ancestors and stops at zoom 0; each step divides col and row by
        // 2^level. For key zoom 5, col 13, row 6, level 2 looks up zoom 3, col 3, row 1, and a hit
        // there returns 2.
        if (levels >= 1) {
            int ancestorLevel = 1;
            while (true) {
                int pr_zoom = key.zoom - ancestorLevel;
                if (pr_zoom < 0) {
                    break;
                }
                int scale = 1 << ancestorLevel;
                Bitmap bitmap2 = (Bitmap) this.memoryCache.get(new RasterTileKey(key.packId, pr_zoom, key.col / scale, key.row / scale));
                if (bitmap2 != null) {
                    return new Pair<>(bitmap2, Integer.valueOf(ancestorLevel));
                }
                if (ancestorLevel != levels) {
                    ancestorLevel++;
                } else {
                    break;
                }
            }
        }
        // A miss returns (null, 0), the same level as an exact hit, so callers must test the
        // bitmap itself.
        return new Pair<>(null, 0);
    }

    public final void requestTile(RasterTileKey key, int priority) {
        TileFilter tileFilter = this.bounds;
        // Keys the filter rejects are never fetched; they are only added to recent.
        if (tileFilter != null && !tileFilter.test(key.zoom, key.col, key.row)) {
            rememberKey(key);
            return;
        }
        // A closed cache or an exact memory hit needs no fetch.
        if (this.closed || ((Bitmap) this.memoryCache.get(key)) != null) {
            return;
        }
        boolean z;
        synchronized (this) {
            z = this.recent.contains(key);
        }
        // Keys in recent or already in flight are not enqueued again.
        if (z || this.inFlight.contains(key)) {
            return;
        }
        // The key is marked before enqueueing, so repeat requests while the job waits return
        // above. The ObjectRef is handed to both TileDecodeJob and LayerStateTask as one shared
        // mutable slot.
        this.inFlight.add(key);
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        this.primaryFetcher.enqueue(key, priority, new TileDecodeJob(objectRef, this, key, null), new LayerStateTask(objectRef, this, key, priority), new TaskRemover(this, key, 0));
    }

    public final LinkedHashSet<RasterTileKey> prefetchParents(RasterTileKey key, int prefetchParents, int priority) {
        // Sized for one slot per ancestor plus the tile itself.
        LinkedHashSet<RasterTileKey> linkedHashSet = new LinkedHashSet<>(prefetchParents + 1);
        // Runs from the coarsest ancestor down. Each ancestor gets priority prefetchParents -
        // level, so with 3 parents the three-up tile gets 0, then 1, then 2.
        for (int ancestorLevel = prefetchParents; ancestorLevel > 0; ancestorLevel--) {
            int pr_zoom = key.zoom - ancestorLevel;
            // Ancestors below the pack's minZoom are skipped entirely.
            if (pr_zoom >= this.settings.minZoom) {
                RasterTileKey rasterTileKey = new RasterTileKey(key.packId, pr_zoom, key.col / (1 << ancestorLevel), key.row / (1 << ancestorLevel));
                linkedHashSet.add(rasterTileKey);
                requestTile(rasterTileKey, prefetchParents - ancestorLevel);
            }
        }
        // The tile itself is added and requested last with the caller's priority, so the returned
        // set runs coarse to fine.
        linkedHashSet.add(key);
        requestTile(key, priority);
        return linkedHashSet;
    }
}
