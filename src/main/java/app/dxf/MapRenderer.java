/*
 * Draws one map frame onto an Android Canvas in three phases, each behind its own flag: layer
 * content, then user shapes, then overlays such as the transform preview, rotation arc, line
 * preview, location marker and scale bar. drawLayers is the entry point. For layer content it
 * chooses text-only vector mode, raster pyramid tiles, provider entities or document entities, and
 * hands the work to drawItems, drawItem, drawTile and drawTileGrid. Entity positions go through
 * toScreen, which is relative to coordinateContext's origin, so drawLayers sets that context
 * first. Per-frame counters build up in renderStats, which each update replaces with a new
 * FrameStats. tilesIncomplete is raised when a frame could not draw everything it wanted.
 */
package app.dxf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.LruCache;

import cache.BitmapCache;
import app.dxf.entities.LogScale;
import app.survey.LayerColors;
import app.survey.PhotoUtils;
import app.survey.SurveyRecordUtils;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class MapRenderer {

    public TransformableShape ghostGraphic;
    public String ghostJson;
    public String ghostType;
    /**
     * When this is non-null, drawLayers casts it to MapSqlProvider and asks it for entities in
     * place of the document's entity list. With no document layers, it also supplies the layer
     * list.
     */
    public volatile EntityProvider entityProvider;
    /**
     * When true, the layer phase of drawLayers draws only text labels and skips both raster tiles
     * and full vector drawing.
     */
    public volatile boolean vectorReady;
    /**
     * The raster path in drawLayers runs only when both this and pyramidLayout are non-null. It
     * also needs a scale at or below the pyramid's upper limit.
     */
    public TileLoader rasterProvider;
    public PyramidLayout pyramidLayout;
    public TileCache primaryLoader;
    public RasterPackFile packFile;
    public volatile TileMatrixSetDef tileMatrixSet;
    public volatile TaskScheduler scheduler;
    /**
     * Cleared at the start of each drawLayers call. It is set when raster tiles were only partly
     * drawn or when drawTileGrid used up its per-frame render budget.
     */
    public volatile boolean tilesIncomplete;
    /**
     * Its cache field is cast to MultiSizeCache in drawItem. It maps a TextKey of text, size and
     * colour to a rendered label bitmap, so each label is rasterised once and then reused.
     */
    public final BitmapCache textCache;
    public final CacheHolder cacheIndex;
    /**
     * Its cache field is cast to TileLruCache and keyed by TileKey. drawTileGrid also uses it
     * through tileBounds to get each key's world extent.
     */
    public final BitmapCache tileCache;
    /**
     * Its origin is subtracted in toScreen. drawLayers replaces it each frame with the document's
     * context when the document has one.
     */
    public volatile ProjectCoordinateContext coordinateContext;
    /**
     * Holds an immutable snapshot. Every counter change builds a new FrameStats from the old one,
     * copying all fields and changing one or two of them.
     */
    public volatile FrameStats renderStats;
    public Object loaders;
    public Object layerStates;

    /**
     * Shared by every entity draw. Callers set its colour just before drawItem, and drawItem reads
     * that colour back to colour text bitmaps.
     */
    public final Paint strokePaint;
    public final Paint fillPaint;
    public final Paint scaleBarPaint;
    public final Paint scaleTextPaint;
    public final Paint routePaint;
    public final Paint pinPaint;
    public final Paint arrowPaint;
    public final Paint handleTextPaint;
    public final Paint handleStroke;
    public final Paint cornerHandlePaint;
    public final Paint rotationArcPaint;
    /**
     * Reused for every polyline, so drawItem resets it before building each path.
     */
    public final Path scratchPath;
    /**
     * Working rectangle for isVisible, overwritten on each call.
     */
    public final RectF scratchRect;
    /**
     * Shared by drawTile and drawTileGrid. Each sets it and draws from it at once, so no tile's
     * rectangle outlives its own draw call.
     */
    public final RectF tileRect;
    public final RectF bounds;
    public final Paint bitmapPaint;
    /**
     * Holds the TileKeys whose expanded bounds gave no features. drawTileGrid skips these keys
     * without querying again while fetching is allowed.
     */
    public final LinkedHashSet missingTiles;

    /**
     * Builds the shared paints, scratch geometry, caches and the starting frame state. The
     * coordinate context starts as DEFAULT until a document supplies its own.
     */
    public MapRenderer() {
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(2f);
        p.setAntiAlias(true);
        strokePaint = p;

        Paint fill = new Paint();
        fill.setStyle(Paint.Style.FILL);
        fill.setAntiAlias(true);
        fillPaint = fill;

        Paint thin = new Paint();
        thin.setStyle(Paint.Style.STROKE);
        thin.setStrokeWidth(0.5f);
        thin.setAntiAlias(true);

        Paint tp = new Paint();
        tp.setTextSize(10f);
        tp.setAntiAlias(true);

        Paint sp = new Paint();
        sp.setStyle(Paint.Style.FILL);
        scaleBarPaint = sp;

        Paint st = new Paint();
        st.setTextSize(11f);
        st.setColor(-1);
        st.setAntiAlias(true);
        scaleTextPaint = st;

        Paint bp = new Paint();
        bp.setStyle(Paint.Style.STROKE);
        bp.setStrokeWidth(1.5f);
        bp.setAntiAlias(true);

        Paint rp = new Paint();
        rp.setStyle(Paint.Style.STROKE);
        rp.setStrokeCap(Paint.Cap.ROUND);
        rp.setStrokeJoin(Paint.Join.ROUND);
        rp.setAntiAlias(true);

        Paint pp = new Paint();
        pp.setStyle(Paint.Style.STROKE);
        // Dash pattern of 8 px drawn and 4 px gap, starting at phase 0.
        pp.setPathEffect(new DashPathEffect(new float[]{8, 4}, 0));
        pp.setAntiAlias(true);

        Paint ap = new Paint();
        ap.setStyle(Paint.Style.STROKE);
        ap.setAntiAlias(true);

        Paint lineP = new Paint();
        lineP.setStyle(Paint.Style.STROKE);
        lineP.setStrokeWidth(2.0f);
        lineP.setColor(-15108398);
        lineP.setPathEffect(new DashPathEffect(new float[]{10, 8}, 0));
        lineP.setAntiAlias(true);
        routePaint = lineP;

        Paint locP = new Paint();
        locP.setStyle(Paint.Style.FILL);
        locP.setAntiAlias(true);
        pinPaint = locP;

        Paint outlineP = new Paint();
        outlineP.setStyle(Paint.Style.STROKE);
        outlineP.setAntiAlias(true);
        arrowPaint = outlineP;

        Paint labelP = new Paint();
        labelP.setTextSize(22f);
        labelP.setColor(-855638017);
        labelP.setAntiAlias(true);
        labelP.setTypeface(Typeface.MONOSPACE);
        handleTextPaint = labelP;

        Paint handleP = new Paint();
        handleP.setStyle(Paint.Style.STROKE);
        handleP.setStrokeWidth(1.5f);
        handleP.setColor(1427732178);
        handleP.setPathEffect(new DashPathEffect(new float[]{10, 6}, 0));
        handleP.setAntiAlias(true);
        handleStroke = handleP;

        Paint cornerP = new Paint();
        cornerP.setStyle(Paint.Style.STROKE);
        cornerP.setStrokeWidth(1.0f);
        cornerP.setColor(1142519506);
        cornerP.setPathEffect(new DashPathEffect(new float[]{4, 3}, 0));
        cornerP.setAntiAlias(true);
        cornerHandlePaint = cornerP;

        Paint arcP = new Paint();
        arcP.setStyle(Paint.Style.STROKE);
        arcP.setStrokeWidth(2.0f);
        arcP.setColor(1712944850);
        arcP.setPathEffect(new DashPathEffect(new float[]{10, 6}, 0));
        arcP.setAntiAlias(true);
        rotationArcPaint = arcP;

        this.scratchPath = new Path();
        this.scratchRect = new RectF();
        this.tileRect = new RectF();
        this.bounds = new RectF();
        this.textCache = new BitmapCache(1);
        this.cacheIndex = new CacheHolder(0);
        this.tileCache = new BitmapCache(2);
        this.coordinateContext = ProjectCoordinateContext.DEFAULT;
        // The same all-zero snapshot that drawLayers resets to at the start of every frame.
        this.renderStats = new FrameStats(0, 0, 0, 0, 0, 0L, 0, 0, 0, 0, 2047);
        this.loaders = MapsKt.emptyMap();
        this.layerStates = CollectionsKt.emptyList();
        // Bitmap filtering is on while anti-aliasing is off.
        Paint fastP = new Paint(Paint.FILTER_BITMAP_FLAG);
        fastP.setAntiAlias(false);
        bitmapPaint = fastP;
        missingTiles = new LinkedHashSet<>();
    }

    /**
     * Returns indices into dxf.entities: every hit of dxf.query in bounds, plus the text entities
     * found in the box returned by expandBox. Primary hits keep their order first, then new text
     * indices follow in query order. Example: primary [3, 7] and supplemental [7, 9, 12], where 7
     * and 12 are text, give an overlay of [7, 12] and a result of [3, 7, 12].
     */
    public static List collectFeatures(DxfDocument dxf, BoundingBox bounds, float scale) {
        List primary = dxf.query(bounds, scale);
        Iterable supplemental = dxf.query(SurveyRecordUtils.expandBox(bounds, scale), scale);

        /* Text near the viewport is added even when its anchor lies outside it. */
        ArrayList textOverlay = new ArrayList<>();
        for (Object hit : supplemental) {
            int idx = ((Number) hit).intValue();
            // getOrNull turns an out-of-range index into null, which fails the instanceof test, so
            // such hits are not added.
            if (CollectionsKt.getOrNull(dxf.entities, idx) instanceof TextElement) {
                textOverlay.add(hit);
            }
        }

        // When the expanded query holds no text, the primary list is returned as it is, with no
        // copy.
        if (textOverlay.isEmpty()) return primary;

        // The LinkedHashSet keeps first-seen order and drops indices that appear in both queries,
        // so no entity is drawn twice.
        LinkedHashSet merged = new LinkedHashSet<>(primary.size() + textOverlay.size());
        merged.addAll(primary);
        merged.addAll(textOverlay);
        return CollectionsKt.toList(merged);
    }

    /**
     * Runs one frame in a fixed order. It sets the coordinate context and resets stats, then draws
     * layers, shapes and overlays, each only when its flag is set, so later phases paint over
     * earlier ones. A Throwable from any step leaves through sneakyThrow unchanged, and the rest
     * of the frame is not drawn.
     */
    public final void drawLayers(Canvas canvas, DxfDocument dxf, List annotations,
            List surveyPoints, List shapes, Pair location, boolean showLocation, float heading,
            DrawTool activeTool, long selectedId, float scale, float offsetX, float offsetY, float screenW,
            float screenH, boolean showAllShapes, Pair lineStart, Pair lineEnd, long fallbackSelectedId,
            String previewJson, String previewType, String transformState, float startRotation,
            float arcStartAngle, float arcRadius, VisibilityMode code, boolean drawLayers, boolean drawShapes,
            boolean drawOverlays, float accuracyRadius, boolean scaleLegend, boolean showLocationMarker) {
        MapRenderer renderer = this;
        try {
            List empty = CollectionsKt.emptyList();
            // accuracyRadius is the GPS accuracy circle in screen px (30 by default, 0 for none);
            // scaleLegend draws the scale bar; showLocationMarker draws the fixed marker while GPS
            // is on without a fix.
            boolean layersOn = drawLayers;
            boolean shapesOn = drawShapes;
            boolean overlaysOn = drawOverlays;

            // A selectedId of 0 means no direct selection, so fallbackSelectedId picks the shape
            // to treat as selected.
            long activeTarget = (selectedId != 0L) ? selectedId : fallbackSelectedId;

            ProjectCoordinateContext coords;
            // The document's context wins. Without one, the renderer keeps the context it already
            // had, which starts as DEFAULT.
            if (dxf == null || (coords = dxf.coordinateContext) == null) {
                coords = renderer.coordinateContext;
            }
            renderer.coordinateContext = coords;
            // The static viewport on TransformableShape gets the same context, so shapes and
            // entities use the same origin.
            TransformableShape.viewport = coords;

            /* Reset frame stats on entry. */
            renderer.renderStats = new FrameStats(0, 0, 0, 0, 0, 0L, 0, 0, 0, 0, 2047);
            renderer.tilesIncomplete = false;
            if (layersOn) {
                EntityProvider layerProvider = renderer.entityProvider;
                // The layer phase needs either a document or a provider. With neither, it is
                // skipped entirely.
                if (dxf != null || layerProvider != null) {
                    Iterable layerItems;
                    if (dxf == null || (layerItems = dxf.layers) == null) {
                        // With no document layers, entityProvider must be a MapSqlProvider or the cast
                        // throws.
                        layerItems = ((MapSqlProvider) layerProvider).layers;
                    }
                    // In CACHEABLE_SKIP mode, text is left out of the direct and tile-grid paths,
                    // as the checks on this flag below show.
                    boolean cacheable = (code == VisibilityMode.CACHEABLE_SKIP);
                    ArrayList arrLayers = new ArrayList<>();
                    // Only layers flagged visible go on. Their names form the filter set for
                    // entities, and their colours form the fallback colour map.
                    for (Object layerItem : layerItems) {
                        if (((DxfLayer) layerItem).visible) arrLayers.add(layerItem);
                    }

                    ArrayList symbols = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrLayers, 10));
                    for (DxfLayer layer : (ArrayList<DxfLayer>) arrLayers) {
                        symbols.add(layer.name);
                    }

                    // Duplicate layer names collapse to one set entry. In the colour map, put lets
                    // a later layer with the same name overwrite the earlier colour.
                    Set layers = CollectionsKt.toSet(symbols);
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrLayers, 10));
                    // Capacity is sized from the number of visible layers, with a floor of 16.
                    LinkedHashMap fallback = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);

                    for (DxfLayer visibleLayer : (ArrayList<DxfLayer>) arrLayers) {
                        String layerName = visibleLayer.name;
                        String layerColor = visibleLayer.color;

                        /* "#RRGGBB" to opaque ARGB; -1 when the value cannot be parsed. */
                        int argbColor = -1;
                        try {
                            String hex = StringsKt.removePrefix(layerColor, "#");
                            // Each pair of hex digits after an optional "#" is parsed separately
                            // and the alpha byte is forced to 0xFF. Example: "#1A2B3C" gives
                            // 0xFF1A0000, then 0xFF1A2B00, then 0xFF1A2B3C. The int cast keeps the
                            // low 32 bits, so the result is a negative int. Only the first six
                            // characters are read and the rest are ignored. Fewer than six, or a
                            // non-hex digit, throws, so argbColor stays -1.
                            long argb = (long) Integer.parseInt(hex.substring(0, 2), 16) << 16 | 0xff000000L;
                            argb = argb | (long) Integer.parseInt(hex.substring(2, 4), 16) << 8;
                            argbColor = (int) (Integer.parseInt(hex.substring(4, 6), 16) | argb);
                        } catch (Exception unused) {
                        }
                        // A layer whose colour failed to parse is stored as -1. That is the same
                        // value passed to paletteColor when a layer has no entry at all.
                        fallback.put(layerName, argbColor);
                    }

                    // numLayers is read from the provider source's entityCount, or else from the
                    // size of dxf.entities. The check above guarantees that one of the two exists.
                    int numLayers;
                    if (layerProvider != null) {
                        numLayers = ((MapSqlProvider) layerProvider).source.entityCount;
                    } else {
                        numLayers = dxf.entities.size();
                    }
                    // The labelled block lets a complete raster layer, or a missing document in
                    // vector mode, jump straight to the shapes phase with break render.
                    render: {
                        if (renderer.vectorReady) {
                            /* Vector mode only draws text labels here. */
                            if (!cacheable && code != VisibilityMode.CACHEABLE_SKIP && scale >= 1.5F) {
                                double minX = offsetX;
                                double maxY = offsetY;
                                // The viewport in origin-relative world units, as (minX, minY,
                                // maxX, maxY) with y pointing up. Example: offset (-100, 50),
                                // scale 2 and an 800x600 screen give x from 100 to 500 and y from
                                // -250 to 50.
                                BoundingBox bounds = new BoundingBox(-minX, maxY - screenH / scale,
                                        screenW / scale - minX, maxY);

                                long t0 = System.nanoTime();
                                BoundingBox expr = SurveyRecordUtils.expandBox(bounds, scale);
                                List entities;
                                if (layerProvider != null) {
                                    MapSqlProvider provider = (MapSqlProvider) layerProvider;
                                    entities = provider.requestEntities(provider.source.toMapConfig().toGlobal(expr),
                                            true);
                                } else {
                                    if (dxf == null) {
                                        break render;
                                    }
                                    ArrayList temp = new ArrayList<>();
                                    // Document path: indices from the expanded box are resolved
                                    // through getOrNull, so bad indices are dropped. Only
                                    // TextElements are kept.
                                    for (Number idx : (Iterable<Number>) dxf.query(expr, scale)) {
                                        MapEntity el = (MapEntity) CollectionsKt.getOrNull(dxf.entities, idx.intValue());
                                        if (el != null) temp.add(el);
                                    }
                                    ArrayList res = new ArrayList<>();
                                    for (Object el : temp) {
                                        if (el instanceof TextElement) res.add(el);
                                    }
                                    entities = res;
                                }
                                // Nothing is culled between query and draw here, so candidate and
                                // visible counts both grow by the result size.
                                int queryCount = entities.size();
                                int visibleCount = entities.size();
                                // Elapsed query time in whole milliseconds. Integer division drops
                                // the fraction.
                                long dt = (System.nanoTime() - t0) / 1000000L;
                                FrameStats oldStats = renderer.renderStats;
                                renderer.renderStats = new FrameStats(oldStats.candidateCount + queryCount,
                                        oldStats.visibleCount + visibleCount, oldStats.drawnEntityCount, oldStats.drawnTextCount,
                                        oldStats.skippedTextCount, oldStats.skippedShortLineCount, oldStats.qdmapQueryTimeMs + dt,
                                        oldStats.pyramidTileHit, oldStats.pyramidTileMiss,
                                        oldStats.runtimeTileHit, oldStats.runtimeTileMiss);

                                renderer.drawItems(canvas, entities, layers, fallback, code, false, scale, offsetX,
                                        offsetY);
                            }
                        } else {
                            if (renderer.rasterProvider != null) {
                                PyramidLayout layout = renderer.pyramidLayout;
                                if (layout != null) {
                                    double zoom = scale;
                                    // The raster path is used only up to 1.75 times the finest
                                    // pyramid resolution. Example: maxZoom 5 and resolution 1
                                    // allow scales up to 56. Above that, vectors are drawn.
                                    if (zoom <= Math.pow(2.0, layout.maxZoom) * layout.resolution * 1.75) {
                                        TileLoader prov = renderer.rasterProvider;
                                        PyramidLayout matrix = renderer.pyramidLayout;
                                        ArrayList keys = prov.getVisibleTiles(scale, offsetX, offsetY, screenW, screenH);

                                        /* Target zoom from the scale, clamped to the pyramid's zoom range. */
                                        double baseRes = matrix.resolution;
                                        int minZoom = matrix.minZoom;
                                        // The target zoom is floor(log2(scale / resolution)),
                                        // clamped to [minZoom, maxZoom]. Example: scale 6 and
                                        // resolution 1 give 2.58, so zoom 2. A scale at or below
                                        // the resolution gives minZoom directly.
                                        int targetZ = !(zoom <= baseRes)
                                                ? RangesKt.coerceIn(
                                                        (int) Math.floor(Math.log(zoom / baseRes) / LogScale.LN2),
                                                        minZoom, matrix.maxZoom)
                                                : minZoom;

                                        int drawnFallback = 0;
                                        int fallbackTiles = 0;
                                        int wanted = 0;

                                        /* Pass 1: tiles of other zoom levels as backdrop. */
                                        for (PyramidTileKey tile : (ArrayList<PyramidTileKey>) keys) {
                                            int tileZoom = tile.zoom;
                                            if (tileZoom == targetZ) {
                                                wanted++;
                                                continue;
                                            }
                                            fallbackTiles++;
                                            Bitmap bitmap = prov.requestTile(tileZoom, tile.col, tile.row);
                                            // A tile the provider cannot supply counts as a
                                            // pyramid miss and leaves a gap for this frame.
                                            if (bitmap == null) {
                                                FrameStats oldStats = renderer.renderStats;
                                                renderer.renderStats = new FrameStats(oldStats.candidateCount,
                                                        oldStats.visibleCount, oldStats.drawnEntityCount, oldStats.drawnTextCount,
                                                        oldStats.skippedTextCount, oldStats.skippedShortLineCount,
                                                        oldStats.qdmapQueryTimeMs, oldStats.pyramidTileHit,
                                                        oldStats.pyramidTileMiss + 1, oldStats.runtimeTileHit,
                                                        oldStats.runtimeTileMiss);
                                                continue;
                                            }
                                            FrameStats oldStats = renderer.renderStats;
                                            renderer.renderStats = new FrameStats(oldStats.candidateCount, oldStats.visibleCount,
                                                    oldStats.drawnEntityCount, oldStats.drawnTextCount,
                                                    oldStats.skippedTextCount, oldStats.skippedShortLineCount,
                                                    oldStats.qdmapQueryTimeMs, oldStats.pyramidTileHit + 1,
                                                    oldStats.pyramidTileMiss, oldStats.runtimeTileHit,
                                                    oldStats.runtimeTileMiss);
                                            renderer.drawTile(canvas, bitmap, tile, matrix, scale, offsetX, offsetY);
                                            drawnFallback++;
                                        }

                                        /* Pass 2: target-zoom tiles on top. */
                                        int drawnWanted = 0;
                                        // A second pass over the same key list draws only
                                        // target-zoom tiles, counting hits, misses and how many
                                        // were drawn.
                                        for (PyramidTileKey tile : (ArrayList<PyramidTileKey>) keys) {
                                            int tileZoom = tile.zoom;
                                            if (tileZoom == targetZ) {
                                                Bitmap bitmap = prov.requestTile(tileZoom, tile.col, tile.row);
                                                if (bitmap == null) {
                                                    FrameStats oldStats = renderer.renderStats;
                                                    renderer.renderStats = new FrameStats(oldStats.candidateCount,
                                                            oldStats.visibleCount, oldStats.drawnEntityCount,
                                                            oldStats.drawnTextCount, oldStats.skippedTextCount,
                                                            oldStats.skippedShortLineCount, oldStats.qdmapQueryTimeMs,
                                                            oldStats.pyramidTileHit, oldStats.pyramidTileMiss + 1,
                                                            oldStats.runtimeTileHit, oldStats.runtimeTileMiss);
                                                    continue;
                                                }
                                                FrameStats oldStats = renderer.renderStats;
                                                renderer.renderStats = new FrameStats(oldStats.candidateCount,
                                                        oldStats.visibleCount, oldStats.drawnEntityCount, oldStats.drawnTextCount,
                                                        oldStats.skippedTextCount, oldStats.skippedShortLineCount,
                                                        oldStats.qdmapQueryTimeMs, oldStats.pyramidTileHit + 1,
                                                        oldStats.pyramidTileMiss, oldStats.runtimeTileHit,
                                                        oldStats.runtimeTileMiss);
                                                renderer.drawTile(canvas, bitmap, tile, matrix, scale, offsetX,
                                                        offsetY);
                                                drawnWanted++;
                                            }
                                        }

                                        // Either group counts as complete only if it had at least
                                        // one tile and all of them were drawn. Example: 4 wanted
                                        // with 3 drawn, and 2 fallback tiles with 2 drawn, makes
                                        // the fallback complete. Rendering stops there, and
                                        // tilesIncomplete stays false.
                                        boolean targetZFullyCached = wanted > 0 && drawnWanted == wanted;
                                        boolean fallbackFullyDrawn = fallbackTiles > 0 && drawnFallback == fallbackTiles;

                                        // The flag is raised only when something was drawn but
                                        // neither group is complete. If no tile was drawn at all,
                                        // the flag is not raised and the vector path below draws
                                        // instead.
                                        if (!targetZFullyCached && !fallbackFullyDrawn
                                                && drawnWanted + drawnFallback > 0) {
                                            renderer.tilesIncomplete = true;
                                        }
                                        /* A complete raster layer replaces the vector drawing below. */
                                        if (targetZFullyCached || fallbackFullyDrawn) {
                                            break render;
                                        }
                                    }
                                }
                            }

                            // Same viewport box as in vector mode. It is built here because raster
                            // drawing fell through or did not apply.
                            double left = -(double) offsetX;
                            double top = offsetY;
                            BoundingBox queryBox = new BoundingBox(left, top - screenH / scale,
                                    screenW / scale - offsetX, top);
                            if (layerProvider != null) {
                                MapSqlProvider sqlProvider = (MapSqlProvider) layerProvider;
                                // Two boxes are converted to global coordinates: the viewport for
                                // all entities, and the expanded box for the extra text query.
                                BoundingBox coreBbox = sqlProvider.source.toMapConfig().toGlobal(queryBox);
                                BoundingBox textBbox = sqlProvider.source.toMapConfig()
                                        .toGlobal(SurveyRecordUtils.expandBox(queryBox, scale));

                                long t0r = System.nanoTime();
                                List merged = sqlProvider.requestEntities(coreBbox, false);
                                // The extra text query is skipped in CACHEABLE_SKIP mode and below
                                // scale 1.5. CollectionsKt.plus concatenates the two lists and
                                // does not remove entities that appear in both.
                                List proxyItems = code != VisibilityMode.CACHEABLE_SKIP && scale >= 1.5F
                                        ? sqlProvider.requestEntities(textBbox, true)
                                        : empty;
                                if (!proxyItems.isEmpty()) {
                                    merged = CollectionsKt.plus((java.util.Collection) merged, (Iterable) proxyItems);
                                }

                                long dtR = (System.nanoTime() - t0r) / 1000000L;
                                int queryCount = merged.size();
                                int visibleCount = merged.size();
                                FrameStats oldStats2 = renderer.renderStats;
                                renderer.renderStats = new FrameStats(oldStats2.candidateCount + queryCount,
                                        oldStats2.visibleCount + visibleCount, oldStats2.drawnEntityCount,
                                        oldStats2.drawnTextCount, oldStats2.skippedTextCount, oldStats2.skippedShortLineCount,
                                        oldStats2.qdmapQueryTimeMs + dtR, oldStats2.pyramidTileHit,
                                        oldStats2.pyramidTileMiss, oldStats2.runtimeTileHit,
                                        oldStats2.runtimeTileMiss);

                                // Results of more than 600 entities at scale 1 or above go through
                                // the spatial grid. Smaller results, or any result at scale below
                                // 1, go straight to drawItems.
                                if (merged.size() > 600 && !(scale < 1.0F)) {
                                    /* Large result: non-text shapes are drawn per 2x2 screen cell
                                       through a spatial grid, text afterwards. */
                                    SpatialGrid emptyGrid = SpatialGrid.EMPTY;
                                    // The grid is built over the merged list, so its query returns
                                    // indices into merged. Those indices are resolved below with
                                    // getOrNull.
                                    SpatialGrid spatialGrid = PhotoUtils.buildSpatialGrid(merged, 5.0);
                                    TileLruCache sharedTiles = CacheDefaults.defaultCaches.secondaryCache;
                                    float halfScreenW = screenW / 2.0F;
                                    float halfScreenH = screenH / 2.0F;

                                    for (int gx = 0; gx < 2; gx++) {
                                        for (int gy = 0; gy < 2; gy++) {
                                            // The screen is split into four half-width by
                                            // half-height cells in world units. Example: 800x600
                                            // px, scale 2, left 100 and top 50 give, for cell (1,
                                            // 1), x from 300 to 500 and y from -100 down to -250.
                                            double cellLeft = gx * halfScreenW / scale + left;
                                            double cellTop = top - gy * halfScreenH / scale;
                                            ProjectCoordinateContext origin = renderer.coordinateContext;
                                            double originX;
                                            double originY;
                                            // The coordinateContext origin is added to each cell
                                            // box because the grid is built from the entities' own
                                            // coordinates, which toScreen shifts by that origin.
                                            List tileItemIndices = spatialGrid.query(new BoundingBox(
                                                    cellLeft + (originX = origin.originX),
                                                    cellTop - halfScreenH / scale + (originY = origin.originY),
                                                    halfScreenW / scale + cellLeft + originX, cellTop + originY));
                                            if (!tileItemIndices.isEmpty()) {
                                                for (Number number : (List<Number>) tileItemIndices) {
                                                    MapEntity el = (MapEntity) CollectionsKt.getOrNull(merged,
                                                            number.intValue());
                                                    // Text is skipped in the grid pass and drawn
                                                    // afterwards through drawItems, so label sampling
                                                    // counts every text item together.
                                                    if (el == null || el instanceof TextElement) {
                                                        continue;
                                                    }
                                                    if (layers.contains(el.getLayer())) {
                                                        Paint paint = renderer.strokePaint;
                                                        Integer entityColor = el.getColor();
                                                        Integer fillColor = (Integer) fallback.get(el.getLayer());
                                                        paint.setColor(LayerColors.paletteColor(entityColor,
                                                                fillColor != null ? fillColor.intValue() : -1));
                                                        renderer.drawItem(canvas, el, scale, offsetX, offsetY, false);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    ArrayList textItemsFinal = new ArrayList<>();
                                    for (Object el : merged) {
                                        if (el instanceof TextElement) textItemsFinal.add(el);
                                    }
                                    if (!textItemsFinal.isEmpty()) {
                                        // Passing CACHEABLE_SKIP as denseText makes drawItems drop
                                        // every label in that mode.
                                        renderer.drawItems(canvas, textItemsFinal, layers, fallback, code,
                                                code == VisibilityMode.CACHEABLE_SKIP, scale, offsetX, offsetY);
                                    }
                                } else {
                                    renderer.drawItems(canvas, merged, layers, fallback, code, cacheable, scale,
                                            offsetX, offsetY);
                                }
                            } else if (dxf != null) {
                                VisibilityMode visibleMode = VisibilityMode.VISIBLE;
                                // The tile grid is used when the entity count is above 200, unless
                                // the mode is VISIBLE at scale 4 or more. In that case, direct
                                // drawing is considered next.
                                if (numLayers > 200 && (code != visibleMode || !(scale >= 4.0F))) {
                                    renderer.drawTileGrid(canvas, dxf, layers, fallback, code, scale, offsetX,
                                            offsetY, screenW, screenH);
                                } else {
                                    long t0d = System.nanoTime();
                                    List indices = collectFeatures(dxf, queryBox, scale);
                                    int queryCount = indices.size();
                                    int visibleCount = indices.size();
                                    long dtD = (System.nanoTime() - t0d) / 1000000L;
                                    FrameStats oldStats3 = renderer.renderStats;
                                    renderer.renderStats = new FrameStats(oldStats3.candidateCount + queryCount,
                                            oldStats3.visibleCount + visibleCount, oldStats3.drawnEntityCount,
                                            oldStats3.drawnTextCount, oldStats3.skippedTextCount, oldStats3.skippedShortLineCount,
                                            oldStats3.qdmapQueryTimeMs + dtD, oldStats3.pyramidTileHit,
                                            oldStats3.pyramidTileMiss, oldStats3.runtimeTileHit,
                                            oldStats3.runtimeTileMiss);
                                    int entityCount = indices.size();

                                    // Entities are drawn directly with 200 or fewer entities in
                                    // total, or with VISIBLE at scale 4 or more and at most 600
                                    // hits. Any other case, such as VISIBLE at scale 4 with 700
                                    // hits, goes to the tile grid.
                                    if (numLayers <= 200
                                            || code == visibleMode && scale >= 4.0F && entityCount <= 600) {
                                        int totalText = 0;
                                        // Counts text on visible layers only, as the total for
                                        // label sampling. It stays 0 in cacheable mode, where all
                                        // text is skipped anyway.
                                        if (!cacheable && !indices.isEmpty()) {
                                            for (Object indexEntry : indices) {
                                                int entityIndex = ((Number) indexEntry).intValue();
                                                MapEntity entity = (MapEntity) dxf.entities.get(entityIndex);
                                                if (layers.contains(entity.getLayer()) && entity instanceof TextElement
                                                        && ++totalText < 0) {
                                                    CollectionsKt.throwCountOverflow();
                                                    throw null;
                                                }
                                            }
                                        }

                                        int visItems = 0;
                                        for (Number indexNumber : (List<Number>) indices) {
                                            int entityIndex = indexNumber.intValue();
                                            // The index comes from collectFeatures, so it must be
                                            // valid for dxf.entities. get throws on anything out
                                            // of range.
                                            MapEntity entity = (MapEntity) dxf.entities.get(entityIndex);
                                            if (!layers.contains(entity.getLayer())) continue;
                                            boolean skipDense = false;
                                            if (entity instanceof TextElement) {
                                                if (cacheable) {
                                                    FrameStats oldStats4 = renderer.renderStats;
                                                    renderer.renderStats = new FrameStats(oldStats4.candidateCount,
                                                            oldStats4.visibleCount, oldStats4.drawnEntityCount,
                                                            oldStats4.drawnTextCount, oldStats4.skippedTextCount + 1,
                                                            oldStats4.skippedShortLineCount, oldStats4.qdmapQueryTimeMs,
                                                            oldStats4.pyramidTileHit, oldStats4.pyramidTileMiss,
                                                            oldStats4.runtimeTileHit, oldStats4.runtimeTileMiss);
                                                    continue;
                                                }
                                                // The ordinal counts only text that got this far,
                                                // starting at 0. shouldShowLabel compares it with
                                                // totalText to sample labels.
                                                int itemOrdinal = visItems;
                                                visItems++;
                                                if (!SurveyRecordUtils.shouldShowLabel(itemOrdinal, code, scale,
                                                        totalText)) {
                                                    FrameStats oldStats4 = renderer.renderStats;
                                                    renderer.renderStats = new FrameStats(oldStats4.candidateCount,
                                                            oldStats4.visibleCount, oldStats4.drawnEntityCount,
                                                            oldStats4.drawnTextCount, oldStats4.skippedTextCount + 1,
                                                            oldStats4.skippedShortLineCount, oldStats4.qdmapQueryTimeMs,
                                                            oldStats4.pyramidTileHit, oldStats4.pyramidTileMiss,
                                                            oldStats4.runtimeTileHit, oldStats4.runtimeTileMiss);
                                                    continue;
                                                }
                                                // A stride above 1 marks labels as dense. drawItem
                                                // then lowers the minimum on-screen text height from
                                                // 4 px to 3 px.
                                                skipDense = SurveyRecordUtils.labelStride(code, scale,
                                                        totalText) > 1;
                                            }
                                            Paint paint = renderer.strokePaint;
                                            Integer entityColor = entity.getColor();
                                            Integer layerColor = (Integer) fallback.get(entity.getLayer());
                                            paint.setColor(LayerColors.paletteColor(entityColor,
                                                    layerColor != null ? layerColor.intValue() : -1));
                                            renderer.drawItem(canvas, entity, scale, offsetX, offsetY, skipDense);
                                        }
                                    } else {
                                        renderer.drawTileGrid(canvas, dxf, layers, fallback, code, scale, offsetX,
                                                offsetY, screenW, screenH);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            /* SHAPES: drawn after the layers so they appear on top. */
            if (shapesOn) {
                if (dxf != null) {
                    /* A non-empty annotation list is rejected here. */
                    Iterator iterator = annotations.iterator();
                    if (iterator.hasNext()) {
                        if (iterator.next() != null) {
                            throw new ClassCastException();
                        }
                        if (!showAllShapes) {
                            throw null;
                        }
                        throw null;
                    }
                }
                // Each shape's createdAt is compared with activeTarget. With showAllShapes false
                // only the selected shape is drawn, and the selected shape is drawn even when it
                // is off screen.
                for (TransformableShape el : (List<TransformableShape>) shapes) {
                    boolean isSel = el.createdAt == activeTarget;
                    // selected is written for every shape, before filtering. The rotation guide
                    // below reads it.
                    el.selected = isSel;
                    if (!showAllShapes && !isSel) continue;
                    if (!isSel && !renderer.isVisible(el, scale, offsetX, offsetY, screenW, screenH)) continue;
                    // Content first, then the selection handles (draw paints only those).
                    el.drawContent(canvas, scale, offsetX, offsetY);
                    el.draw(canvas, scale, offsetX, offsetY);
                }
            }

            /* OVERLAYS: transform preview, rotation feedback, line preview, location and scale bar. */
            if (overlaysOn) {
                // The preview shows only while the state is ROTATING or RESIZING and both preview
                // strings are present. A malformed JSON string throws JSONException, which the
                // outer catch rethrows, so later overlays are skipped.
                boolean transforming = "ROTATING".equals(transformState) || "RESIZING".equals(transformState);
                if (previewJson != null && previewType != null && transforming) {
                    TransformableShape preview = PhotoUtils.parseEntityFromJson(previewType,
                            new JSONObject(previewJson), -1L);
                    if (preview != null) {
                        renderer.handleStroke.setColor(1427732178);
                        preview.drawContent(canvas, scale, offsetX, offsetY);

                        /* Corner handles: top-left, top-right, bottom-left, bottom-right. */
                        Pair[] corners = new Pair[4];
                        RectF box = preview.getScreenBounds(scale, offsetX, offsetY);
                        corners[0] = new Pair(box.left, box.top);
                        corners[1] = new Pair(box.right, box.top);
                        corners[2] = new Pair(box.left, box.bottom);
                        corners[3] = new Pair(box.right, box.bottom);
                        for (Pair corner : (List<Pair>) ArraysKt.asList(corners)) {
                            float sx = ((Number) corner.getFirst()).floatValue();
                            float sy = ((Number) corner.getSecond()).floatValue();
                            // Each corner gets a 36 px square centred on it, the same size as the
                            // minimum hit size in isVisible.
                            canvas.drawRect(sx - 18.0F, sy - 18.0F, sx + 18.0F, sy + 18.0F,
                                    renderer.cornerHandlePaint);
                        }
                    }
                }

                /* Rotation guide: arc around the selected shape while rotating. */
                if ("ROTATING".equals(transformState) && arcRadius > 0.0F) {
                    // Uses the first shape marked selected. That flag is rewritten only when
                    // shapesOn is true, so with shapes off it holds the value from an earlier
                    // frame.
                    TransformableShape entity = null;
                    for (Object el : shapes) {
                        TransformableShape shape = (TransformableShape) el;
                        if (shape.selected) {
                            entity = shape;
                            break;
                        }
                    }

                    if (entity != null) {
                        RectF shapeBounds = entity.getEffectiveBounds();
                        // The pivot is the centre of the shape's effective bounds, converted to
                        // screen pixels with toScreen.
                        Pair sc = renderer.toScreen(shapeBounds.centerX(), shapeBounds.centerY(), scale, offsetX, offsetY);
                        float screenX = ((Number) sc.getFirst()).floatValue();
                        float pivotY = ((Number) sc.getSecond()).floatValue();

                        float cumulativeRotation = entity.angle - startRotation;
                        // arcRadius is in world units and is scaled to pixels here.
                        float boundVisualRadius = arcRadius * scale;

                        // The arc appears only after more than half a degree of rotation.
                        if (Math.abs((double) cumulativeRotation) > 0.5) {
                            // Angles are negated because screen y grows downward. Example:
                            // arcStartAngle 30 and a rotation of 45 give a start of -30 and a
                            // sweep of -45, drawn counterclockwise on screen.
                            canvas.drawArc(
                                    new RectF(screenX - boundVisualRadius, pivotY - boundVisualRadius,
                                            screenX + boundVisualRadius, pivotY + boundVisualRadius),
                                    -arcStartAngle,
                                    -cumulativeRotation,
                                    false,
                                    renderer.rotationArcPaint
                            );
                        }
                    }
                }

                /* In-progress line: rubber band between the tap points. */
                if (activeTool == DrawTool.DRAW_LINE && lineStart != null && lineEnd != null) {
                    Pair startScreen = renderer.toScreen(((Number) lineStart.getFirst()).doubleValue(),
                            ((Number) lineStart.getSecond()).doubleValue(), scale, offsetX, offsetY);
                    float fx = ((Number) startScreen.getFirst()).floatValue(), fy = ((Number) startScreen.getSecond()).floatValue();
                    Pair endScreen = renderer.toScreen(((Number) lineEnd.getFirst()).doubleValue(),
                            ((Number) lineEnd.getSecond()).doubleValue(), scale, offsetX, offsetY);
                    float tx = ((Number) endScreen.getFirst()).floatValue(), ty = ((Number) endScreen.getSecond()).floatValue();
                    float dx = tx - fx, dy = ty - fy;
                    // The rubber band is drawn only when it is longer than 5 px. Example: dx 3 and
                    // dy 4 give exactly 5, so nothing is drawn.
                    if (Math.sqrt((dy * dy) + (dx * dx)) > 5.0) {
                        canvas.drawLine(fx, fy, tx, ty, renderer.routePaint);
                    }
                }

                // With a fix, the compass is drawn at the fixed position, using accuracyRadius for
                // its outer circle.
                if (showLocation && location != null) {
                    renderer.drawCompass(canvas, ((Number) location.getFirst()).doubleValue(),
                            ((Number) location.getSecond()).doubleValue(), scale, offsetX, offsetY, accuracyRadius,
                            heading);
                }

                // The fixed marker is shown only while location is on and no fix is available.
                if (showLocationMarker && showLocation && location == null) {
                    renderer.drawLocationMarker(canvas, screenW, screenH, accuracyRadius);
                }

                if (scaleLegend) {
                    renderer.drawScaleBar(canvas, scale, screenW, screenH);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Draws a list of MapEntity objects in two passes. The first counts every TextElement in the
     * list, whatever its layer. The second skips hidden layers, drops text that is dense or not
     * sampled, sets strokePaint to paletteColor of the entity colour and the layer colour (or -1),
     * then calls drawItem.
     */
    public final void drawItems(
            Canvas canvas,
            List elements,
            Set visibleLayers,
            LinkedHashMap layerColors,
            VisibilityMode code,
            boolean denseText,
            float scale,
            float offsetX,
            float offsetY
    ) {
        /* Count all text items for label sampling. */
        int totalText = 0;
        if (!elements.isEmpty()) {
            for (Object element : elements) {
                if ((MapEntity) element instanceof TextElement && ++totalText < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }

        int visItems = 0;
        for (MapEntity entity : (List<MapEntity>) elements) {
            // Hidden-layer entities are dropped before the ordinal is assigned, so they do not
            // shift label sampling.
            if (!visibleLayers.contains(entity.getLayer())) continue;
            boolean dense = false;
            if (entity instanceof TextElement) {
                // With denseText set, every label counts as skipped and nothing is drawn for it.
                if (denseText) {
                    FrameStats oldStats = this.renderStats;
                    this.renderStats = new FrameStats(oldStats.candidateCount, oldStats.visibleCount, oldStats.drawnEntityCount,
                            oldStats.drawnTextCount, oldStats.skippedTextCount + 1, oldStats.skippedShortLineCount,
                            oldStats.qdmapQueryTimeMs, oldStats.pyramidTileHit, oldStats.pyramidTileMiss,
                            oldStats.runtimeTileHit, oldStats.runtimeTileMiss);
                    continue;
                }
                int itemOrdinal = visItems;
                visItems++;
                if (!SurveyRecordUtils.shouldShowLabel(itemOrdinal, code, scale, totalText)) {
                    FrameStats oldStats = this.renderStats;
                    this.renderStats = new FrameStats(oldStats.candidateCount, oldStats.visibleCount, oldStats.drawnEntityCount,
                            oldStats.drawnTextCount, oldStats.skippedTextCount + 1, oldStats.skippedShortLineCount,
                            oldStats.qdmapQueryTimeMs, oldStats.pyramidTileHit, oldStats.pyramidTileMiss,
                            oldStats.runtimeTileHit, oldStats.runtimeTileMiss);
                    continue;
                }
                dense = SurveyRecordUtils.labelStride(code, scale, totalText) > 1;
            }
            Paint paint = this.strokePaint;
            Integer entityColor = entity.getColor();
            Integer layerColor = (Integer) layerColors.get(entity.getLayer());
            paint.setColor(LayerColors.paletteColor(entityColor, layerColor != null ? layerColor.intValue() : -1));
            drawItem(canvas, entity, scale, offsetX, offsetY, dense);
        }
    }

    /**
     * Draws one entity by type: line, lightweight polyline, circle, arc or text. Any other type
     * draws nothing and changes no counter. Every drawn entity adds one to drawnEntityCount, and
     * drawn text also adds one to drawnTextCount.
     */
    public final void drawItem(Canvas canvas, MapEntity entity, float scale, float offsetX, float offsetY,
            boolean dense) {
        Paint paint = this.strokePaint;
        if (entity instanceof Line) {
            Line line = (Line) entity;
            Pair startScreen = toScreen(line.x1, line.y1, scale, offsetX, offsetY);
            float fx = ((Number) startScreen.getFirst()).floatValue(), fy = ((Number) startScreen.getSecond()).floatValue();
            Pair endScreen = toScreen(line.x2, line.y2, scale, offsetX, offsetY);
            canvas.drawLine(fx, fy, ((Number) endScreen.getFirst()).floatValue(), ((Number) endScreen.getSecond()).floatValue(), paint);
            FrameStats oldStats = this.renderStats;
            this.renderStats = new FrameStats(oldStats.candidateCount, oldStats.visibleCount, oldStats.drawnEntityCount + 1,
                    oldStats.drawnTextCount, oldStats.skippedTextCount, oldStats.skippedShortLineCount, oldStats.qdmapQueryTimeMs,
                    oldStats.pyramidTileHit, oldStats.pyramidTileMiss, oldStats.runtimeTileHit,
                    oldStats.runtimeTileMiss);
        } else if (entity instanceof LwPolyline) {
            LwPolyline pl = (LwPolyline) entity;
            List pts = pl.points;
            boolean closed = pl.closed;
            // A polyline with fewer than two points is neither drawn nor counted.
            if (pts.size() >= 2) {
                Path path = this.scratchPath;
                path.reset();
                boolean first = true;
                for (Pair pt : (List<Pair>) pts) {
                    Pair sc = toScreen(((Number) pt.getFirst()).doubleValue(), ((Number) pt.getSecond()).doubleValue(), scale,
                            offsetX, offsetY);
                    float sx = ((Number) sc.getFirst()).floatValue(), sy = ((Number) sc.getSecond()).floatValue();
                    if (first) {
                        // The first point starts the path, and every later point adds a straight
                        // segment.
                        path.moveTo(sx, sy);
                        first = false;
                        continue;
                    }
                    path.lineTo(sx, sy);
                }
                // Closing adds the segment from the last point back to the first.
                if (closed) path.close();
                canvas.drawPath(path, this.strokePaint);
                FrameStats oldStats = this.renderStats;
                this.renderStats = new FrameStats(oldStats.candidateCount, oldStats.visibleCount, oldStats.drawnEntityCount + 1,
                        oldStats.drawnTextCount, oldStats.skippedTextCount, oldStats.skippedShortLineCount, oldStats.qdmapQueryTimeMs,
                        oldStats.pyramidTileHit, oldStats.pyramidTileMiss, oldStats.runtimeTileHit,
                        oldStats.runtimeTileMiss);
            }
        } else if (entity instanceof Circle) {
            Circle c = (Circle) entity;
            Pair sc = toScreen(c.cx, c.cy, scale, offsetX, offsetY);
            float sx = ((Number) sc.getFirst()).floatValue(), sy = ((Number) sc.getSecond()).floatValue();
            // The radius is scaled from world units to pixels.
            canvas.drawCircle(sx, sy, (float) (c.radius * scale), paint);
            FrameStats oldStats = this.renderStats;
            this.renderStats = new FrameStats(oldStats.candidateCount, oldStats.visibleCount, oldStats.drawnEntityCount + 1,
                    oldStats.drawnTextCount, oldStats.skippedTextCount, oldStats.skippedShortLineCount, oldStats.qdmapQueryTimeMs,
                    oldStats.pyramidTileHit, oldStats.pyramidTileMiss, oldStats.runtimeTileHit,
                    oldStats.runtimeTileMiss);
        } else if (entity instanceof Arc) {
            Arc a = (Arc) entity;
            Pair sc = toScreen(a.cx, a.cy, scale, offsetX, offsetY);
            float cx = ((Number) sc.getFirst()).floatValue(), pivotY = ((Number) sc.getSecond()).floatValue();
            float wr = (float) (a.radius * scale);
            RectF oval = new RectF(cx - wr, pivotY - wr, cx + wr, pivotY + wr);
            double startAngle = a.startAngle;
            // Angles are negated because screen y grows downward. Example: an arc from 0 to 90
            // gives a start of 0 and a sweep of -90, a quarter turn from the right edge upward on
            // screen.
            canvas.drawArc(oval, -(float) startAngle, -(float) (a.endAngle - startAngle), false, paint);
            FrameStats oldStats = this.renderStats;
            this.renderStats = new FrameStats(oldStats.candidateCount, oldStats.visibleCount, oldStats.drawnEntityCount + 1,
                    oldStats.drawnTextCount, oldStats.skippedTextCount, oldStats.skippedShortLineCount, oldStats.qdmapQueryTimeMs,
                    oldStats.pyramidTileHit, oldStats.pyramidTileMiss, oldStats.runtimeTileHit,
                    oldStats.runtimeTileMiss);
        } else if (entity instanceof TextElement) {
            TextElement txt = (TextElement) entity;
            float screenHeight = (float) (txt.height * scale);
            // Text shorter than 4 px on screen, or 3 px when dense, is counted as skipped and not
            // drawn.
            if (screenHeight >= (dense ? 3.0F : 4.0F)) {
                Pair sc = toScreen(txt.x, txt.y, scale, offsetX, offsetY);
                float sx = ((Number) sc.getFirst()).floatValue(), sy = ((Number) sc.getSecond()).floatValue();

                /* Short numeric labels get a larger minimum size. */
                String trimmed = StringsKt.trim((CharSequence) txt.content).toString();
                boolean isNumeric;
                // Numeric means 1 to 12 characters after trimming, made of digits with an optional
                // decimal part. Example: "12.5" matches, while "-3" and "1e5" do not.
                if (trimmed.length() == 0 || trimmed.length() > 12) {
                    isNumeric = false;
                } else {
                    Pattern pattern = Pattern.compile("\\d+(\\.\\d+)?");
                    isNumeric = pattern.matcher(trimmed).matches();
                }
                float minSize = isNumeric ? 32.0F : 10.0F;

                /* Text size snapped to even values for stable cache reuse. */
                float textSize = RangesKt.coerceIn(
                        (float) Math.rint(RangesKt.coerceIn(screenHeight, minSize, 42.0F) / 2.0F) * 2.0F,
                        minSize, 42.0F);

                String text = txt.content;
                int color = paint.getColor();
                // Colour is part of the key, so the same text on layers with different colours
                // gets separate bitmaps.
                TextKey key = new TextKey(text, textSize, color);
                Typeface tf = Typeface.DEFAULT;
                LruCache cache = (MultiSizeCache) textCache.cache;
                Bitmap bmp = (Bitmap) cache.get(key);
                if (bmp == null) {
                    Paint textPaint = new Paint();
                    textPaint.setColor(color);
                    textPaint.setTextSize(textSize);
                    textPaint.setTypeface(tf);
                    textPaint.setAntiAlias(true);
                    Rect textBounds = new Rect();
                    textPaint.getTextBounds(text, 0, text.length(), textBounds);
                    // The bitmap adds 8 px of padding on every side and is at least 1x1, so empty
                    // text still yields a valid bitmap.
                    int wb = textBounds.width() + 16;
                    int hb = textBounds.height() + 16;
                    bmp = Bitmap.createBitmap(wb < 1 ? 1 : wb, hb < 1 ? 1 : hb, Bitmap.Config.ARGB_8888);
                    // The baseline is placed at -top + 8, so the tallest glyph starts 8 px below
                    // the bitmap's top edge.
                    new Canvas(bmp).drawText(text, 8, -textBounds.top + 8, textPaint);
                    cache.put(key, bmp);
                }

                /* Horizontal and vertical alignment offsets. */
                float bw = bmp.getWidth(), bh = bmp.getHeight();
                float dx;
                // hAlign 1 and 4 centre the bitmap on the anchor, 2 right-aligns it, and any other
                // value left-aligns it. Example: a 60 px bitmap with hAlign 2 starts 60 px left of
                // the anchor.
                if (txt.hAlign == 1) dx = -bw / 2f;
                else if (txt.hAlign == 2) dx = -bw;
                else if (txt.hAlign == 4) dx = -bw / 2f;
                else dx = 0f;
                float dy;
                // vAlign 2 centres the bitmap vertically and 3 puts its top at the anchor. Both 1
                // and any other value put its bottom at the anchor.
                if (txt.vAlign == 1) dy = -bh;
                else if (txt.vAlign == 2) dy = -bh / 2f;
                else if (txt.vAlign == 3) dy = 0f;
                else dy = -bh;
                canvas.drawBitmap(bmp, sx + dx, sy + dy, null);
                FrameStats oldStats = this.renderStats;
                this.renderStats = new FrameStats(oldStats.candidateCount, oldStats.visibleCount, oldStats.drawnEntityCount + 1,
                        oldStats.drawnTextCount + 1, oldStats.skippedTextCount, oldStats.skippedShortLineCount,
                        oldStats.qdmapQueryTimeMs, oldStats.pyramidTileHit, oldStats.pyramidTileMiss,
                        oldStats.runtimeTileHit, oldStats.runtimeTileMiss);
            } else {
                FrameStats oldStats = this.renderStats;
                this.renderStats = new FrameStats(oldStats.candidateCount, oldStats.visibleCount, oldStats.drawnEntityCount,
                        oldStats.drawnTextCount, oldStats.skippedTextCount + 1, oldStats.skippedShortLineCount,
                        oldStats.qdmapQueryTimeMs, oldStats.pyramidTileHit, oldStats.pyramidTileMiss,
                        oldStats.runtimeTileHit, oldStats.runtimeTileMiss);
            }
        }
    }

    /**
     * Moves the canvas origin to the fix and rotates it clockwise by heading degrees, so the
     * arrow, which points toward -y, follows the heading. It draws an accuracy circle of the given
     * radius, a 28 px disk, the filled and outlined arrow, and a 5 px centre dot. save and restore
     * keep the transform from leaking into later draws.
     */
    public final void drawCompass(
            Canvas canvas,
            double pivotGcX,
            double pivotGcY,
            float scale,
            float offsetX,
            float offsetY,
            float radius,
            float heading
    ) {
        Pair sc = toScreen(pivotGcX, pivotGcY, scale, offsetX, offsetY);
        float cx = ((Number) sc.getFirst()).floatValue(), cy = ((Number) sc.getSecond()).floatValue();
        canvas.save();
        canvas.translate(cx, cy);
        canvas.rotate(heading);
        Paint fp = fillPaint;
        fp.setColor(522376174);
        canvas.drawCircle(0.0f, 0.0f, radius, fp);
        fp.setColor(1076024302);
        canvas.drawCircle(0.0f, 0.0f, 28f, fp);
        /* Arrow pointing along the heading. */
        float halfH = 24f, halfW = 13f;
        float notch = 6f;
        Path arrow = new Path();
        // Arrow points in rotated space: tip (0, -24), left wing (-13, 16), notch (0, 6), right
        // wing (13, 16).
        arrow.moveTo(0.0f, -halfH);
        arrow.lineTo(-halfW, halfH - 8f);
        arrow.lineTo(0.0f, notch);
        arrow.lineTo(halfW, halfH - 8f);
        arrow.close();
        fp.setColor(-14494738);
        canvas.drawPath(arrow, fp);
        // The same arrow path is filled first and then outlined with a 1.5 px stroke.
        Paint ap = arrowPaint;
        ap.setStrokeWidth(1.5f);
        ap.setColor(-16738393);
        canvas.drawPath(arrow, ap);
        /* Center dot. */
        fp.setColor(-15108398);
        canvas.drawCircle(0.0f, 0.0f, 5f, fp);
        canvas.restore();
    }

    /**
     * scale is in screen pixels per world unit, and the label treats one unit as a metre. The
     * target length is 30% of the width, snapped to 1, 2 or 5 times a power of ten. Example: width
     * 1000 and scale 2 give 150, a fraction of 1.5, so 100 m drawn as a 200 px bar.
     */
    public final void drawScaleBar(Canvas canvas, float scale, float w, float h) {
        double metersPerPixel = 1.0 / scale;
        double rawMeters = 0.3F * w * metersPerPixel;
        /* Round to a "nice" length: 1, 2, 5, 10, 20, 50, ... */
        double snapped;
        // A length of zero or less, for instance when the width is not positive, falls back to
        // 100.
        if (rawMeters <= 0) {
            snapped = 100.0;
        } else {
            double exp = Math.pow(10.0, Math.floor(Math.log10(rawMeters)));
            double frac = rawMeters / exp;
            if (frac <= 1.5) snapped = 1.0 * exp;
            else if (frac <= 3.5) snapped = 2.0 * exp;
            else if (frac <= 7.5) snapped = 5.0 * exp;
            else snapped = 10.0 * exp;
        }
        float barW = (float) (snapped / metersPerPixel);

        /* Position: bottom-right, 24px from the right edge, 48px from the bottom. */
        float barX = w - barW - 24f, barY = h - 48f;
        float barH = 8f;

        Paint fp = fillPaint;
        fp.setColor(-1946157056);
        // The backdrop reaches 4 px past the bar on each side, 16 px above it for the label, and 8
        // px below it.
        canvas.drawRect(barX - 4, barY - 16, barX + barW + 4, barY + barH + 8, fp);

        /* Segmented bar: 4 alternating white/black segments. */
        int segs = 4;
        float segW = barW / segs;
        for (int i = 0; i < segs; i++) {
            Paint sp = scaleBarPaint;
            sp.setColor(i % 2 == 0 ? -1 : -16777216);
            canvas.drawRect(barX + i * segW, barY, barX + (1 + i) * segW, barY + barH, sp);
        }

        /* Label above the bar. */
        String label;
        if (snapped >= 1000) {
            // Lengths of 1000 or more are shown in km with one decimal. String.format uses the
            // default locale, so the decimal separator can vary.
            label = String.format("%.1f", snapped / 1000.0).concat("km");
        } else {
            label = (long) snapped + "m";
        }
        // The label starts 16 px left of the bar's centre and sits 4 px above it.
        float tx = barW / 2f + barX - 16f, ty = barY - 4f;
        canvas.drawText(label, tx, ty, scaleTextPaint);
    }

    /**
     * Tile size in world units is tileSize / (2^zoom * resolution). Example: tileSize 512,
     * resolution 1 and zoom 2 give 128 units.
     */
    public final void drawTile(Canvas canvas, Bitmap bmp, PyramidTileKey key, PyramidLayout matrix, float scale,
            float offsetX, float offsetY) {
        double wsize = matrix.tileSize / (Math.pow(2.0, key.zoom) * matrix.resolution);
        // Unlike toScreen, this does not subtract the coordinateContext origin. Example: col 1,
        // row 0, size 128, zero offsets and scale 1 give x from 128 to 256 and y from -128 to 0.
        RectF rect = tileRect;
        int col = key.col;
        double ox = offsetX;
        double s = scale;
        int row = key.row;
        double oy = offsetY;
        // Rows count upward from y = 0 (PyramidLayout.tileRangeAt): row r spans world y from r*size
        // to (r+1)*size, and the screen y is flipped, as for the vector tiles.
        rect.set((float) ((col * wsize + ox) * s), (float) ((-(row + 1) * wsize + oy) * s),
                (float) (((col + 1) * wsize + ox) * s), (float) ((-row * wsize + oy) * s));
        // The whole bitmap is stretched into the rectangle with a null paint.
        canvas.drawBitmap(bmp, null, rect, null);
    }

    /**
     * Draws the document as fixed 512x512 bitmap tiles at a zoom that moves in 1/16 steps. Keys
     * covering the viewport are sorted by the comparator built from the view. Missing tiles are
     * rendered offscreen by querying features for each tile, up to four per frame, and cached.
     * Every tile that ends up with a bitmap is drawn at its world position.
     */
    public final void drawTileGrid(
            Canvas canvas,
            DxfDocument dxf,
            Set layers,
            LinkedHashMap layerColors,
            VisibilityMode code,
            float scale,
            float offsetX,
            float offsetY,
            float screenW,
            float screenH
    ) {
        Iterable tiles;
        if (!(scale <= 0.0f) && !(screenW <= 0.0f) && !(screenH <= 0.0f)) {
            /* Zoom level in 1/16 steps of the continuous scale. */
            int sharpZoom = (int) ((float) (Math.log(RangesKt.coerceAtLeast(scale, 0.001f)) / LogScale.LN2) * 16);
            float tileWorldSize = 512 / RangesKt.coerceAtLeast((float) Math.pow(2.0, sharpZoom / 16.0), 0.001f);

            /* Tiles covering the viewport. */
            int minTX = (int) (float) Math.floor(-offsetX / tileWorldSize);
            int maxTX = (int) (float) Math.floor((screenW / scale - offsetX) / tileWorldSize);
            int minTY = (int) (float) Math.floor((-(screenH / scale) + offsetY) / tileWorldSize);
            int maxTY = (int) (float) Math.floor(offsetY / tileWorldSize);
            ArrayList result = new ArrayList<>();
            for (int tx = minTX; tx <= maxTX; tx++) {
                for (int ty = minTY; ty <= maxTY; ty++) {
                    result.add(new TileKey(sharpZoom, tx, ty));
                }
            }
            tiles = result;
        } else {
            // A scale or screen size of zero or less gives no tiles, so nothing is drawn.
            tiles = CollectionsKt.emptyList();
        }

        List sortedTiles = CollectionsKt.sortedWith(tiles,
                new DistanceToCenterComparator(this, offsetX, scale, offsetY, screenW, screenH));
        boolean cacheable = code == VisibilityMode.CACHEABLE_SKIP;
        /* TRANSIENT_SKIP never caches tiles or records empty ones; cache hits still render. */
        boolean allowFetch = code != VisibilityMode.TRANSIENT_SKIP;
        // At most four tiles may be rendered per frame. The remaining misses wait for later
        // frames.
        int maxFetches = 4;

        for (TileKey tk : (List<TileKey>) sortedTiles) {
            /* Skip tiles known to have no features. */
            if (allowFetch && missingTiles.contains(tk)) continue;

            Bitmap bmp = (Bitmap) ((TileLruCache) tileCache.cache).get(tk);
            if (bmp == null) {
                FrameStats oldStats = this.renderStats;
                this.renderStats = new FrameStats(oldStats.candidateCount, oldStats.visibleCount, oldStats.drawnEntityCount,
                        oldStats.drawnTextCount, oldStats.skippedTextCount, oldStats.skippedShortLineCount, oldStats.qdmapQueryTimeMs,
                        oldStats.pyramidTileHit, oldStats.pyramidTileMiss, oldStats.runtimeTileHit,
                        oldStats.runtimeTileMiss + 1);
                // Once the budget is spent, further misses stay undrawn and the frame is marked
                // incomplete.
                if (maxFetches <= 0) {
                    /* Render budget for this frame is used up. */
                    tilesIncomplete = true;
                    continue;
                }

                // res is the pixels per world unit used for this tile's zoom, the same 2^(zoom/16)
                // used to size tiles above.
                float res = RangesKt.coerceAtLeast((float) Math.pow(2.0, tk.zoomLevel / 16.0), 0.001f);
                BoundingBox tileBounds = this.tileCache.tileBounds(tk);
                // The 4 px margin, converted to world units, pulls in entities that cross the tile
                // edge so their strokes are not cut off at the border.
                double margin = 4.0 / res;
                double minX;
                double maxY;
                BoundingBox expandedBox = new BoundingBox((minX = tileBounds.minX) - margin,
                        tileBounds.minY - margin, tileBounds.maxX + margin, (maxY = tileBounds.maxY) + margin);
                long t0 = System.nanoTime();
                // res stands in for the frame scale, so this query matches the tile's resolution
                // rather than the current view.
                List indices = collectFeatures(dxf, expandedBox, res);
                int idxCount = indices.size();
                int vsCount = indices.size();
                long dt = (System.nanoTime() - t0) / 1000000L;
                FrameStats oldStats2 = this.renderStats;
                this.renderStats = new FrameStats(oldStats2.candidateCount + idxCount, oldStats2.visibleCount + vsCount,
                        oldStats2.drawnEntityCount, oldStats2.drawnTextCount, oldStats2.skippedTextCount,
                        oldStats2.skippedShortLineCount, oldStats2.qdmapQueryTimeMs + dt, oldStats2.pyramidTileHit,
                        oldStats2.pyramidTileMiss, oldStats2.runtimeTileHit, oldStats2.runtimeTileMiss);
                if (indices.isEmpty()) {
                    // A tile with no features is remembered when fetching is allowed. It does not
                    // use up the render budget.
                    if (allowFetch) missingTiles.add(tk);
                    bmp = null;
                } else {
                    bmp = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
                    Canvas offscreen = new Canvas(bmp);
                    // The offsets -minX and maxY put the tile's (minX, maxY) corner, taken after
                    // toScreen removes the origin, at pixel (0, 0) of the bitmap.
                    double offX = -minX;
                    List entities = dxf.entities;

                    int totalText = 0;
                    // Same visible-layer text count as in drawLayers. It stays 0 in cacheable
                    // mode, where text is skipped.
                    if (!cacheable && !indices.isEmpty()) {
                        for (Object indexEntry : indices) {
                            MapEntity el = (MapEntity) entities.get(((Number) indexEntry).intValue());
                            if (layers.contains(el.getLayer()) && el instanceof TextElement && ++totalText < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }

                    int visItems = 0;
                    for (Number indexNumber : (List<Number>) indices) {
                        MapEntity entity = (MapEntity) entities.get(indexNumber.intValue());
                        if (!layers.contains(entity.getLayer())) continue;
                        boolean skipText = false;
                        if (entity instanceof TextElement) {
                            if (cacheable) {
                                FrameStats oldStats3 = this.renderStats;
                                this.renderStats = new FrameStats(oldStats3.candidateCount, oldStats3.visibleCount,
                                        oldStats3.drawnEntityCount, oldStats3.drawnTextCount, oldStats3.skippedTextCount + 1,
                                        oldStats3.skippedShortLineCount, oldStats3.qdmapQueryTimeMs, oldStats3.pyramidTileHit,
                                        oldStats3.pyramidTileMiss, oldStats3.runtimeTileHit,
                                        oldStats3.runtimeTileMiss);
                                continue;
                            }
                            int itemOrdinal2 = visItems;
                            visItems++;
                            if (!SurveyRecordUtils.shouldShowLabel(itemOrdinal2, code, res, totalText)) {
                                FrameStats oldStats3 = this.renderStats;
                                this.renderStats = new FrameStats(oldStats3.candidateCount, oldStats3.visibleCount,
                                        oldStats3.drawnEntityCount, oldStats3.drawnTextCount, oldStats3.skippedTextCount + 1,
                                        oldStats3.skippedShortLineCount, oldStats3.qdmapQueryTimeMs, oldStats3.pyramidTileHit,
                                        oldStats3.pyramidTileMiss, oldStats3.runtimeTileHit,
                                        oldStats3.runtimeTileMiss);
                                continue;
                            }
                            skipText = SurveyRecordUtils.labelStride(code, res, totalText) > 1;
                        }
                        Paint paint = this.strokePaint;
                        Integer entityColor = entity.getColor();
                        Integer layerColor = (Integer) layerColors.get(entity.getLayer());
                        paint.setColor(LayerColors.paletteColor(entityColor,
                                layerColor != null ? layerColor.intValue() : -1));
                        // Drawn into the offscreen tile at res, so labels are sampled and sized
                        // for the tile's zoom.
                        drawItem(offscreen, entity, res, (float) offX, (float) maxY, skipText);
                    }
                }

                if (bmp == null) {
                    if (allowFetch) missingTiles.add(tk);
                    continue;
                }

                // The budget counts only tiles that were rendered and had content.
                maxFetches--;
                // Under TRANSIENT_SKIP the bitmap is drawn once and not cached, so it is rendered
                // again next frame.
                if (allowFetch) {
                    ((TileLruCache) this.tileCache.cache).put(tk, bmp);
                }
            } else {
                FrameStats oldStats = this.renderStats;
                this.renderStats = new FrameStats(oldStats.candidateCount, oldStats.visibleCount, oldStats.drawnEntityCount,
                        oldStats.drawnTextCount, oldStats.skippedTextCount, oldStats.skippedShortLineCount, oldStats.qdmapQueryTimeMs,
                        oldStats.pyramidTileHit, oldStats.pyramidTileMiss, oldStats.runtimeTileHit + 1,
                        oldStats.runtimeTileMiss);
            }

            /* Draw the tile at its world position. */
            BoundingBox ext = this.tileCache.tileBounds(tk);
            RectF rect = tileRect;
            double ox = offsetX;
            double s = scale;
            double oy = offsetY;
            // Places the cached bitmap by its world extent, without the origin shift. Example:
            // extent x 0 to 173.3 and y 0 to 173.3, zero offsets and scale 3 give x from 0 to 520
            // and y from -520 to 0.
            rect.set((float) ((ext.minX + ox) * s), (float) ((-ext.maxY + oy) * s), (float) ((ext.maxX + ox) * s),
                    (float) ((-ext.minY + oy) * s));
            canvas.drawBitmap(bmp, null, tileRect, null);
        }

        /* Signal incompleteness if the per-frame render budget was used up. */
        if (maxFetches == 0) tilesIncomplete = true;
    }

    /**
     * Converts origin-relative world coordinates to screen pixels, with y flipped. Example: origin
     * (1000, 2000), point (1010, 1995), offset (5, 10) and scale 2 give (15 * 2, 15 * 2) = (30,
     * 30).
     */
    public final Pair toScreen(double gcX, double gcY, float scale, float offsetX, float offsetY) {
        float sx = (float) ((gcX - coordinateContext.originX + offsetX) * scale);
        float sy = (float) ((-(gcY - coordinateContext.originY) + offsetY) * scale);
        return new Pair(sx, sy);
    }

    /**
     * Returns true whenever it cannot judge, so the shape is drawn: for a scale or screen size of
     * zero or less, and for empty screen bounds.
     */
    public final boolean isVisible(TransformableShape item, float scale, float offsetX, float offsetY, float screenW,
            float screenH) {
        if (scale <= 0 || screenW <= 0 || screenH <= 0) return true;

        RectF screen = scratchRect;
        screen.set(item.getScreenBounds(scale, offsetX, offsetY));
        if (screen.isEmpty()) return true;
        // sort swaps edges so that left is at most right and top at most bottom, even for flipped
        // bounds.
        screen.sort();

        /* Very small shapes are treated as at least 36px so their 18px handles stay visible. */
        float minHitSize = 36f;
        // Example: a 10 px wide shape spanning 900 to 910 is widened to 887 to 923.
        if (screen.width() < minHitSize) {
            float centerX = screen.centerX();
            screen.left = centerX - (minHitSize / 2f);
            screen.right = centerX + (minHitSize / 2f);
        }
        if (screen.height() < minHitSize) {
            float centerY = screen.centerY();
            screen.top = centerY - (minHitSize / 2f);
            screen.bottom = centerY + (minHitSize / 2f);
        }

        /* Generous margin around the screen. */
        int generousInset = 96;
        // After the 96 px grow, the earlier example spans 791 to 1019, which overlaps an 800 px
        // wide screen, so the shape counts as visible.
        screen.inset(-generousInset, -generousInset);
        return screen.right >= 0 && screen.left <= screenW && screen.bottom >= 0 && screen.top <= screenH;
    }

    /**
     * Fixed marker at the horizontal centre, one third down the screen, drawn as circles of the
     * given radius, 24 px and 4 px with the shared pin paint.
     */
    public final void drawLocationMarker(Canvas canvas, float screenW, float screenH, float radius) {
        float tipX = screenW / 2f, tipY = screenH / 3f;
        Paint p = pinPaint;

        p.setColor(342128715);
        canvas.drawCircle(tipX, tipY, radius, p);

        p.setColor(644118603);
        canvas.drawCircle(tipX, tipY, 24f, p);

        p.setColor(-10193781);
        canvas.drawCircle(tipX, tipY, 4f, p);
    }

    /* Rethrows checked exceptions without declaring them. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased and not checked, so any Throwable, checked or
        // not, is thrown as it is. The method never returns, and callers write throw in front of
        // the call only to satisfy the compiler.
        throw (T) thrown;
    }
}
