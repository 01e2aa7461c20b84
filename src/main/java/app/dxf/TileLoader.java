package app.dxf;

import android.graphics.Bitmap;
import android.graphics.Paint;

import app.dxf.entities.LogScale;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

// 金字塔瓦片加载：按当前视口选择层级与可见范围，并异步请求、缓存瓦片位图。
public final class TileLoader {
    public final String source;
    public final PyramidLayout tileSpec;
    public final TileLruCache cache;
    public final Object lock = new Object();
    public final Set<PyramidTileKey> pending;
    public final CompletableJob dispatcher;
    public final CoroutineScope scope;
    /** Told after a requested tile has reached the cache. */
    public volatile Function0 listener;
    public volatile boolean closed;

    public TileLoader(String source, PyramidLayout tileSpec) {
        super();
        this.source = source;
        this.tileSpec = tileSpec;
        this.cache = CacheDefaults.defaultCaches.primaryCache;
        this.dispatcher = SupervisorKt.SupervisorJob(null);
        this.scope = CoroutineScopeKt.CoroutineScope(this.dispatcher.plus(Dispatchers.getIO()));
        this.pending = Collections.synchronizedSet(new LinkedHashSet<PyramidTileKey>());
        Paint fillPaint = new Paint(); fillPaint.setStyle(Paint.Style.FILL); fillPaint.setColor(0);
    }

    /**
     * Returns the cached bitmap, or null when it is not cached yet or the loader is closed. A null
     * result only queues a load; the caller must ask again later to get the tile.
     */
    public final Bitmap requestTile(int zoom, int col, int row) {
        if (closed) return null;
        PyramidTileKey key = new PyramidTileKey(source, zoom, col, row);
        Bitmap cached = (Bitmap) cache.get(key);
        if (cached != null) return cached;
        // Checked again because clear() can run between the cache lookup and queuing. Without it,
        // a closed loader could still start a load.
        if (closed) return null;
        // The set add is the de-duplication step. Repeated requests for a key that is already
        // pending start no second load. clear() empties the set.
        if (pending.add(key)) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BitmapLoadContinuation(this, key, null));
        }
        return null;
    }

    /**
     * Closes the loader for good. closed is never reset, so requestTile returns null afterwards.
     */
    public final void clear() {
        Map<PyramidTileKey, Bitmap> oldTiles;
        synchronized (lock) {
            closed = true;
            this.listener = null;
            pending.clear();
            // The cache is shared with loaders of other sources, so only this source's tiles are
            // taken out. The snapshot keeps them so they can be recycled after the lock is released.
            oldTiles = cache.snapshot();
            oldTiles.keySet().removeIf(key -> !Intrinsics.areEqual(key.docId, source));
            for (PyramidTileKey key : oldTiles.keySet()) cache.remove(key);
        }
        dispatcher.cancel((CancellationException) null);
        // Recycling happens outside the lock. Bitmaps that are already recycled are skipped.
        for (Bitmap bmp : oldTiles.values()) {
            if (!bmp.isRecycled()) bmp.recycle();
        }
    }

    // 计算视口可见的瓦片列表（返回 PyramidTileKey，含当前层级及低一级层级）。
    public final ArrayList<PyramidTileKey> getVisibleTiles(float zoom, float camX, float camY,
                                                           float viewportWidth, float viewportHeight) {
        int targetZoom;
        if (zoom <= tileSpec.resolution) {
            targetZoom = tileSpec.minZoom;
        } else {
            // The level grows with zoom/resolution and is clamped to [minZoom, maxZoom]. Any zoom
            // at or below resolution maps straight to minZoom.
            targetZoom = RangesKt.coerceIn((int) Math.floor(Math.log((double) zoom / tileSpec.resolution) / LogScale.LN2),
                    tileSpec.minZoom, tileSpec.maxZoom);
        }
        TileGrid2 rangeAtZoom = tileSpec.tileRangeAt(targetZoom);
        // This is the world-space width of one tile at level targetZoom. For example, tileSize
        // 256, resolution 1 and targetZoom 2 give 256 / 4 = 64 units.
        double tileWorld = tileSpec.tileSize / (tileSpec.resolution * Math.pow(2.0, targetZoom));
        // The camera offsets are negated and Y is flipped. With camX 10, camY 100, a 640x480
        // viewport and zoom 2, X spans -10..310 and Y spans -140..100.
        double minX = -camX;
        double maxX = viewportWidth / zoom - camX;
        double maxY = camY;
        double minY = -(viewportHeight / zoom) + maxY;
        // Bounds are inclusive and clamped to the level's tile range. floor/ceil round outward, so
        // partly visible edge tiles are included. With 64-unit tiles, x -10..310 gives columns
        // -1..5 before clamping.
        int minCol = RangesKt.coerceIn((int) Math.floor(minX / tileWorld),
                rangeAtZoom.minCol, rangeAtZoom.maxCol);
        int maxCol = RangesKt.coerceIn((int) Math.ceil(maxX / tileWorld),
                rangeAtZoom.minCol, rangeAtZoom.maxCol);
        int minRow = RangesKt.coerceIn((int) Math.floor(minY / tileWorld),
                rangeAtZoom.minRow, rangeAtZoom.maxRow);
        int maxRow = RangesKt.coerceIn((int) Math.ceil(maxY / tileWorld),
                rangeAtZoom.minRow, rangeAtZoom.maxRow);
        // The fallback level never goes below minZoom. At the lowest level it equals targetZoom
        // and reuses the same range.
        int fallbackZoom = targetZoom - 1;
        if (fallbackZoom < tileSpec.minZoom) fallbackZoom = tileSpec.minZoom;
        TileGrid2 fallbackRangeAtZoom = fallbackZoom == targetZoom
                ? rangeAtZoom : tileSpec.tileRangeAt(fallbackZoom);
        double fallbackTileWorld = tileSpec.tileSize
                / (tileSpec.resolution * Math.pow(2.0, fallbackZoom));
        int fallbackMinCol = RangesKt.coerceIn((int) Math.floor(minX / fallbackTileWorld),
                fallbackRangeAtZoom.minCol, fallbackRangeAtZoom.maxCol);
        int fallbackMaxCol = RangesKt.coerceIn((int) Math.ceil(maxX / fallbackTileWorld),
                fallbackRangeAtZoom.minCol, fallbackRangeAtZoom.maxCol);
        int fallbackMinRow = RangesKt.coerceIn((int) Math.floor(minY / fallbackTileWorld),
                fallbackRangeAtZoom.minRow, fallbackRangeAtZoom.maxRow);
        int fallbackMaxRow = RangesKt.coerceIn((int) Math.ceil(maxY / fallbackTileWorld),
                fallbackRangeAtZoom.minRow, fallbackRangeAtZoom.maxRow);

        // 先加入低一级层级的瓦片，再加入当前层级的瓦片。
        ArrayList<PyramidTileKey> tiles = new ArrayList<>();
        for (int tx = fallbackMinCol; tx <= fallbackMaxCol; tx++) {
            for (int ty = fallbackMinRow; ty <= fallbackMaxRow; ty++) {
                PyramidTileKey key = new PyramidTileKey("", fallbackZoom, tx, ty);
                // When fallbackZoom equals targetZoom, the second loop only finds keys that are
                // already in the list, so this check keeps the list free of duplicates.
                if (!tiles.contains(key)) tiles.add(key);
            }
        }
        for (int tx = minCol; tx <= maxCol; tx++) {
            for (int ty = minRow; ty <= maxRow; ty++) {
                PyramidTileKey key = new PyramidTileKey("", targetZoom, tx, ty);
                if (!tiles.contains(key)) tiles.add(key);
            }
        }
        return tiles;
    }
}
