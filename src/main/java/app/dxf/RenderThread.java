/*
 * Runs a dedicated render loop that draws a CAD map onto the view's SurfaceHolder canvas, once for
 * each Choreographer vsync callback. The callback thread and the loop share three fields under
 * frameLock: frameScheduled, frameRequested and frameTimeNanos. requestFrame posts a callback, the
 * callback sets the flags and wakes the loop, and the loop consumes them, draws, then calls
 * requestFrame again only while view.redrawRequested is set. Each drawn frame first paints the
 * tile base map (unless a separate rasterView exists), then draws the vectors one of several ways:
 * a stretched gesture preview, direct vector drawing, a panned slice of the cached snapshot, a
 * rebuilt offscreen buffer, or a zoom preview. Overlays are drawn last. The loop does not start
 * drawing until other code sets surfaceWidth and surfaceHeight above zero; stopping it needs
 * running cleared plus an interrupt or a notify on frameLock, because a thread blocked in wait
 * does not re-read the flag on its own.
 */
package app.dxf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.Choreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.geometry.Geometry;
import app.render.BufferMath;
import app.survey.PhotoUtils;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.ranges.RangesKt;

/**
 * RenderThread — vsync 驱动渲染线程（Choreographer）。
 * 每个 vsync 信号到来时唤醒渲染。
 */
public final class RenderThread extends Thread {

    /**
     * Set true when run starts and cleared when an interrupt reaches either wait loop; the render
     * loop exits at its next check once this is false.
     */
    public volatile boolean running;
    /**
     * Written by other threads. The loop copies both values once per frame into sw and sh, so a
     * resize in the middle of a frame does not split that frame between two sizes.
     */
    public volatile float surfaceWidth = 0f, surfaceHeight = 0f;

    /** Choreographer vsync 帧调度 */
    public volatile boolean frameScheduled;
    /**
     * Holds the vsync timestamp written by the callback. The loop zeroes it after reading, and a
     * frame whose timestamp is not positive is skipped without drawing.
     */
    public volatile long frameTimeNanos;
    /**
     * Set by frameCallback and cleared by the loop, always under frameLock. Together with
     * frameScheduled it keeps at most one callback pending or unconsumed at a time.
     */
    public volatile boolean frameRequested;

    public final CadSurfaceView view;
    /**
     * Guards the three frame flags and is the monitor the loop waits on and the callback notifies.
     */
    public final Object frameLock = new Object();

    /**
     * NaN seeds make the first drawn frame count as both scaled and panned, because the change
     * checks in run test Float.isNaN before comparing.
     */
    public float lastScale = Float.NaN;
    public float lastOffsetX = Float.NaN;
    public float lastOffsetY = Float.NaN;

    /** vsync 回调：记录帧时间并唤醒渲染循环 */
    public final Choreographer.FrameCallback frameCallback = frameTime -> {
        // This runs on the Choreographer's thread, not the render thread. Clearing frameScheduled
        // here lets requestFrame post again once the loop has consumed frameRequested.
        synchronized (frameLock) {
            frameScheduled = false;
            frameRequested = true;
            this.frameTimeNanos = frameTime;
            frameLock.notifyAll();
        }
    };

    /**
     * The thread name is what shows up in thread dumps and profilers.
     */
    public RenderThread(CadSurfaceView view) { super("CadRenderThread"); this.view = view; }

    /** 把一帧渲染到离屏缓冲（比屏幕大 maxScale 倍），再与快照交换。 */
    public static void renderBuffer(RenderThread thread, float dScale, float offX, float offY,
                                    float surfW, float surfH, VisibilityMode mode, boolean isMirrorLive) {
        // When there is no usable back buffer, nothing is drawn and no swap happens, so the
        // previous snapshot and its recorded geometry stay in use.
        Bitmap current = thread.view.backBuffers.backBuffer;
        if (current == null || current.isRecycled()) return;
        Canvas off = new Canvas(current);
        // The bitmap is reused from two frames earlier, so it is cleared to transparent before
        // anything is drawn on it.
        off.drawColor(0, PorterDuff.Mode.CLEAR);
        CadSurfaceView view = thread.view;
        // The buffer is maxScale times the surface in each axis. For example, a 1000x2000 surface
        // with maxScale 2 gives a 2000x4000 pixel buffer.
        float marginFactor = view.backBuffers.maxScale;
        float bufW = surfW * marginFactor, bufH = surfH * marginFactor;
        final MapRenderer rs = view.rasterState;
        DxfDocument doc = view.getDxfDoc();
        List<Object> annotations = thread.view.getAnnotations();
        List<SurveyPoint> surveyPoints = thread.view.getSurveyPoints();
        DrawTool toolMode = thread.view.getActiveToolMode();
        long selectedId = thread.view.getSelectedObjectId();
        boolean annotationsVisible = thread.view.getAnnotationsVisible();
        thread.view.getScreenDensity();
        // 缓冲中心对齐视口中心
        float offCy = (float) (bufH / 2f / dScale + ((double) offY - surfH / 2f / dScale));
        float offCx = (float) (bufW / 2f / dScale - ((double) (surfW / 2f / dScale) - offX));
        // The layers, the shapes and the overlays are drawn, with no GPS accuracy circle, the scale
        // bar and the searching marker (the defaults the first commit's mask arguments select).
        rs.drawLayers(off, doc, annotations, surveyPoints, Collections.emptyList(),
                null, false, 0f, toolMode, selectedId,
                dScale, offCx, offCy, bufW, bufH, annotationsVisible,
                null, null, 0L, null, null, null, 0f, 0f, 0f, mode, true, true, true,
                0f, true, true);
        RasterViewport bb = thread.view.backBuffers;
        // The flag is stored with the buffer, and run treats a dirty buffer as stale when it picks
        // a drawing path.
        boolean dirty = mode == VisibilityMode.VISIBLE && !isMirrorLive;
        // 交换快照与后备缓冲
        Bitmap prevSnapshot = bb.snapshot;
        bb.snapshot = bb.backBuffer;
        bb.backBuffer = prevSnapshot;
        // The scale and centred pan recorded here are what snapshotGeometry, toBufferRect and
        // toScreenRect use later to map a viewport into this snapshot.
        bb.bufferScale = dScale;
        bb.bufferPanX = offCx;
        bb.bufferPanY = offCy;
        bb.dirty = dirty;
    }

    /** 栅格瓦片底图：先画到 backBitmap，视图或瓦片代数变化时才重画，最后贴到 canvas。 */
    @SuppressWarnings("unchecked")
    public final void drawTiles(Canvas cv, float dScale, float offX, float offY, float surfW, float surfH) {
        // ── 1. 准备/复用 backBitmap ──
        int bmpW = (int) surfW;
        // Each dimension is clamped to at least 1, so a zero or fractional surface size still asks
        // ensureBackBitmap for a valid size.
        if (bmpW < 1) bmpW = 1;
        int bmpH = (int) surfH;
        if (bmpH < 1) bmpH = 1;
        view.ensureBackBitmap(bmpW, bmpH);
        Bitmap bg = view.backBitmap;
        // If ensureBackBitmap leaves no bitmap, this frame draws no tile layer.
        if (bg == null) return;

        // ── 2. 缓存键 ──
        // generation 先比 — 异步瓦片到达后 backBitmap 需要重画一次才能把新瓦片刷上去；
        // generation 未变则再比 scale/pan。
        int cgen = view.renderGeneration.get();
        // The float comparisons are exact, so any change of scale or pan, however small, repaints
        // the tile bitmap; otherwise the bitmap cached from an earlier frame is reused unchanged.
        if (view.lastBitmapKey != cgen || view.cachedScale != dScale || view.cachedPanX != offX
                || view.cachedPanY != offY) {
            // The bitmap is reused, so old tiles are erased first; tiles that are not ready this
            // time then leave transparent holes rather than stale imagery.
            bg.eraseColor(android.graphics.Color.TRANSPARENT);
            Canvas tileCanvas = new Canvas(bg);
            final MapRenderer rs = view.rasterState;
            RasterPackFile catalog = rs.packFile;
            // With no pack file or no layer states, the bitmap stays cleared but the cache key
            // below is still updated, so it remains transparent until the generation or the view
            // changes.
            if (catalog != null) {
                List<RasterLayerState> layers = (List<RasterLayerState>) rs.layerStates;
                if (!layers.isEmpty()) {
                    // 取瓦片参数：优先用 TileMatrixSet 配置，否则由 packs 推算
                    TileMatrixSetDef tms = rs.tileMatrixSet;
                    // A tile is 256 pixels unless the TileMatrixSet says otherwise.
                    int tSize = tms != null ? tms.tileSize : 256;
                    double pxPerUnit = dScale;
                    // dScale is pixels per world unit, so its inverse is world units per screen
                    // pixel.
                    double metersPerPx = 1.0 / pxPerUnit;
                    double baseRes;
                    if (tms != null) {
                        baseRes = tms.worldUnitsPerPixelAtZoom0;
                    } else {
                        RasterPackFile packsSource = rs.packFile;
                        if (packsSource != null) {
                            List<RasterPackRef> packs = (List<RasterPackRef>) ((Lazy) packsSource.packs).getValue();
                            if (!packs.isEmpty()) {
                                RasterPackRef firstPack = packs.get(0);
                                int firstTileSize = firstPack != null ? firstPack.tileSize : 256;
                                Iterator<RasterPackRef> it = packs.iterator();
                                // The four passes take the union bounds of all packs; each pass
                                // starts with next() without a check, which relies on packs being
                                // non-empty.
                                double maxX = it.next().bounds.maxX;
                                while (it.hasNext()) maxX = Math.max(maxX, it.next().bounds.maxX);
                                it = packs.iterator();
                                double minX = it.next().bounds.minX;
                                while (it.hasNext()) minX = Math.min(minX, it.next().bounds.minX);
                                double width = maxX - minX;
                                it = packs.iterator();
                                double maxY = it.next().bounds.maxY;
                                while (it.hasNext()) maxY = Math.max(maxY, it.next().bounds.maxY);
                                it = packs.iterator();
                                double minY = it.next().bounds.minY;
                                while (it.hasNext()) minY = Math.min(minY, it.next().bounds.minY);
                                // Zoom-0 resolution is the larger union extent (height at least 1)
                                // divided by twice the first pack's tile size. For example, bounds
                                // 4096 wide and 2048 high with 256-pixel tiles give 4096 / 512 = 8
                                // units per pixel.
                                baseRes = Math.max(width, Math.max(maxY - minY, 1.0)) / (firstTileSize * 2.0);
                            } else {
                                // Fallback resolution of 8 units per pixel when the pack list is
                                // empty.
                                baseRes = 8.0;
                            }
                        } else {
                            baseRes = 8.0;
                        }
                    }
                    double originX = tms != null ? tms.originX : 0.0;
                    double originY = tms != null ? tms.originY : 0.0;

                    // The world viewport in local coordinates has left = -offX, top = offY, bottom
                    // = offY - surfH/dScale and right = surfW/dScale - offX. For example, surfW
                    // 1000, dScale 2 and offX 100 give left -100 and right 400.
                    double panX = offX;
                    double worldLeft = -panX;
                    double worldTop = offY;
                    double worldBottom = worldTop - surfH / dScale;
                    double worldRight = surfW / dScale - offX;
                    // ProjectCoordinateContext: DXF 局部 → 投影坐标
                    ProjectCoordinateContext ctx = rs.coordinateContext;
                    // Pack bounds and the spatial index are in projected coordinates, so the query
                    // box is the local viewport moved by the context origin.
                    double projOffX = ctx.originX;
                    double projOffY = ctx.originY;
                    BoundingBox viewBbox = new BoundingBox(worldLeft + projOffX, worldBottom + projOffY,
                            worldRight + projOffX, worldTop + projOffY);

                    // 用空间索引挑出与视口相交的 pack
                    List<RasterPackRef> cachedBounds;
                    // When the query box is invalid, every pack is taken with no overlap filtering
                    // at all.
                    if (!Geometry.isValidBounds(viewBbox)) {
                        cachedBounds = (List<RasterPackRef>) ((Lazy) catalog.packs).getValue();
                    } else {
                        PackSpatialIndex index = (PackSpatialIndex) ((Lazy) catalog.packIndex).getValue();
                        List<RasterPackRef> allPacks = index.allPacks;
                        double qMaxY = viewBbox.maxY;
                        double qMinY = viewBbox.minY;
                        double qMaxX = viewBbox.maxX;
                        double qMinX = viewBbox.minX;
                        Iterable<RasterPackRef> candidates = allPacks;
                        if (!allPacks.isEmpty()) {
                            double cellSize = index.cellSize;
                            // An empty index or a cell size that is not positive leaves candidates
                            // as all packs; those are still checked against the box below.
                            if (!(cellSize <= 0.0)) {
                                // Cell indices are inclusive floors. For example, with origin 0
                                // and cell size 100, a query from 250 to 420 covers cells 2 to 4.
                                int cx0 = (int) Math.floor((qMinX - index.originX) / cellSize);
                                int cx1 = (int) Math.floor((qMaxX - index.originX) / index.cellSize);
                                int cy0 = (int) Math.floor((qMinY - index.originY) / index.cellSize);
                                int cy1 = (int) Math.floor((qMaxY - index.originY) / index.cellSize);
                                // 查询格子过多时退回全量列表
                                if (cx1 - cx0 <= 256 && cy1 - cy0 <= 256) {
                                    // A pack listed in several cells is added once; the set keeps
                                    // the order in which packs were first met.
                                    LinkedHashSet<RasterPackRef> hits = new LinkedHashSet<>();
                                    if (cx0 <= cx1) {
                                        // The loops break on equality after each body, so both
                                        // ends are included and the counter never steps past the
                                        // upper bound.
                                        for (int cx = cx0; ; cx++) {
                                            if (cy0 <= cy1) {
                                                for (int cy = cy0; ; cy++) {
                                                    // The key puts cx in the high 32 bits and cy, masked
                                                    // as unsigned, in the low 32 bits. The index's cells
                                                    // map must use this same layout for lookups to hit.
                                                    Long cellKey = (cy & 0xffffffffL) ^ ((long) cx << 32);
                                                    List<RasterPackRef> cell = index.cells.get(cellKey);
                                                    if (cell != null) {
                                                        hits.addAll(cell);
                                                    }
                                                    if (cy == cy1) break;
                                                }
                                            }
                                            if (cx == cx1) break;
                                        }
                                    }
                                    candidates = hits.isEmpty() ? Collections.<RasterPackRef>emptyList()
                                            : new ArrayList<>(hits);
                                }
                            }
                        }
                        ArrayList<RasterPackRef> filtered = new ArrayList<>();
                        for (RasterPackRef pack : candidates) {
                            BoundingBox b = pack.bounds;
                            // Overlap is tested with inclusive comparisons, so packs that only
                            // touch the viewport's edge are kept.
                            if (qMaxX >= b.minX && qMinX <= b.maxX && (qMaxY >= b.minY && qMinY <= b.maxY)) {
                                filtered.add(pack);
                            }
                        }
                        cachedBounds = filtered;
                    }

                    // Collects every tile key wanted this frame, including prefetched parents, so
                    // the scheduler can cancel all other pending fetches afterwards.
                    Set<RasterTileKey> bmpTiles = new HashSet<>();
                    for (RasterPackRef cb : cachedBounds) {
                        // A pack with no source of its own falls back to primaryLoader. If that is
                        // null too, the pack is skipped.
                        TileCache src = (TileCache) ((java.util.Map) rs.loaders).get(cb.packId);
                        if (src == null) {
                            src = rs.primaryLoader;
                            if (src == null) continue;
                        }
                        RasterLayerState ls = null;
                        // The first layer state whose name equals the pack's layer name is used; a
                        // pack with no matching layer, or a hidden one, is skipped.
                        for (RasterLayerState layer : layers) {
                            if (Objects.equals(layer.layerName, cb.layerName)) {
                                ls = layer;
                                break;
                            }
                        }
                        if (ls == null || !ls.visible) continue;

                        int minZoom = cb.minZoom;
                        int maxZoom = cb.maxZoom;
                        // The level is round(log2(baseRes * dScale)), clamped to the pack's zoom
                        // range. For example, baseRes 8 and dScale 2 give log2(16) = 4.
                        int effectiveLevel = RangesKt.coerceIn(
                                (int) Math.round(Math.log(baseRes / metersPerPx) / Math.log(2.0)), minZoom, maxZoom);
                        if (effectiveLevel < cb.minZoom || effectiveLevel > cb.maxZoom) continue;

                        // This is the ground size of one tile at the chosen level. For example,
                        // 256 * 8 / 2^4 = 128 world units per tile.
                        double tileGroundMeters = tSize * baseRes / (1 << effectiveLevel);

                        // viewport 与 pack 的交集 → 只取交集内的瓦片
                        BoundingBox packBounds = cb.bounds;
                        // Pack bounds are projected, so they are converted back to local
                        // coordinates before they are intersected with the local viewport.
                        BoundingBox cbLocal = rs.coordinateContext.toLocal(
                                new BoundingBox(packBounds.minX, packBounds.minY, packBounds.maxX, packBounds.maxY));
                        double intX0 = Math.max(worldLeft, cbLocal.minX);
                        double intY0 = Math.max(worldBottom, cbLocal.minY);
                        double intX1 = Math.min(worldRight, cbLocal.maxX);
                        double intY1 = Math.min(worldTop, cbLocal.maxY);
                        // An empty or invalid intersection means the pack is not visible, and no
                        // tiles are requested for it.
                        if (!Geometry.isValidBounds(new BoundingBox(intX0, intY0, intX1, intY1))) continue;

                        // Tile indices come from floor, so negative coordinates round toward the
                        // lower tile. For example, -100 with 128-unit tiles gives tile -1.
                        int tx0 = (int) Math.floor((intX0 - originX) / tileGroundMeters);
                        int tx1 = (int) Math.floor((intX1 - originX) / tileGroundMeters);
                        int ty0 = (int) Math.floor((intY0 - originY) / tileGroundMeters);
                        int ty1 = (int) Math.floor((intY1 - originY) / tileGroundMeters);

                        // Fetch priority is the tile's Manhattan distance from the centre tile
                        // plus 5, capped at 50. For example, a tile 3 columns and 2 rows away gets
                        // 10.
                        int centerTx = (tx0 + tx1) / 2;
                        int centerTy = (ty0 + ty1) / 2;
                        if (tx0 <= tx1) {
                            for (int tx = tx0; ; tx++) {
                                if (ty0 <= ty1) {
                                    for (int ty = ty0; ; ty++) {
                                        RasterTileKey key = new RasterTileKey(cb.packId, effectiveLevel, tx, ty);
                                        bmpTiles.add(key);
                                        int distToCenter = Math.abs(tx - centerTx);
                                        int fmPriority = Math.abs(ty - centerTy) + distToCenter + 5;
                                        if (fmPriority > 50) fmPriority = 50;

                                        // The second value of the pair is used as a level count:
                                        // when it is positive, the bitmap belongs to an ancestor
                                        // tile that many levels up, and only part of it is drawn.
                                        Pair<Bitmap, Integer> tp = src.findBitmap(key, 3);
                                        Bitmap tBmp = tp.getFirst();
                                        int tSrc = ((Number) tp.getSecond()).intValue();
                                        if (tBmp != null) {
                                            // Screen X is (world X + pan) times pixels per unit,
                                            // and screen Y is (worldTop - world Y) times pixels
                                            // per unit. This flips the axis, which is why row ty +
                                            // 1 gives the rectangle's top edge.
                                            rs.scratchRect.set(
                                                    (float) ((tx * tileGroundMeters + originX + panX) * pxPerUnit),
                                                    (float) ((-((ty + 1) * tileGroundMeters + originY) + worldTop) * pxPerUnit),
                                                    (float) (((tx + 1) * tileGroundMeters + originX + panX) * pxPerUnit),
                                                    (float) ((-(ty * tileGroundMeters + originY) + worldTop) * pxPerUnit));
                                            // The layer opacity is scaled to the 0 to 255 range
                                            // that setAlpha takes.
                                            rs.bitmapPaint.setAlpha((int) (ls.opacity * 255));
                                            if (tSrc > 0) {
                                                // 用上级瓦片代替：按层级差切出对应子区域
                                                int tileW = tBmp.getWidth();
                                                int tileH = tBmp.getHeight();
                                                MutableRect norm;
                                                if (tSrc <= 0) {
                                                    norm = new MutableRect(0f, 0f, 1f, 1f);
                                                } else {
                                                    // An ancestor n levels up covers 2^n by 2^n tiles.
                                                    // The low n bits of tx choose the column, and the
                                                    // rows are flipped because bitmap rows run downward.
                                                    // For example, n 1, tx 5 and ty 2 give u from 0.5 to
                                                    // 1 and v from 0.5 to 1, the lower-right quarter.
                                                    int span = 1 << tSrc;
                                                    int mask = span - 1;
                                                    float spanF = span;
                                                    float u0 = (tx & mask) / spanF;
                                                    float v0 = (mask - (ty & mask)) / spanF;
                                                    float step = 1f / spanF;
                                                    norm = new MutableRect(u0, v0, u0 + step, step + v0);
                                                }
                                                float texW = tileW;
                                                float texH = tileH;
                                                // floor on the near edges and ceil on the far edges
                                                // make the source rectangle cover every pixel the
                                                // fraction touches.
                                                Rect srcRect = new Rect(
                                                        (int) (float) Math.floor(norm.left * texW),
                                                        (int) (float) Math.floor(norm.top * texH),
                                                        (int) (float) Math.ceil(norm.right * texW),
                                                        (int) (float) Math.ceil(norm.bottom * texH));
                                                tileCanvas.drawBitmap(tBmp, srcRect, rs.scratchRect, rs.bitmapPaint);
                                                // Keys returned by prefetchParents join bmpTiles so
                                                // that cancelExcept below keeps those fetches alive.
                                                for (RasterTileKey lvl : src.prefetchParents(key, 3, fmPriority)) {
                                                    bmpTiles.add(lvl);
                                                }
                                            } else {
                                                // An exact-level tile is drawn whole into the
                                                // destination rectangle.
                                                tileCanvas.drawBitmap(tBmp, null, rs.scratchRect, rs.bitmapPaint);
                                            }
                                            FrameStats stats = rs.renderStats;
                                            // FrameStats is rebuilt with only runtimeTileHit
                                            // incremented, not changed in place.
                                            rs.renderStats = new FrameStats(stats.candidateCount + 0, stats.visibleCount + 0,
                                                    stats.drawnEntityCount + 0, stats.drawnTextCount + 0, stats.skippedTextCount + 0,
                                                    stats.skippedShortLineCount + 0, stats.qdmapQueryTimeMs + 0L, stats.pyramidTileHit + 0,
                                                    stats.pyramidTileMiss + 0, stats.runtimeTileHit + 1, stats.runtimeTileMiss + 0);
                                        } else {
                                            // On a miss nothing is drawn for this key, but its
                                            // ancestors are still prefetched so a coarser image
                                            // can fill in on a later redraw.
                                            for (RasterTileKey lvl : src.prefetchParents(key, 3, fmPriority)) {
                                                bmpTiles.add(lvl);
                                            }
                                            FrameStats stats = rs.renderStats;
                                            rs.renderStats = new FrameStats(stats.candidateCount + 0, stats.visibleCount + 0,
                                                    stats.drawnEntityCount + 0, stats.drawnTextCount + 0, stats.skippedTextCount + 0,
                                                    stats.skippedShortLineCount + 0, stats.qdmapQueryTimeMs + 0L, stats.pyramidTileHit + 0,
                                                    stats.pyramidTileMiss + 0, stats.runtimeTileHit + 0, stats.runtimeTileMiss + 1);
                                        }
                                        if (ty == ty1) break;
                                    }
                                }
                                if (tx == tx1) break;
                            }
                        }
                    }
                    TaskScheduler fetcher = rs.scheduler;
                    // This runs only on frames that repaint the tile bitmap and have layers;
                    // fetches whose keys are not in bmpTiles are cancelled.
                    if (fetcher != null) fetcher.cancelExcept((HashSet<RasterTileKey>) bmpTiles);
                }
            }
            // The key is recorded even when nothing was drawn, so the next frame skips this block
            // until the generation, scale or pan changes.
            view.lastBitmapKey = cgen;
            view.cachedScale = dScale;
            view.cachedPanX = offX;
            view.cachedPanY = offY;
        }

        // ── 3. 把 backBitmap 画到 canvas ──
        cv.drawBitmap(bg, 0f, 0f, null);
    }

    /**
     * 叠加层：GPS、编辑虚影、图形、直线预览、坐标和比例尺。
     */
    public final void drawOverlays(Canvas cv, float dScale, float dOffX, float dOffY,
                                   float dW, float dH, float pulseRing) throws JSONException {
        boolean gpsEnabled = view.getGpsEnabled();
        DrawTool drawLine = DrawTool.DRAW_LINE;
        // 没有任何叠加内容时直接返回
        if (!gpsEnabled && view.getGraphicObjects().isEmpty() && view.getEditGestureState() == null
                && (view.getActiveToolMode() != drawLine || view.getLinePreviewStart() == null
                || view.getLinePreviewEnd() == null)
                && view.getCurrentDrawingCurve() == null) {
            return;
        }

        // When GPS is on and has a fix, the compass is drawn at that world position with the pulse
        // and bearing; without a fix, a fixed-size marker is drawn from the canvas size instead.
        if (view.getGpsEnabled() && view.getGpsPosition() != null) {
            final MapRenderer rs = view.rasterState;
            Pair gpsPosition = view.getGpsPosition();
            float gpsBearing = view.getGpsBearing();
            rs.drawCompass(cv, ((Number) gpsPosition.getFirst()).doubleValue(), ((Number) gpsPosition.getSecond()).doubleValue(),
                    dScale, dOffX, dOffY, pulseRing, gpsBearing);
        } else if (view.getGpsEnabled()) {
            view.rasterState.drawLocationMarker(cv, dW, dH, 30f);
        }
        // 编辑手势虚影
        if (view.getEditGhostJson() != null && view.getEditGhostType() != null) {
            // Outside rotate and resize, the cached ghost is dropped, so the next gesture parses
            // its JSON again.
            if (!Objects.equals(view.getEditGestureState(), "ROTATING")
                    && !Objects.equals(view.getEditGestureState(), "RESIZING")) {
                final MapRenderer rs = view.rasterState;
                rs.ghostGraphic = null;
                rs.ghostJson = null;
                rs.ghostType = null;
            } else {
                final MapRenderer rs = view.rasterState;
                String editGhostJson = view.getEditGhostJson();
                String editGhostType = view.getEditGhostType();
                String editGestureState = view.getEditGestureState();
                float editRotationStartAngle = view.getEditRotationStartAngle();
                float editRotationArcStartAngle = view.getEditRotationArcStartAngle();
                float editRotationHandleRadius = view.getEditRotationHandleRadius();
                List<TransformableShape> graphicObjects = view.getGraphicObjects();
                if (editGestureState.equals("ROTATING") || editGestureState.equals("RESIZING")) {
                    // 虚影按 JSON/类型缓存，变化时才重新解析
                    TransformableShape ghost = rs.ghostGraphic;
                    // The ghost is parsed again only when its JSON or type text changes or no
                    // ghost is cached. A JSONException from parsing escapes this method, and the
                    // catch in run then skips the rest of the overlays for that frame.
                    if (!editGhostJson.equals(rs.ghostJson) || !editGhostType.equals(rs.ghostType) || ghost == null) {
                        ProjectCoordinateContext sharedContext = TransformableShape.viewport;
                        ghost = PhotoUtils.parseEntityFromJson(editGhostType, new JSONObject(editGhostJson), -1L);
                        rs.ghostGraphic = ghost;
                        rs.ghostJson = editGhostJson;
                        rs.ghostType = editGhostType;
                    }
                    if (ghost != null) {
                        rs.handleStroke.setColor(1427732178);
                        ghost.drawContent(cv, dScale, dOffX, dOffY);
                        // 四角手柄
                        Pair[] corners = new Pair[4];
                        RectF bounds = ghost.getScreenBounds(dScale, dOffX, dOffY);
                        corners[0] = new Pair(bounds.left, bounds.top);
                        corners[1] = new Pair(bounds.right, bounds.top);
                        corners[2] = new Pair(bounds.left, bounds.bottom);
                        corners[3] = new Pair(bounds.right, bounds.bottom);
                        for (Pair corner : Arrays.asList(corners)) {
                            float cornerX = ((Number) corner.getFirst()).floatValue();
                            float cornerY = ((Number) corner.getSecond()).floatValue();
                            // Each handle is a 36-pixel square centred on a corner of the ghost's
                            // screen bounds.
                            cv.drawRect(cornerX - 18f, cornerY - 18f, cornerX + 18f, cornerY + 18f, rs.cornerHandlePaint);
                        }
                    }
                }
                // 旋转时画出已转过的角度弧
                if (editGestureState.equals("ROTATING") && editRotationHandleRadius > 0f) {
                    // The selected flags read here were written by the graphics loop further down
                    // in an earlier call, so they reflect the selection as of the previous drawn
                    // frame.
                    TransformableShape selectedGraphic = null;
                    for (TransformableShape graphic : graphicObjects) {
                        if (graphic.selected) {
                            selectedGraphic = graphic;
                            break;
                        }
                    }
                    if (selectedGraphic != null) {
                        RectF worldBounds = selectedGraphic.getEffectiveBounds();
                        Pair center = rs.toScreen(worldBounds.centerX(), worldBounds.centerY(),
                                dScale, dOffX, dOffY);
                        float centerX = ((Number) center.getFirst()).floatValue();
                        float centerY = ((Number) center.getSecond()).floatValue();
                        // The sign of the sweep differs for TextAnnotation: start minus current
                        // angle, versus current rotation minus start.
                        float sweep = selectedGraphic instanceof TextAnnotation
                                ? editRotationStartAngle - ((TextAnnotation) selectedGraphic).angle
                                : selectedGraphic.angle - editRotationStartAngle;
                        // The handle radius is in world units; multiplying by dScale gives pixels.
                        float radius = editRotationHandleRadius * dScale;
                        // Sweeps of half a degree or less are not drawn. Both the start angle and
                        // the sweep are negated when passed to drawArc.
                        if (Math.abs((double) sweep) > 0.5) {
                            cv.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius,
                                    centerY + radius), -editRotationArcStartAngle, -sweep, false, rs.rotationArcPaint);
                        }
                    }
                }
            }
        }
        // 图形
        if (!view.getGraphicObjects().isEmpty()) {
            final MapRenderer rs = view.rasterState;
            List<TransformableShape> graphicObjects = view.getGraphicObjects();
            long selectedObjectId = view.getSelectedObjectId();
            boolean annotationsVisible = view.getAnnotationsVisible();
            float canvasW = cv.getWidth();
            float canvasH = cv.getHeight();
            for (TransformableShape graphic : graphicObjects) {
                // A graphic counts as selected when its createdAt equals the selected id; an id of
                // 0 selects none. The flag is rewritten on every graphic each time this runs.
                boolean selected = selectedObjectId != 0L && graphic.createdAt == selectedObjectId;
                graphic.selected = selected;
                // When annotations are hidden only the selected graphic is drawn, and a selected
                // graphic skips the visibility test, so it is drawn even if it lies off screen.
                if (!annotationsVisible && !selected) continue;
                if (selected || rs.isVisible(graphic, dScale, dOffX, dOffY, canvasW, canvasH)) {
                    graphic.drawContent(cv, dScale, dOffX, dOffY);
                }
            }
        }
        Polyline currentDrawingCurve = view.getCurrentDrawingCurve();
        if (currentDrawingCurve != null) {
            currentDrawingCurve.drawContent(cv, dScale, dOffX, dOffY);
        }
        // 直线工具预览线（起点→终点）
        if (view.getActiveToolMode() == drawLine && view.getLinePreviewStart() != null
                && view.getLinePreviewEnd() != null) {
            final MapRenderer rs = view.rasterState;
            Pair linePreviewStart = view.getLinePreviewStart();
            Pair linePreviewEnd = view.getLinePreviewEnd();
            Pair s = rs.toScreen(((Number) linePreviewStart.getFirst()).doubleValue(),
                    ((Number) linePreviewStart.getSecond()).doubleValue(), dScale, dOffX, dOffY);
            float sX = ((Number) s.getFirst()).floatValue();
            float sY = ((Number) s.getSecond()).floatValue();
            Pair e = rs.toScreen(((Number) linePreviewEnd.getFirst()).doubleValue(),
                    ((Number) linePreviewEnd.getSecond()).doubleValue(), dScale, dOffX, dOffY);
            float eX = ((Number) e.getFirst()).floatValue();
            float eY = ((Number) e.getSecond()).floatValue();
            // The preview line is drawn only when its screen endpoints are more than 5 pixels
            // apart.
            if (Math.sqrt((eX - sX) * (eX - sX) + (eY - sY) * (eY - sY)) > 5) {
                cv.drawLine(sX, sY, eX, eY, rs.routePaint);
            }
        }
        // 左下角坐标：屏幕中心对应的 DXF 坐标
        if (view.getCoordBottomOffset() > 0) {
            final MapRenderer rs = view.rasterState;
            float coordBottomOffset = view.getCoordBottomOffset();
            // This is the world point at the screen centre plus the project offset. For example,
            // dW 1000, dScale 2, dOffX 100 gives 150 + originX.
            double lx = (double) (dW / 2f / dScale) - dOffX + rs.coordinateContext.originX;
            // ly is the world Y at the screen centre plus the project offset. For example, dH
            // 2000, dScale 2 and dOffY 800 give 800 - 500 = 300 plus originY.
            double ly = (double) dOffY - dH / 2f / dScale + rs.coordinateContext.originY;

            String coords = String.format("X=%.2f  Y=%.2f", lx, ly);
            // Text size follows the larger canvas side; for example, 2160 / 72 gives 30 pixels.
            float coordSize = Math.max(dW, dH) / 72f;
            rs.handleTextPaint.setTextSize(coordSize);
            // The baseline sits coordBottomOffset pixels above the bottom edge, moved down by the
            // paint's descent.
            cv.drawText(coords, 16f, rs.handleTextPaint.descent() + (dH - coordBottomOffset), rs.handleTextPaint);
        }
        // ── 比例尺 ──
        view.rasterState.drawScaleBar(cv, dScale, dW, dH);
    }

    /** 直接在屏幕 canvas 上绘制矢量图层（不经过离屏缓冲） */
    public final void drawDirect(Canvas cv, float dScale, float dOffX, float dOffY,
                                 float dW, float dH, VisibilityMode mode) {
        // This draws at screen size with the view's own offsets and never touches the back
        // buffers, so the snapshot and its geometry are left as they were.
        final MapRenderer rs = view.rasterState;
        DxfDocument doc = view.getDxfDoc();
        List<Object> annotations = view.getAnnotations();
        List<SurveyPoint> surveyPoints = view.getSurveyPoints();
        DrawTool toolMode = view.getActiveToolMode();
        long selectedId = view.getSelectedObjectId();
        boolean annotationsVisible = view.getAnnotationsVisible();
        view.getScreenDensity();
        // The same defaults as renderBuffer's call.
        rs.drawLayers(cv, doc, annotations, surveyPoints, Collections.emptyList(),
                null, false, 0f, toolMode, selectedId,
                dScale, dOffX, dOffY, dW, dH, annotationsVisible,
                null, null, 0L, null, null, null, 0f, 0f, 0f,
                mode, true, true, true, 0f, true, true);
    }

    /** 调度下一帧：Choreographer 可用且尚无待处理帧时登记 vsync 回调。 */
    public final void requestFrame() {
        // Without a Choreographer nothing is posted, so this call does not lead to frameRequested
        // being set and the loop keeps waiting.
        Choreographer chor = view.choreographer;
        if (chor == null) return;
        synchronized (frameLock) {
            // Both flags are checked: a callback that is posted but has not fired, or one that has
            // fired but is not yet consumed, already guarantees a frame, so no second callback is
            // posted.
            if (!frameScheduled && !frameRequested) {
                frameScheduled = true;
                chor.postFrameCallback(frameCallback);
            }
        }
    }

    @Override
    public final void run() {
        running = true;
        Log.i("CadSurfaceView", "RenderThread started (Choreographer vsync mode)");

        // 等待 surface 尺寸就绪
        while (running && (surfaceWidth <= 0f || surfaceHeight <= 0f)) {
            try {
                Thread.sleep(8L);
            } catch (InterruptedException e) {
                running = false;
            }
        }

        // The first frame is forced to draw even though no change has been seen yet.
        view.redrawRequested = true;
        requestFrame();

        while (running) {
            // ── 等待下一个 vsync 帧 ──
            long frameTime;
            synchronized (frameLock) {
                // The while loop re-checks after every wakeup, so a spurious wakeup or a notify
                // without a callback does not start a frame.
                while (running && !frameRequested) {
                    try {
                        frameLock.wait();
                    } catch (InterruptedException e) {
                        running = false;
                    }
                }
                if (!running) {
                    frameTime = 0L;
                } else {
                    // The timestamp is read and both fields are reset under the lock, so a
                    // callback that arrives while this frame draws sets them again instead of
                    // being lost.
                    frameTime = frameTimeNanos;
                    frameRequested = false;
                    frameTimeNanos = 0L;
                }
            }
            if (!running) break;

            // This continue does not call requestFrame, so the loop then waits for another caller
            // to post a callback.
            if (frameTime <= 0) continue;

            final float sw = surfaceWidth;
            final float sh = surfaceHeight;
            if (sw <= 0 || sh <= 0) continue;

            final float scale = view.scale;
            final float offsetX = view.panX;
            final float offsetY = view.panY;

            // Scale changes below 0.0001 and pan changes below 0.001 count as no change.
            final boolean scaleChanged = Float.isNaN(lastScale) || Math.abs(scale - lastScale) > 0.0001f;
            final boolean panChanged = Float.isNaN(lastOffsetX) || Math.abs(offsetX - lastOffsetX) > 0.001f
                    || Math.abs(offsetY - lastOffsetY) > 0.001f;
            final boolean viewChanged = scaleChanged || panChanged;

            view.getGpsEnabled();
            view.getGpsPosition();
            final boolean placingPoint = view.getPendingCollectPoint() != null;
            // Converts the vsync nanoseconds to milliseconds for the animation phase.
            final long now = frameTime / 1_000_000L;
            // 放点时的脉冲圈半径，只传给叠加层绘制
            final float pulseRing = placingPoint ? now % 1000 / 1000f * 20f + 30f : 0f;
            if (placingPoint) {
                long exclaimPhase = now % 800;
            }

            // Until settleUntil passes, the frame uses TRANSIENT_SKIP; after that it uses VISIBLE.
            final VisibilityMode transientVisibilityMode = System.currentTimeMillis() < view.settleUntil
                    ? VisibilityMode.TRANSIENT_SKIP : VisibilityMode.VISIBLE;
            final boolean goToGestureMode = System.currentTimeMillis() < view.nextRedrawTime;
            final boolean isCacheableMode = transientVisibilityMode == VisibilityMode.CACHEABLE_SKIP;
            // A frame with no redraw request and no point being placed draws nothing. During the
            // settle window the request flag is set so that a later vsync does draw.
            if (!placingPoint && !view.redrawRequested) {
                if (transientVisibilityMode == VisibilityMode.TRANSIENT_SKIP) {
                    view.redrawRequested = true;
                }
                continue;
            }
            // The flag is cleared before drawing, so a request made while this frame draws sets it
            // again and gets its own frame.
            view.redrawRequested = false;

            final long tStart = System.nanoTime();
            String drawPath = "no-canvas";
            Canvas cv = null;
            try {
                // lockCanvas can return null, for example before the surface exists; the frame
                // then draws nothing and only the finally block runs.
                cv = view.getHolder().lockCanvas();
                if (cv != null) {
                    // ① 底图：有底层视图时只清空，否则画背景色和瓦片
                    if (view.rasterView != null) {
                        cv.drawColor(0, PorterDuff.Mode.CLEAR);
                    } else {
                        cv.drawColor(0xFF1A1A2E);
                        drawTiles(cv, scale, offsetX, offsetY, sw, sh);
                    }

                    // ── 选择渲染路径 ──
                    boolean tilesIncomplete = view.rasterState.tilesIncomplete;
                    // A buffer rebuild is considered unless tiles are still loading and the view
                    // has not changed.
                    boolean needBufferBuild = !tilesIncomplete || viewChanged;
                    Bitmap snapBmp = view.backBuffers.snapshot;
                    boolean hasSnapshot = snapBmp != null && !snapBmp.isRecycled();
                    boolean bufferDirty = view.backBuffers.dirty;
                    boolean bufferStale = transientVisibilityMode != VisibilityMode.VISIBLE || bufferDirty;

                    // 快照与当前缩放一致，可以直接平移贴图
                    boolean hasMatchingOffscreen = false;
                    if (needBufferBuild && bufferStale) {
                        RasterViewport bb = view.backBuffers;
                        Bitmap snap = bb.snapshot;
                        if (snap != null && !snap.isRecycled()) {
                            ViewportBufferGeometry geometry = bb.snapshotGeometry();
                            float margin = bb.margin;
                            float bz = geometry.bufferScale;
                            // A snapshot matches only when its scale is positive and within 0.0001
                            // of the current scale, and it covers the viewport with the buffer's
                            // margin.
                            if (!(bz <= 0) && !(Math.abs(scale - bz) > 0.0001f)) {
                                hasMatchingOffscreen = BufferMath.coversViewport(geometry, scale, offsetX, offsetY,
                                        margin);
                            }
                        }
                    }
                    // 快照缩放比例在可接受范围内，可以缩放贴图预览
                    boolean hasPreviewOffscreen = false;
                    if (needBufferBuild && bufferStale && !hasMatchingOffscreen) {
                        RasterViewport bb = view.backBuffers;
                        Bitmap snap = bb.snapshot;
                        if (snap != null && !snap.isRecycled()) {
                            ViewportBufferGeometry prevGeometry = bb.snapshotGeometry();
                            float prevScale = prevGeometry.bufferScale;
                            if (!(prevScale <= 0)) {
                                float ratio = scale / prevScale;
                                // A snapshot may be scaled for a preview when the zoom ratio is
                                // between 0.35 and 2.8 and it covers the viewport with no margin.
                                if (0.35f <= ratio && ratio <= 2.8f) {
                                    hasPreviewOffscreen = BufferMath.coversViewport(prevGeometry, scale, offsetX,
                                            offsetY, 0f);
                                }
                            }
                        }
                    }

                    // The paths are checked in this order: gesture preview, then direct drawing,
                    // then panning the snapshot, then a full rebuild, then a zoom preview.
                    boolean gestureRenderActive = goToGestureMode && hasSnapshot && !hasMatchingOffscreen
                            && !hasPreviewOffscreen;
                    boolean panRenderActive = !gestureRenderActive && hasMatchingOffscreen;
                    boolean zoomViewportModePossible = !gestureRenderActive && hasPreviewOffscreen;

                    float tmpBufScale = view.backBuffers.bufferScale;
                    int entityCount;
                    EntityProvider provider = view.getEntityProvider();
                    if (provider != null) {
                        // With an entity provider, the count is read from its source after a cast
                        // to MapSqlProvider; otherwise the document's entity list is used, or zero
                        // when there is none.
                        entityCount = ((MapSqlProvider) provider).source.entityCount;
                    } else {
                        DxfDocument doc = view.getDxfDoc();
                        if (doc != null && doc.entities != null) {
                            entityCount = doc.entities.size();
                        } else {
                            entityCount = 0;
                        }
                    }
                    boolean tilesStillLoading = view.rasterState.tilesIncomplete;
                    // 实体数适中、放大足够且只有平移时，直接绘制矢量
                    boolean doDirectDraw = !(entityCount <= 200 || scale < 32f || scaleChanged
                            || hasPreviewOffscreen || hasMatchingOffscreen || entityCount > 10000
                            || !panChanged && !tilesStillLoading);

                    drawPath = "full-buffer";
                    if (!gestureRenderActive) {
                        if (doDirectDraw) {
                            drawPath = "direct-pan";
                            System.nanoTime();
                            drawDirect(cv, scale, offsetX, offsetY, sw, sh, transientVisibilityMode);
                            System.nanoTime();
                        } else if (panRenderActive) {
                            drawPath = "pan-buffer";
                            Bitmap panBuf = view.backBuffers.snapshot;
                            if (panBuf != null && !panBuf.isRecycled()) {
                                System.nanoTime();
                                Rect src = view.backBuffers.toBufferRect(scale, offsetX, offsetY);
                                RasterViewport bb = view.backBuffers;
                                // The viewport's part of the snapshot is stretched over the full
                                // screen rectangle recorded in the back buffers.
                                cv.drawBitmap(panBuf, src, new RectF(0f, 0f, bb.screenWidth, bb.screenHeight), null);
                                System.nanoTime();
                            } else {
                                // If the snapshot went away, a new buffer is rendered and then
                                // shown the same way.
                                drawPath = "full-buffer";
                                renderBuffer(this, scale, offsetX, offsetY, sw, sh, transientVisibilityMode,
                                        isCacheableMode);
                                Bitmap rebuilt = view.backBuffers.snapshot;
                                if (rebuilt != null && !rebuilt.isRecycled()) {
                                    System.nanoTime();
                                    Rect src = view.backBuffers.toBufferRect(scale, offsetX, offsetY);
                                    RasterViewport bb = view.backBuffers;
                                    cv.drawBitmap(rebuilt, src, new RectF(0f, 0f, bb.screenWidth, bb.screenHeight), null);
                                    System.nanoTime();
                                }
                            }
                        } else if (!zoomViewportModePossible) {
                            renderBuffer(this, scale, offsetX, offsetY, sw, sh, transientVisibilityMode,
                                    isCacheableMode);
                            Bitmap snapBuf = view.backBuffers.snapshot;
                            if (snapBuf != null && !snapBuf.isRecycled()) {
                                System.nanoTime();
                                Rect src = view.backBuffers.toBufferRect(scale, offsetX, offsetY);
                                RasterViewport bb = view.backBuffers;
                                cv.drawBitmap(snapBuf, src, new RectF(0f, 0f, bb.screenWidth, bb.screenHeight), null);
                                System.nanoTime();
                            }
                        } else {
                            // 缩放预览：比例偏离较大时先重建缓冲
                            if (tmpBufScale > 0f) {
                                float zoomRatio = scale / tmpBufScale;
                                // && binds tighter than ||. The buffer is rebuilt either when the
                                // view has settled in VISIBLE mode and the ratio has drifted by
                                // more than 3%, or at any time the ratio leaves 0.36 to 2.8. For
                                // example, a ratio of 1.05 rebuilds once settled but is reused
                                // during a gesture.
                                if (!goToGestureMode && transientVisibilityMode == VisibilityMode.VISIBLE
                                        && (zoomRatio > 1.03f || zoomRatio < 0.97f)
                                        || (zoomRatio > 2.8f || zoomRatio < 0.36f)) {
                                    drawPath = "zoom-refresh-buffer";
                                    renderBuffer(this, scale, offsetX, offsetY, sw, sh, transientVisibilityMode,
                                            isCacheableMode);
                                } else {
                                    drawPath = "zoom-buffer";
                                }
                            } else {
                                drawPath = "zoom-buffer";
                            }
                            Bitmap snapZoom = view.backBuffers.snapshot;
                            if (snapZoom != null && !snapZoom.isRecycled()) {
                                System.nanoTime();
                                Rect src = view.backBuffers.toBufferRect(scale, offsetX, offsetY);
                                RasterViewport bb = view.backBuffers;
                                cv.drawBitmap(snapZoom, src, new RectF(0f, 0f, bb.screenWidth, bb.screenHeight), null);
                                System.nanoTime();
                            }
                        }
                    } else {
                        // 手势进行中：拉伸旧快照预览，并要求下一帧继续刷新
                        drawPath = "gesture-preview";
                        System.nanoTime();
                        if (snapBmp != null && !snapBmp.isRecycled()) {
                            // During a gesture the whole snapshot is stretched into the screen
                            // rectangle for the current scale and pan, and no rendering is done.
                            cv.drawBitmap(snapBmp, null, view.backBuffers.toScreenRect(scale, offsetX, offsetY), null);
                        }
                        System.nanoTime();
                        // The flag is set so frames keep coming while the gesture window lasts.
                        view.redrawRequested = true;
                    }

                    // ── 叠加层 ──
                    drawOverlays(cv, scale, offsetX, offsetY, sw, sh, pulseRing);
                }
            } catch (Exception e) {
                // Any exception from a drawing step is logged, and the canvas is still posted in
                // finally, so one bad frame does not stop the loop.
                Log.w("CadSurfaceView", "render frame error: " + e.getMessage());
            } finally {
                if (cv != null) {
                    try {
                        // Posting is attempted only after a successful lockCanvas; a failure here
                        // drops this frame.
                        view.getHolder().unlockCanvasAndPost(cv);
                    } catch (Exception ignored) {
                        // Surface 已销毁时丢弃本帧
                    }
                }
            }

            // The measured time includes locking, drawing and posting the canvas.
            float frameMs = (System.nanoTime() - tStart) / 1_000_000f;
            long lStats = view.rasterState.renderStats.qdmapQueryTimeMs;

            if (!drawPath.equals("pan-buffer") && !drawPath.equals("zoom-buffer")) {
                drawPath.equals("gesture-preview");
            }

            // 慢帧日志
            if (frameMs > 30f) {
                int slowCount;
                EntityProvider sr = view.getEntityProvider();
                if (sr != null) {
                    slowCount = ((MapSqlProvider) sr).source.entityCount;
                } else {
                    DxfDocument slowDoc = view.getDxfDoc();
                    if (slowDoc != null && slowDoc.entities != null) {
                        slowCount = slowDoc.entities.size();
                    } else {
                        slowCount = 0;
                    }
                }
                Log.w("Perf", "Slow frame: " + String.format("%.0f", frameMs) + "ms entities=" + slowCount
                        + " scale=" + String.format("%.2f", scale) + " path=" + drawPath);
            }

            // 需要继续刷新的情况：瞬态跳过、瓦片未齐、可缓存模式、放点动画
            if (transientVisibilityMode == VisibilityMode.TRANSIENT_SKIP) view.redrawRequested = true;
            if (view.rasterState.tilesIncomplete) view.redrawRequested = true;
            if (transientVisibilityMode == VisibilityMode.VISIBLE && isCacheableMode) view.redrawRequested = true;
            if (placingPoint) view.redrawRequested = true;

            // These are stored only for frames that reach this point; skipped frames continue
            // earlier, so the next comparison is against the last frame that drew.
            lastScale = scale;
            lastOffsetX = offsetX;
            lastOffsetY = offsetY;

            // The next vsync is requested only while a redraw is pending; otherwise the loop
            // sleeps in wait until something else calls requestFrame.
            if (view.redrawRequested && running) requestFrame();
        }
        Log.i("CadSurfaceView", "RenderThread exited");
    }
}
