/*
 * Renders a document, raster tile layers and interactive overlays into one view, and keeps several
 * render paths fed from one 2D viewport made of scale, panX and panY. A screen pixel maps to local
 * coordinates as screenX = (localX + panX) * scale and screenY = (panY - localY) * scale, and
 * local coordinates are world coordinates minus the coordinateContext origin. Most setters compare
 * the old and new value and only on a change store it and schedule a redraw: invalidateDynamic for
 * overlay state, requestRedraw for the viewport. Viewport changes also push the camera to the
 * raster view and ask collectScheduler for a debounced vector snapshot, which comes back through
 * applyVectorGlSnapshot. loadRasterLayers rebuilds the MapRenderer's raster state from the
 * document's pack refs, and the surface callbacks start and stop the render thread and free the
 * bitmaps.
 */
package app.dxf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.Choreographer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import app.survey.SurveyRecordUtils;
import app.util.RasterPackPaths;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.LazyKt;

public final class CadSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public static final int DEFAULT_FLAGS = 0;
    public float coordBottomOffset;
    public DxfDocument dxfDoc;
    /**
     * Pixels per local unit. setScale and setViewport clamp it to 0.001..300, and centerOnGps uses
     * a floor of 0.1. It is volatile, like the pan fields, so a write on one thread is seen by
     * threads that read it later.
     */
    public volatile float scale = 1.0f;
    /**
     * Local x offset added before scaling. The left screen edge shows localX = -panX.
     */
    public volatile float panX = 0.0f;
    /**
     * The top screen edge shows localY = panY, and local y grows upward on screen because screenY
     * = (panY - localY) * scale.
     */
    public volatile float panY = 0.0f;
    public AnnotationTool activeTool = AnnotationTool.NONE;
    public List annotations = CollectionsKt.emptyList();
    public DrawTool activeToolMode = DrawTool.NONE;
    public Polyline currentDrawingCurve = null;
    public float editRotationStartAngle = 0.0f;
    public float editRotationArcStartAngle = 0.0f;
    public float editRotationHandleRadius = 0.0f;
    public Pair linePreviewStart = null;
    public Pair linePreviewEnd = null;
    public float screenDensity = 1.0f;
    public List surveyPoints = CollectionsKt.emptyList();
    public Pair gpsPosition = null;
    public SurveyPoint pendingCollectPoint = null;
    public EntityProvider entityProvider = null;
    public List graphicObjects = CollectionsKt.emptyList();
    public long selectedObjectId = 0;
    public boolean annotationsVisible = true;
    public long selectedAnnotationId = 0;
    public boolean gpsEnabled = false;
    public float gpsBearing = 0.0f;
    /**
     * While this is true, setCurrentDrawingCurve, setLinePreviewStart, setLinePreviewEnd and
     * setEditRotationHandleRadius store their value without scheduling a redraw.
     */
    public volatile boolean drawingInProgress = false;
    public String editGhostJson = null;
    public String editGhostType = null;
    public String editGestureState = null;
    public MapListener listener = null;
    /**
     * When positive, this value replaces the measured width in scheduleRender,
     * requestVectorSnapshot and centerOnGps. A value of zero or less falls back to the view's own
     * size.
     */
    public volatile int overrideWidth = 0;
    public volatile int overrideHeight = 0;
    public RenderThread renderThread = null;
    /**
     * Time of the last frame request made by notifyRasterUpdated. It drives that method's 32 ms
     * throttle.
     */
    public volatile long lastRedrawMillis = 0;
    public volatile boolean redrawRequested = false;
    /**
     * ensureBackBitmap sets this back to 0 whenever it creates a new back bitmap.
     */
    public int lastBitmapKey = 0;
    /**
     * setViewport sets this to now + 180 ms whenever scale or pan changes.
     */
    public volatile long settleUntil = 0;
    /**
     * setViewport sets this to now + 100 ms only when the scale changes.
     */
    public volatile long nextRedrawTime = 0;
    public RasterSurfaceView rasterView = null;
    /**
     * scheduleRender hands the STATIC_LABELS pass to this worker and the DYNAMIC_OBJECTS pass to
     * the next one. Either may be null, and then that pass is skipped.
     */
    public BitmapCache staticLayerWorker = null;
    public BitmapCache dynamicLayerWorker = null;
    /**
     * Both schedulers go to every TileCache. surfaceDestroyed shuts them down, and
     * loadRasterLayers replaces any that are closed.
     */
    public TaskScheduler renderScheduler = new TaskScheduler(4);
    public TaskScheduler lineScheduler = new TaskScheduler(2);
    /**
     * Starts at 8 MiB. loadRasterLayers replaces it with a cache of at least that size, and every
     * TileCache built there shares it.
     */
    public MultiSizeCache rasterCache = new MultiSizeCache(8 * 1048576, 0);
    /**
     * Declared as Object but always cast to List where it is read. setOnlineBasemapLayers replaces
     * it.
     */
    public Object overlayObjects = CollectionsKt.emptyList();
    public final LinkedHashMap loaders = new LinkedHashMap();
    /**
     * Starts as EMPTY. Its sourceReady flag tells scheduleRender, updateRasterVisibility and the
     * MapRenderer whether vector content is ready.
     */
    public volatile VectorGlSnapshot snapshot = VectorGlSnapshot.EMPTY;
    public volatile boolean unifiedVectorRenderingEnabled = true;
    /**
     * Each call to requestVectorSnapshot or clearVectorSnapshot increments this scheduler's
     * counter and cancels its pending task. A finished snapshot reaches the callback below, which
     * installs it.
     */
    public final TimerScheduler collectScheduler = new TimerScheduler(snapshot -> {
        applyVectorGlSnapshot(snapshot);
        return Unit.INSTANCE;
    });
    /**
     * The origin subtracted from world coordinates. setDxfDoc and setEntityProvider change it
     * through setCoordinateContext, which also updates the other two copies.
     */
    public ProjectCoordinateContext coordinateContext = ProjectCoordinateContext.DEFAULT;
    public TileState pyramidState = TileState.UNAVAILABLE;
    /**
     * Full-surface ARGB bitmap. ensureBackBitmap creates and replaces it while holding the view's
     * monitor.
     */
    public Bitmap backBitmap = null;
    public final MapRenderer rasterState = new MapRenderer();
    /**
     * Holds the snapshot and backBuffer bitmaps. surfaceChanged sizes them at maxScale times the
     * surface size.
     */
    public final RasterViewport backBuffers = new RasterViewport();
    public final boolean nativeRenderEnabled = true;
    /**
     * Starts at 1 and is incremented by every change that makes rendered content out of date: a
     * raster update, a layer reload, a new back bitmap, invalidateAll, and viewport changes made
     * through setViewport.
     */
    public final AtomicInteger renderGeneration = new AtomicInteger(1);
    /**
     * NaN compares unequal to every value, itself included, so any equality test against these
     * fields fails until a real value is assigned. ensureBackBitmap sets cachedScale back to NaN.
     */
    public float cachedScale = Float.NaN;
    public float cachedPanX = Float.NaN;
    public float cachedPanY = Float.NaN;
    /**
     * Choreographer.getInstance returns the instance for the calling thread's Looper, so
     * constructing the view needs a thread that has one.
     */
    public volatile Choreographer choreographer = Choreographer.getInstance();

    public CadSurfaceView(Context context) {
        super(context);
    }

    /**
     * Example of the throttle: calls at t=0, 10 and 40 ms give render-thread frames at 0 and 40.
     * The call at 10 only sets redrawRequested and asks the raster view to render.
     */
    public static final void notifyRasterUpdated(CadSurfaceView view) {
        view.renderGeneration.incrementAndGet();
        GLSurfaceView rasterView = view.rasterView;
        if (rasterView != null) {
            rasterView.requestRender();
        }
        view.redrawRequested = true;
        long currentTimeMillis = System.currentTimeMillis();
        // Throttles frame requests to roughly 30 per second.
        if (currentTimeMillis - view.lastRedrawMillis >= 32L) {
            view.lastRedrawMillis = currentTimeMillis;
            RenderThread renderThread = view.renderThread;
            if (renderThread != null) {
                renderThread.requestFrame();
            }
        }
    }

    /**
     * Bit 0 of flags chooses a 72 ms delay, otherwise the delay is 0. The null pass schedules both
     * passes. invalidateAll passes 2 (no delay) and requestRedraw passes 3 (72 ms).
     */
    public static void scheduleRenderDefault(CadSurfaceView cadSurfaceView, int flags) {
        cadSurfaceView.scheduleRender((flags & 1) != 0 ? 72L : 0L, null);
    }

    /**
     * Widens a running min/max box to include (x, y). Starting from +infinity and -infinity, the
     * first point sets all four bounds. A NaN coordinate fails every comparison, so it is ignored.
     */
    public static final void expandBounds(Ref.DoubleRef minX, Ref.DoubleRef maxX, Ref.DoubleRef minY, Ref.DoubleRef maxY, double x, double y) {
        if (x < minX.element) {
            minX.element = x;
        }
        if (x > maxX.element) {
            maxX.element = x;
        }
        if (y < minY.element) {
            minY.element = y;
        }
        if (y > maxY.element) {
            maxY.element = y;
        }
    }

    /**
     * Keeps three copies in step: this view, the MapRenderer, and the static
     * TransformableShape.viewport. The static field is shared by every instance in the process.
     */
    private final void setCoordinateContext(ProjectCoordinateContext projectCoordinateContext) {
        this.coordinateContext = projectCoordinateContext;
        MapRenderer mapRenderer = this.rasterState;
        mapRenderer.coordinateContext = projectCoordinateContext;
        TransformableShape.viewport = projectCoordinateContext;
    }

    public final void releaseLoaders() {
        LinkedHashMap loaderMap = this.loaders;
        Collection collection = loaderMap.values();
        Iterator iterator = collection.iterator();
        // The online overlay loader type was removed by R8 (setOnlineBasemapLayers accepts no
        // element, so this map stays empty); a value here would end in throw null.
        if (iterator.hasNext()) {
            Object loader = iterator.next();
            throw null;
        }
        loaderMap.clear();
    }

    public final void loadRasterLayers(DxfDocument dxfDocument) {
        // The generation is bumped before anything is torn down, so work already keyed to the old
        // layers counts as out of date.
        this.renderGeneration.incrementAndGet();
        // A closed scheduler is replaced with a new one of the same size (4 or 2), so the
        // TileCaches built below get schedulers that accept work.
        if (this.renderScheduler.closed) {
            this.renderScheduler = new TaskScheduler(4);
        }
        if (this.lineScheduler.closed) {
            this.lineScheduler = new TaskScheduler(2);
        }
        // Drops queued tile work for the old layers before their caches are released.
        this.renderScheduler.cancelPending();
        this.lineScheduler.cancelPending();
        // distinct releases each cache only once, even if it is stored under several keys.
        Iterator iterator = CollectionsKt.distinct((Iterable) ((Map) this.rasterState.loaders).values()).iterator();
        while (iterator.hasNext()) {
            ((TileCache) iterator.next()).release();
        }
        releaseLoaders();
        // The raster fields are emptied before the rebuild. A null document, an empty ref list or
        // a missing pack file therefore leaves no raster layers at all.
        MapRenderer mapRenderer = this.rasterState;
        mapRenderer.primaryLoader = null;
        mapRenderer.loaders = MapsKt.emptyMap();
        mapRenderer.packFile = null;
        List rasterRefs = CollectionsKt.emptyList();
        mapRenderer.layerStates = rasterRefs;
        mapRenderer.tileMatrixSet = null;
        // Reassigned because the scheduler may have been replaced above.
        this.rasterState.scheduler = this.renderScheduler;
        int mode = MemoryBudget.totalBytes;
        // The cache size is the configured byte count only when it is at least 8 MiB. For example,
        // 4 MiB, 0 or a negative value give 8388608, while 32 MiB gives 32 MiB.
        int configuredBytes = MemoryBudget.thumbBytes;
        Integer positiveBytes = configuredBytes > 0 ? Integer.valueOf(configuredBytes) : null;
        int cacheBytes = 8388608;
        if (positiveBytes != null && positiveBytes.intValue() >= 8388608) {
            cacheBytes = positiveBytes.intValue();
        }
        // The old cache is emptied before it is dropped. The new one is shared by every loader
        // created below.
        this.rasterCache.evictAll();
        this.rasterCache = new MultiSizeCache(cacheBytes, 0);
        // Without a document, rasterRefs stays the same empty list that was just stored as
        // layerStates.
        List documentRefs = dxfDocument != null ? dxfDocument.rasterPackRefs : null;
        if (documentRefs != null) {
            rasterRefs = documentRefs;
        }
        if (dxfDocument != null && !rasterRefs.isEmpty()) {
            // An empty active pack name, or a path that is not a regular file, leaves file null.
            // Then the whole raster block is skipped, and every ref, standalone ones included,
            // gets no loader.
            String packName = RasterPackPaths.activePackName();
            String nonEmptyName = packName.length() > 0 ? packName : null;
            File file;
            if (nonEmptyName == null || !(file = RasterPackPaths.databaseFile(nonEmptyName)).isFile()) {
                file = null;
            }
            if (file != null) {
                RasterPackFile packFile = new RasterPackFile();
                packFile.file = file;
                // Both lazy values are built on first access from the same pack file, with loader
                // arguments 0 and 1.
                packFile.packs = LazyKt.lazy(new RasterPackLoader(packFile, 0));
                packFile.packIndex = LazyKt.lazy(new RasterPackLoader(packFile, 1));
                this.rasterState.packFile = packFile;
                // The manifest supplies the tile matrix only when its "format" field equals
                // "qdpack". Any read or parse error is caught and dropped, so tileMatrixSet stays
                // null and the database fallback below runs.
                File manifest = new File(RasterPackPaths.packDirectory(packName), "manifest.json");
                if (manifest.isFile()) {
                    try {
                        JSONObject manifestJson = new JSONObject(FilesKt.readText(manifest, Charsets.UTF_8));
                        if (Intrinsics.areEqual(manifestJson.optString("format", ""), "qdpack")) {
                            this.rasterState.tileMatrixSet = PackMetadata.parseTileSource(manifestJson.optJSONObject("tileMatrixSet"));
                        }
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                    }
                }
                if (this.rasterState.tileMatrixSet == null) {
                    MapRenderer matrixTarget = this.rasterState;
                    Set metadataKeys = PackMetadata.keys;
                    TileMatrixSetDef tileMatrixSet = null;
                    if (file.isFile()) {
                        // Flag 1 is SQLiteDatabase.OPEN_READONLY. This open and the reads below
                        // have no catch of their own, so a failure here propagates out of
                        // loadRasterLayers after the finally block closes the database.
                        SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getAbsolutePath(), null, 1);
                        try {
                            String setId = PackMetadata.readValue(database, "tile_matrix_set_id");
                            // A blank set id leaves tileMatrixSet null. Otherwise each missing or
                            // unparsable key takes a default: tile size 256, origin (0, 0), row
                            // direction "up", zoom 0..8 and 8.0 units per pixel at zoom 0. For
                            // example, a tile size of "512" gives 512, while "abc" gives 256.
                            if (!StringsKt.isBlank(setId)) {
                                Integer tileSizeValue = StringsKt.toIntOrNull(PackMetadata.readValue(database, "tile_matrix_tile_size"));
                                int tileSize = tileSizeValue != null ? tileSizeValue.intValue() : 256;
                                Double originXValue = StringsKt.toDoubleOrNull(PackMetadata.readValue(database, "tile_matrix_origin_x"));
                                double originX = originXValue != null ? originXValue.doubleValue() : 0.0;
                                Double originYValue = StringsKt.toDoubleOrNull(PackMetadata.readValue(database, "tile_matrix_origin_y"));
                                double originY = originYValue != null ? originYValue.doubleValue() : 0.0;
                                String rowDirectionValue = PackMetadata.readValue(database, "tile_matrix_row_direction");
                                String rowDirection = StringsKt.isBlank(rowDirectionValue) ? "up" : rowDirectionValue;
                                Integer minZoomValue = StringsKt.toIntOrNull(PackMetadata.readValue(database, "tile_matrix_min_zoom"));
                                int minZoom = minZoomValue != null ? minZoomValue.intValue() : 0;
                                Integer maxZoomValue = StringsKt.toIntOrNull(PackMetadata.readValue(database, "tile_matrix_max_zoom"));
                                int maxZoom = maxZoomValue != null ? maxZoomValue.intValue() : 8;
                                Double unitsPerPixelValue = StringsKt.toDoubleOrNull(PackMetadata.readValue(database, "tile_matrix_world_units_per_pixel_at_zoom0"));
                                double unitsPerPixel = unitsPerPixelValue != null ? unitsPerPixelValue.doubleValue() : 8.0;
                                tileMatrixSet = new TileMatrixSetDef(setId, tileSize, originX, originY, rowDirection, minZoom, maxZoom, unitsPerPixel);
                            }
                        } finally {
                            database.close();
                        }
                    }
                    matrixTarget.tileMatrixSet = tileMatrixSet;
                }
                LinkedHashMap tileLoaders = new LinkedHashMap<>();
                // Refs whose id yields a layer number read from the shared pack file. All other
                // refs read their own file from ref.fileName. A ref whose file does not exist gets no
                // loader at all.
                for (RasterPackRef ref : (List<RasterPackRef>) rasterRefs) {
                    // removePrefix returns the id unchanged when the prefix is absent. So
                    // "v32_layer_12" gives 12, a bare "7" also gives 7, and "v32_layer_x" gives
                    // null.
                    Integer layerId = StringsKt.toIntOrNull(StringsKt.removePrefix(ref.packId, (CharSequence) "v32_layer_"));
                    File layerFile;
                    if (layerId != null) {
                        layerFile = file;
                    } else {
                        layerFile = RasterPackPaths.resolveRasterFile(ref.fileName);
                    }
                    // For a layer-number ref, layerFile is the pack file, which was checked above.
                    // For other refs, the resolved file must exist, or the ref gets no loader.
                    if (layerFile.isFile()) {
                        TileFilter coverage;
                        if (layerId != null) {
                            int layer = layerId.intValue();
                            // Reads the per-zoom coverage of the packed layer; any failure leaves it null.
                            Object coverageResult;
                            try {
                                SQLiteDatabase database = SQLiteDatabase.openDatabase(layerFile.getAbsolutePath(), null, 1);
                                Throwable databaseError = null;
                                try {
                                    SparseArray mortonLevels = new SparseArray<>();
                                    SparseArray bitsetLevels = new SparseArray<>();
                                    SparseArray colMins = new SparseArray<>();
                                    SparseArray rowMins = new SparseArray<>();
                                    SparseArray matrixWidths = new SparseArray<>();
                                    SparseArray matrixHeights = new SparseArray<>();
                                    // Rows come in ascending zoom order, and the layer number is
                                    // bound as a query argument. A zoom that appears twice keeps
                                    // the values of its last row.
                                    Cursor cursor = database.rawQuery("SELECT zoom_level,col_min,row_min,matrix_width,matrix_height,coverage_codec,coverage_blob FROM raster_level WHERE layer_id=? ORDER BY zoom_level",
                                            new String[]{String.valueOf(layer)});
                                    Throwable cursorError = null;
                                    try {
                                        while (cursor.moveToNext()) {
                                            int zoom = cursor.getInt(0);
                                            int colMin = cursor.getInt(1);
                                            int rowMin = cursor.getInt(2);
                                            int matrixWidth = cursor.getInt(3);
                                            int matrixHeight = cursor.getInt(4);
                                            String codec = cursor.getString(5);
                                            byte[] blob = cursor.getBlob(6);
                                            // A row without a blob is skipped, so that zoom has no
                                            // coverage entry.
                                            if (blob == null) {
                                                continue;
                                            }
                                            if (Intrinsics.areEqual(codec, "u64be-morton")) {
                                                // The blob must be a whole number of 8-byte
                                                // big-endian longs. For example, a 24-byte blob
                                                // gives 3 codes, and a 20-byte blob is ignored for
                                                // that zoom.
                                                if (blob.length % 8 == 0) {
                                                    ByteBuffer buffer = ByteBuffer.wrap(blob).order(ByteOrder.BIG_ENDIAN);
                                                    int count = blob.length / 8;
                                                    long[] codes = new long[count];
                                                    for (int index = 0; index < count; index++) {
                                                        codes[index] = buffer.getLong();
                                                    }
                                                    mortonLevels.put(zoom, codes);
                                                }
                                            } else if (Intrinsics.areEqual(codec, "bitset")) {
                                                // BitSet.valueOf reads bit 0 of byte 0 as index 0.
                                                // The column and row origin and the matrix size are
                                                // stored per zoom next to the bits. Any other codec
                                                // is ignored.
                                                bitsetLevels.put(zoom, BitSet.valueOf(blob));
                                                colMins.put(zoom, colMin);
                                                rowMins.put(zoom, rowMin);
                                                matrixWidths.put(zoom, matrixWidth);
                                                matrixHeights.put(zoom, matrixHeight);
                                            }
                                        }
                                    } catch (Throwable th) {
                                        cursorError = th;
                                        throw th;
                                    } finally {
                                        // closeFinally closes the cursor and adds any close error
                                        // as suppressed to the exception already in flight.
                                        CloseableKt.closeFinally(cursor, cursorError);
                                    }
                                    // Morton coverage wins whenever at least one zoom had it, and
                                    // bitset rows are then discarded. With neither kind, coverage
                                    // is null.
                                    if (mortonLevels.size() > 0) {
                                        coverageResult = new PackedTileSet(mortonLevels);
                                    } else {
                                        coverageResult = bitsetLevels.size() > 0
                                                ? new SparseMaskIndex(bitsetLevels, colMins, rowMins, matrixWidths, matrixHeights) : null;
                                    }
                                } catch (Throwable th) {
                                    databaseError = th;
                                    throw th;
                                } finally {
                                    CloseableKt.closeFinally(database, databaseError);
                                }
                            } catch (Throwable th) {
                                // Any failure while opening or querying turns into a null
                                // coverage. The loader below is still created for the ref.
                                coverageResult = ResultKt.createFailure(th);
                            }
                            if (coverageResult instanceof Result.Failure) {
                                coverageResult = null;
                            }
                            coverage = (TileFilter) coverageResult;
                        } else {
                            coverage = null;
                        }
                        // layerId is null for a standalone file, so the store reads that file
                        // without a layer number.
                        RasterTileStore tileSource = new RasterTileStore(layerFile, layerId);
                        String refId = ref.packId;
                        // Each loader shares the view's raster cache and both schedulers, and gets
                        // its own coverage filter, which may be null.
                        TileCache tileCache = new TileCache(ref, tileSource, this.rasterCache, this.renderScheduler, this.lineScheduler, coverage);
                        tileCache.callback = new EditorAction(this, 2);
                        // A later ref with the same packId replaces the earlier loader.
                        // LinkedHashMap keeps the key's first insertion position.
                        tileLoaders.put(refId, tileCache);
                    }
                }
                this.rasterState.loaders = tileLoaders;
                // The first loader in ref order, or null when no ref got one.
                this.rasterState.primaryLoader = (TileCache) CollectionsKt.firstOrNull((Iterable) tileLoaders.values());
                MapRenderer stateTarget = this.rasterState;
                // Groups refs by RasterPackRef.layerName and keeps the order in which each group first
                // appears. A group is visible if any member is visible. Its opacity comes from the
                // first member, or 1.0 when none is returned.
                LinkedHashMap groups = new LinkedHashMap<>();
                for (Object item : rasterRefs) {
                    String group = ((RasterPackRef) item).layerName;
                    Object members = groups.get(group);
                    if (members == null) {
                        members = new ArrayList<>();
                        groups.put(group, members);
                    }
                    ((List) members).add(item);
                }
                // Example: refs A("roads", hidden, 0.5), B("roads", visible, 0.8) and C("parcels",
                // hidden, 0.3) give roads visible with opacity 0.5 and parcels hidden with opacity
                // 0.3. Refs without a loader still form groups.
                ArrayList layerStates = new ArrayList<>(groups.size());
                for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
                    String key = (String) entry.getKey();
                    List value = (List) entry.getValue();
                    boolean visible = false;
                    for (Object member : value) {
                        if (((RasterPackRef) member).defaultVisible) {
                            visible = true;
                            break;
                        }
                    }
                    RasterPackRef first = (RasterPackRef) CollectionsKt.firstOrNull(value);
                    float opacity = first != null ? first.opacity : 1.0F;
                    layerStates.add(new RasterLayerState(key, visible, opacity));
                }
                stateTarget.layerStates = layerStates;
                Log.i("RasterInit",
                        "active=" + packName + " refs=" + rasterRefs.size() + " loaders=" + tileLoaders.size() + " cache=" + cacheBytes / 1048576
                        + "MB matrix=" + this.rasterState.tileMatrixSet);
            }
        }
        rebuildOverlayLoaders();
        ProjectCoordinateContext projectCoordinateContext;
        // The document's context is only passed on here. This method does not change the view's
        // own coordinateContext.
        if (dxfDocument == null || (projectCoordinateContext = dxfDocument.coordinateContext) == null) {
            projectCoordinateContext = this.coordinateContext;
        }
        updateRasterLayers(projectCoordinateContext);
    }

    /**
     * A new bitmap is made only when there is none, the current one is recycled, or the size
     * differs. Sizes below 1 are raised to 1 because Bitmap.createBitmap rejects zero or negative
     * dimensions.
     */
    public final synchronized void ensureBackBitmap(int width, int height) {
        Bitmap backBitmap = this.backBitmap;
        if (backBitmap == null || backBitmap.isRecycled() || backBitmap.getWidth() != width || backBitmap.getHeight() != height) {
            if (backBitmap != null && !backBitmap.isRecycled()) {
                backBitmap.recycle();
            }
            if (width < 1) {
                width = 1;
            }
            if (height < 1) {
                height = 1;
            }
            this.backBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // A new bitmap has no content, so the bitmap key, the cached scale and the generation
            // are reset to force a full redraw into it.
            this.lastBitmapKey = 0;
            this.cachedScale = Float.NaN;
            this.renderGeneration.incrementAndGet();
        }
    }

    public final void rebuildOverlayLoaders() {
        // Releases the current overlay loaders before anything is rebuilt. With an empty overlay
        // list, that is all this method does.
        releaseLoaders();
        if (((List) this.overlayObjects).isEmpty()) {
            return;
        }
        Iterator it = ((List) this.overlayObjects).iterator();
        while (it.hasNext()) {
            if (it.next() != null) {
                throw new ClassCastException();
            }
            try {
                throw null;
            } catch (Throwable th) {
                Object failure = ResultKt.createFailure(th);
                if ((failure instanceof Result.Failure ? ((Result.Failure) failure).exception : null) != null) {
                    throw null;
                }
            }
        }
    }

    /**
     * Schedules only the dynamic-objects pass: at once when immediate is true, otherwise after 16
     * ms. The static pass is left alone.
     */
    public final void invalidateDynamic(boolean immediate) {
        this.redrawRequested = true;
        RasterSurfaceView rasterSurfaceView = this.rasterView;
        if (rasterSurfaceView != null) {
            rasterSurfaceView.requestRender();
        }
        scheduleRender(immediate ? 0L : 16L, LabelKind.DYNAMIC_OBJECTS);
        RenderThread renderThread = this.renderThread;
        if (renderThread != null) {
            renderThread.requestFrame();
        }
    }

    public final void invalidateAll() {
        // Unlike invalidateDynamic, this clears the back buffers and bumps the generation, then
        // schedules both passes with no delay (flags 2 leaves bit 0 clear).
        this.backBuffers.reset();
        this.renderGeneration.incrementAndGet();
        this.redrawRequested = true;
        RasterSurfaceView rasterSurfaceView = this.rasterView;
        if (rasterSurfaceView != null) {
            rasterSurfaceView.requestRender();
        }
        scheduleRenderDefault(this, 2);
        RenderThread renderThread = this.renderThread;
        if (renderThread != null) {
            renderThread.requestFrame();
        }
    }

    public final AnnotationTool getActiveTool() {
        return this.activeTool;
    }

    public final DrawTool getActiveToolMode() {
        return this.activeToolMode;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List<Object> getAnnotations() {
        return this.annotations;
    }

    public final boolean getAnnotationsVisible() {
        return this.annotationsVisible;
    }

    public final float getCoordBottomOffset() {
        return this.coordBottomOffset;
    }

    public final ProjectCoordinateContext getCoordinateContext() {
        return this.coordinateContext;
    }

    public final Polyline getCurrentDrawingCurve() {
        return this.currentDrawingCurve;
    }

    public final DxfDocument getDxfDoc() {
        return this.dxfDoc;
    }

    public final String getEditGestureState() {
        return this.editGestureState;
    }

    public final String getEditGhostJson() {
        return this.editGhostJson;
    }

    public final String getEditGhostType() {
        return this.editGhostType;
    }

    public final float getEditRotationArcStartAngle() {
        return this.editRotationArcStartAngle;
    }

    public final float getEditRotationHandleRadius() {
        return this.editRotationHandleRadius;
    }

    public final float getEditRotationStartAngle() {
        return this.editRotationStartAngle;
    }

    public final EntityProvider getEntityProvider() {
        return this.entityProvider;
    }

    public final float getGpsBearing() {
        return this.gpsBearing;
    }

    public final boolean getGpsEnabled() {
        return this.gpsEnabled;
    }

    public final Pair getGpsPosition() {
        return this.gpsPosition;
    }

    public final List<TransformableShape> getGraphicObjects() {
        return this.graphicObjects;
    }

    public final Pair getLinePreviewEnd() {
        return this.linePreviewEnd;
    }

    public final Pair getLinePreviewStart() {
        return this.linePreviewStart;
    }

    public final MapListener getListener() {
        return this.listener;
    }

    public final float getPanX() {
        return this.panX;
    }

    public final float getPanY() {
        return this.panY;
    }

    public final SurveyPoint getPendingCollectPoint() {
        return this.pendingCollectPoint;
    }

    public final TileState getPyramidState() {
        return this.pyramidState;
    }

    public final float getScale() {
        return this.scale;
    }

    public final float getScreenDensity() {
        return this.screenDensity;
    }

    public final long getSelectedAnnotationId() {
        return this.selectedAnnotationId;
    }

    public final long getSelectedObjectId() {
        return this.selectedObjectId;
    }

    public final List<SurveyPoint> getSurveyPoints() {
        return this.surveyPoints;
    }

    public final void requestRedraw() {
        this.redrawRequested = true;
        RasterSurfaceView rasterSurfaceView = this.rasterView;
        if (rasterSurfaceView != null) {
            rasterSurfaceView.requestRender();
        }
        if (this.nativeRenderEnabled) {
            // Flags 3 has bit 0 set, so both passes are scheduled after 72 ms.
            scheduleRenderDefault(this, 3);
        }
        RenderThread renderThread = this.renderThread;
        if (renderThread != null) {
            renderThread.requestFrame();
        }
    }

    /**
     * A null renderPass schedules both passes, STATIC_LABELS only the static one, and
     * DYNAMIC_OBJECTS only the dynamic one. For example, invalidateDynamic(false) reaches the
     * dynamic worker alone with a 16 ms delay. Nothing is scheduled without a raster view or when
     * its size is zero.
     */
    public final void scheduleRender(long delayMillis, LabelKind renderPass) {
        if (!this.nativeRenderEnabled) {
            return;
        }
        RasterSurfaceView rasterSurfaceView = this.rasterView;
        if (rasterSurfaceView == null) {
            return;
        }
        int widthOverride = this.overrideWidth;
        Integer overrideWidthOrNull = widthOverride > 0 ? Integer.valueOf(widthOverride) : null;
        // Without an override, the size comes from the raster view, not from this view.
        int width = overrideWidthOrNull != null ? overrideWidthOrNull.intValue() : rasterSurfaceView.getWidth();
        int heightOverride = this.overrideHeight;
        Integer overrideHeightOrNull = heightOverride > 0 ? Integer.valueOf(heightOverride) : null;
        int height = overrideHeightOrNull != null ? overrideHeightOrNull.intValue() : rasterSurfaceView.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        Camera currentCamera = rasterSurfaceView.getCurrentCamera$app_release();
        LabelKind staticPass = LabelKind.STATIC_LABELS;
        DxfDocument dxfDocument = this.dxfDoc;
        EntityProvider entityProvider = this.entityProvider;
        ProjectCoordinateContext projectCoordinateContext = this.coordinateContext;
        boolean hasVectorContent = this.snapshot.sourceReady;
        // toList copies the lists, so replacing or changing annotations or graphicObjects later
        // does not change a request already scheduled. Both pass requests share these copies and
        // the same camera.
        List annotationsCopy = CollectionsKt.toList(this.annotations);
        List graphicObjectsCopy = CollectionsKt.toList(this.graphicObjects);
        long selectedObjectId = this.selectedObjectId;
        long selectedAnnotationId = this.selectedAnnotationId;
        boolean annotationsVisible = this.annotationsVisible;
        Pair gpsPosition = this.gpsPosition;
        boolean gpsEnabled = this.gpsEnabled;
        float gpsBearing = this.gpsBearing;
        DrawTool activeToolMode = this.activeToolMode;
        Pair linePreviewStart = this.linePreviewStart;
        Pair linePreviewEnd = this.linePreviewEnd;
        Polyline currentDrawingCurve = this.currentDrawingCurve;
        String editGhostJson = this.editGhostJson;
        String editGhostType = this.editGhostType;
        String editGestureState = this.editGestureState;
        float editRotationStartAngle = this.editRotationStartAngle;
        float editRotationArcStartAngle = this.editRotationArcStartAngle;
        float editRotationHandleRadius = this.editRotationHandleRadius;
        float screenDensity = this.screenDensity;
        BitmapCache staticWorker;
        if ((renderPass == null || renderPass == staticPass) && (staticWorker = this.staticLayerWorker) != null) {
            staticWorker.schedule(new RenderRequest(staticPass, currentCamera, width, height, dxfDocument, entityProvider, projectCoordinateContext, hasVectorContent, annotationsCopy, graphicObjectsCopy, selectedObjectId, selectedAnnotationId, annotationsVisible, gpsPosition, gpsEnabled, gpsBearing, activeToolMode, linePreviewStart, linePreviewEnd, currentDrawingCurve, editGhostJson, editGhostType, editGestureState, editRotationStartAngle, editRotationArcStartAngle, editRotationHandleRadius, screenDensity), delayMillis);
        }
        LabelKind dynamicPass = LabelKind.DYNAMIC_OBJECTS;
        if (renderPass == null || renderPass == dynamicPass) {
            BitmapCache dynamicWorker = this.dynamicLayerWorker;
            if (dynamicWorker != null) {
                dynamicWorker.schedule(new RenderRequest(dynamicPass, currentCamera, width, height, dxfDocument, entityProvider, projectCoordinateContext, hasVectorContent, annotationsCopy, graphicObjectsCopy, selectedObjectId, selectedAnnotationId, annotationsVisible, gpsPosition, gpsEnabled, gpsBearing, activeToolMode, linePreviewStart, linePreviewEnd, currentDrawingCurve, editGhostJson, editGhostType, editGestureState, editRotationStartAngle, editRotationArcStartAngle, editRotationHandleRadius, screenDensity), delayMillis);
            }
        }
    }

    public final void clearVectorSnapshot() {
        TimerScheduler timerScheduler = this.collectScheduler;
        // cancel(false) does not interrupt a task that is already running. The counter is
        // incremented at the same time.
        timerScheduler.counter.incrementAndGet();
        Future pending = timerScheduler.pendingTask;
        if (pending != null) {
            pending.cancel(false);
        }
        timerScheduler.pendingTask = null;
        VectorGlSnapshot emptySnapshot = VectorGlSnapshot.EMPTY;
        // The empty snapshot reaches this view, the MapRenderer and the GL renderer, and
        // visibility is recomputed at once on the calling thread.
        this.snapshot = emptySnapshot;
        this.rasterState.vectorReady = false;
        RasterSurfaceView rasterSurfaceView = this.rasterView;
        if (rasterSurfaceView != null) {
            TileRenderer rasterRenderer = rasterSurfaceView.getRasterRenderer();
            if (rasterRenderer != null) {
                rasterRenderer.applySnapshot(emptySnapshot);
            }
        }
        updateRasterVisibility();
    }

    /**
     * Takes a snapshot the collect scheduler built (the TimerScheduler callback; it runs on the
     * scheduler's thread): the counterpart of clearVectorSnapshot with that snapshot in place of
     * EMPTY. The MapRenderer learns whether the GL side now draws the vector layers, the raster
     * renderer gets the segments, and the canvas passes are redrawn.
     */
    public final void applyVectorGlSnapshot(VectorGlSnapshot vectorGlSnapshot) {
        this.snapshot = vectorGlSnapshot;
        this.rasterState.vectorReady = vectorGlSnapshot.sourceReady;
        RasterSurfaceView rasterSurfaceView = this.rasterView;
        if (rasterSurfaceView != null) {
            TileRenderer rasterRenderer = rasterSurfaceView.getRasterRenderer();
            if (rasterRenderer != null) {
                rasterRenderer.applySnapshot(vectorGlSnapshot);
            }
        }
        // The visibility of the raster view is a view property, so it is set on the UI thread.
        post(this::updateRasterVisibility);
        // Schedules both canvas passes after 72 ms, so they pick up the new sourceReady value.
        requestRedraw();
    }

    /**
     * The visible rectangle in local coordinates has left = -panX, right = width/scale - panX, top
     * = panY and bottom = panY - height/scale. Example: width 1000, height 500, scale 2, panX 10,
     * panY 300 gives x from -10 to 490 and y from 50 to 300.
     */
    public final void requestVectorSnapshot() {
        if (!this.unifiedVectorRenderingEnabled) {
            return;
        }
        int widthOverride = this.overrideWidth;
        Integer overrideWidthOrNull = widthOverride > 0 ? Integer.valueOf(widthOverride) : null;
        // Without an override, this uses the size of this view, whereas scheduleRender uses the
        // raster view's size.
        float viewWidth = overrideWidthOrNull != null ? overrideWidthOrNull.intValue() : getWidth();
        int heightOverride = this.overrideHeight;
        Integer overrideHeightOrNull = heightOverride > 0 ? Integer.valueOf(heightOverride) : null;
        float viewHeight = overrideHeightOrNull != null ? overrideHeightOrNull.intValue() : getHeight();
        float currentScale = this.scale;
        if (viewWidth <= 0.0f || viewHeight <= 0.0f || currentScale <= 0.0f) {
            return;
        }
        BoundingBox viewBounds = new BoundingBox(-(double) this.panX, (double) this.panY - viewHeight / currentScale, (double) (viewWidth / currentScale) - this.panX, this.panY);
        TimerScheduler timerScheduler = this.collectScheduler;
        DxfDocument dxfDocument = this.dxfDoc;
        EntityProvider entityProvider = this.entityProvider;
        ProjectCoordinateContext projectCoordinateContext = this.coordinateContext;
        // A snapshot is requested only when the scheduler is open, a document or entity provider
        // exists, and the box passes isValidBox. Otherwise any earlier pending task is left as it
        // is.
        if (!timerScheduler.closed && (dxfDocument != null || entityProvider != null) && SurveyRecordUtils.isValidBox(viewBounds)) {
            long generation = timerScheduler.counter.incrementAndGet();
            Future pending = timerScheduler.pendingTask;
            if (pending != null) {
                pending.cancel(false);
            }
            // Each call cancels the previous pending task and schedules a new one after 45 ms. So
            // a burst of viewport changes less than 45 ms apart yields one task, built from the
            // last viewport and tagged with the latest generation.
            timerScheduler.pendingTask = timerScheduler.executor.schedule(new LayerRenderTask(timerScheduler, generation, viewBounds, entityProvider, projectCoordinateContext, currentScale, dxfDocument), 45L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Example: with scale 2, panX 10, panY 300 and origin (500000, 4000000), screen point (100,
     * 40) gives local (40, 280), which is world (500040, 4000280).
     */
    public final Pair<Double, Double> screenToWorld(float screenX, float screenY) {
        double x = (double) screenX / getScale() - getPanX();
        double y = -((double) screenY / getScale()) + getPanY();
        Double worldX = x + this.coordinateContext.originX;
        Double worldY = y + this.coordinateContext.originY;
        return new Pair<>(worldX, worldY);
    }

    /**
     * Builds one GL layer for each document ref that has a loader, but only when a tile matrix set
     * is known. Without one, the renderer gets only the overlay layers, and no overlay is ever
     * added.
     */
    public final void updateRasterLayers(ProjectCoordinateContext projectCoordinateContext) {
        TileMatrixSetDef tileMatrixSetDef = this.rasterState.tileMatrixSet;
        DxfDocument dxfDocument = this.dxfDoc;
        Iterable rasterRefs = dxfDocument != null ? dxfDocument.rasterPackRefs : null;
        Collection glLayers = CollectionsKt.emptyList();
        if (rasterRefs == null) {
            rasterRefs = glLayers;
        }
        Object layerStates = this.rasterState.layerStates;
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault((Iterable) layerStates, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap statesByGroup = new LinkedHashMap(capacity);
        for (Object state : (Iterable) layerStates) {
            statesByGroup.put(((RasterLayerState) state).layerName, state);
        }
        if (tileMatrixSetDef != null) {
            ArrayList layers = new ArrayList();
            glLayers = layers;
            for (RasterPackRef ref : (Iterable<RasterPackRef>) rasterRefs) {
                TileCache tileCache = (TileCache) ((Map) this.rasterState.loaders).get(ref.packId);
                RasterGlLayer rasterGlLayer;
                if (tileCache == null) {
                    rasterGlLayer = null;
                } else {
                    // State is looked up by group name. A ref whose group has no state gets a new
                    // one built from its own defaults.
                    RasterLayerState layerState = (RasterLayerState) statesByGroup.get(ref.layerName);
                    if (layerState == null) {
                        layerState = new RasterLayerState(ref.layerName, ref.defaultVisible, ref.opacity);
                    }
                    // Each layer gets its own transform from the ref, the shared tile matrix set
                    // and the given coordinate context.
                    rasterGlLayer = new RasterGlLayer(ref, tileCache, layerState, new TileMatrixTransform(ref, tileMatrixSetDef, projectCoordinateContext));
                }
                if (rasterGlLayer != null) {
                    layers.add(rasterGlLayer);
                }
            }
        }
        ArrayList overlayLayers = new ArrayList();
        // No online overlay loader exists (see releaseLoaders), so no overlay layer is added.
        for (Object loader : this.loaders.values()) {
            try {
                throw null;
            } catch (Throwable th) {
                Object failure = ResultKt.createFailure(th);
                if ((failure instanceof Result.Failure ? ((Result.Failure) failure).exception : null) != null) {
                    throw null;
                }
            }
        }
        RasterSurfaceView rasterSurfaceView = this.rasterView;
        if (rasterSurfaceView != null) {
            TileRenderer rasterRenderer = rasterSurfaceView.getRasterRenderer();
            if (rasterRenderer != null) {
                // The combined list is sorted with KeyComparator(1) and replaces the renderer's
                // whole layer list.
                rasterRenderer.layers = CollectionsKt.sortedWith(CollectionsKt.plus(glLayers, (Iterable) overlayLayers), new KeyComparator(1));
            }
        }
        updateRasterVisibility();
        RasterSurfaceView rasterSurfaceView2 = this.rasterView;
        if (rasterSurfaceView2 != null) {
            rasterSurfaceView2.requestRender();
        }
    }

    public final void clearTileCaches() {
        MapRenderer mapRenderer = this.rasterState;
        ((TileLruCache) mapRenderer.tileCache.cache).evictAll();
        mapRenderer.missingTiles.clear();
        TileLoader bitmapCacheHolder = this.rasterState.rasterProvider;
        if (bitmapCacheHolder != null) {
            synchronized (bitmapCacheHolder.lock) {
                bitmapCacheHolder.cache.evictAll();
            }
        }
        this.backBuffers.reset();
    }

    public final void updateRasterVisibility() {
        boolean hasVisibleLayer = false;
        // A layer counts as visible only when at least one raster loader exists and some state is
        // visible with opacity above 0.
        if (!((Map) this.rasterState.loaders).isEmpty()) {
            for (Object item : (Iterable) this.rasterState.layerStates) {
                RasterLayerState rasterLayerState = (RasterLayerState) item;
                if (rasterLayerState.visible && rasterLayerState.opacity > 0.0f) {
                    hasVisibleLayer = true;
                    break;
                }
            }
        }
        Collection loaderValues = this.loaders.values();
        if (!loaderValues.isEmpty()) {
            Iterator it = loaderValues.iterator();
            if (it.hasNext()) {
                // No online overlay loader exists (see releaseLoaders).
                it.next();
                throw null;
            }
        }
        boolean hasVectorContent = this.snapshot.sourceReady;
        RasterSurfaceView rasterSurfaceView = this.rasterView;
        if (rasterSurfaceView != null) {
            // The raster view is shown when native rendering is on, a raster layer is visible, or
            // vector content is ready. nativeRenderEnabled is final and set to true.
            rasterSurfaceView.setRasterVisible(this.nativeRenderEnabled || hasVisibleLayer || hasVectorContent);
        }
    }

    public final void setViewport(float newScale, float newPanX, float newPanY) {
        // The scale is clamped before the comparison, so for example setViewport(500, 0, 0) stores
        // 300. Equality is exact float comparison.
        float clampedScale = RangesKt.coerceIn(newScale, 0.001f, 300.0f);
        boolean scaleUnchanged = this.scale == clampedScale;
        boolean panChanged = (this.panX == newPanX && this.panY == newPanY) ? false : true;
        this.scale = clampedScale;
        this.panX = newPanX;
        this.panY = newPanY;
        RasterSurfaceView rasterSurfaceView = this.rasterView;
        if (rasterSurfaceView != null) {
            // The camera and requestRedraw run even when nothing changed. Only the timers, the
            // generation bump and the snapshot request depend on a change.
            rasterSurfaceView.setCamera(this.scale, this.panX, this.panY);
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (!scaleUnchanged) {
            this.nextRedrawTime = currentTimeMillis + 100;
        }
        if (!scaleUnchanged || panChanged) {
            this.settleUntil = currentTimeMillis + 180;
        }
        if (!scaleUnchanged || panChanged) {
            this.renderGeneration.incrementAndGet();
            requestVectorSnapshot();
        }
        requestRedraw();
    }

    /**
     * Fits the document in a view of viewWidth by viewHeight pixels. The preferred extent is tried
     * first, then the document bounds. When those bounds are empty, the union of entity bounds is
     * used, and when that is empty too, the survey points.
     */
    public final void zoomToExtent(float viewWidth, float viewHeight) {
        DxfDocument dxfDocument = this.dxfDoc;
        if (dxfDocument == null || viewWidth <= 0.0f || viewHeight <= 0.0f) {
            return;
        }
        BoundingBox boundingBox = dxfDocument.bounds;
        // Returns when neither axis of the bounds has positive width and there are no entities,
        // annotations or survey points to fit.
        if (!(boundingBox.maxX > boundingBox.minX) && !(boundingBox.maxY > boundingBox.minY) && dxfDocument.entities.isEmpty() && this.annotations.isEmpty() && this.surveyPoints.isEmpty()) {
            return;
        }
        Ref.DoubleRef minX = new Ref.DoubleRef();
        minX.element = Double.POSITIVE_INFINITY;
        Ref.DoubleRef minY = new Ref.DoubleRef();
        minY.element = Double.POSITIVE_INFINITY;
        Ref.DoubleRef maxX = new Ref.DoubleRef();
        maxX.element = Double.NEGATIVE_INFINITY;
        Ref.DoubleRef maxY = new Ref.DoubleRef();
        maxY.element = Double.NEGATIVE_INFINITY;
        // The preferred extent from computeDocumentBounds is converted to local coordinates. When
        // it is null, the document bounds are used instead.
        BoundingBox extent = SurveyRecordUtils.computeDocumentBounds(dxfDocument);
        boolean hasBounds = true;
        if (extent != null) {
            BoundingBox local = this.coordinateContext.toLocal(extent);
            expandBounds(minX, maxX, minY, maxY, local.minX, local.minY);
            expandBounds(minX, maxX, minY, maxY, local.maxX, local.maxY);
        } else {
            BoundingBox documentBounds = dxfDocument.bounds;
            // The bounds count as empty only when neither axis has positive width, so a box that
            // is flat in one axis is still used as it is.
            if (!(documentBounds.maxX > documentBounds.minX) && !(documentBounds.maxY > documentBounds.minY)) {
                for (MapEntity mapEntity : (List<MapEntity>) dxfDocument.entities) {
                    BoundingBox local = this.coordinateContext.toLocal(mapEntity.bounds());
                    expandBounds(minX, maxX, minY, maxY, local.minX, local.minY);
                    expandBounds(minX, maxX, minY, maxY, local.maxX, local.maxY);
                }
                // No entities leaves minX at +infinity, so the survey points are used instead.
                double firstMinX = minX.element;
                if (Double.isInfinite(firstMinX) || Double.isNaN(firstMinX)) {
                    hasBounds = false;
                }
            } else {
                BoundingBox local = this.coordinateContext.toLocal(documentBounds);
                expandBounds(minX, maxX, minY, maxY, local.minX, local.minY);
                expandBounds(minX, maxX, minY, maxY, local.maxX, local.maxY);
            }
        }
        ViewportTransform transform = null;
        if (!hasBounds) {
            // The annotation type was removed by R8 (the list stays empty), so an element here ends
            // in throw null or ClassCastException.
            Iterator it = this.annotations.iterator();
            if (it.hasNext()) {
                if (it.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
            for (SurveyPoint pointRecord : (List<SurveyPoint>) this.surveyPoints) {
                ProjectCoordinateContext projectCoordinateContext = this.coordinateContext;
                // Survey points are world coordinates and become local by subtracting the origin.
                expandBounds(minX, maxX, minY, maxY, pointRecord.x - projectCoordinateContext.originX, pointRecord.y - projectCoordinateContext.originY);
            }
        }
        double resultMinX = minX.element;
        // Still infinite here means nothing could be fitted, and the viewport is left unchanged.
        if (Double.isInfinite(resultMinX) || Double.isNaN(resultMinX)) {
            return;
        }
        double left = minX.element;
        double bottom = minY.element;
        double right = maxX.element;
        double top = maxY.element;
        if (!(viewWidth <= 0.0f) && !(viewHeight <= 0.0f) && !Double.isInfinite(left) && !Double.isNaN(left)
                && !Double.isInfinite(bottom) && !Double.isNaN(bottom) && !Double.isInfinite(right) && !Double.isNaN(right)
                && !Double.isInfinite(top) && !Double.isNaN(top) && right >= left && top >= bottom) {
            // For example, viewWidth=1000 and an extent from x=0 to x=500: 1000 / (500 * 1.2) =
            // 1.667 px per unit, which leaves 50 units (83 px) of margin on each side, provided the
            // x ratio is the smaller one.
            double extentWidth = RangesKt.coerceAtLeast(right - left, 1.0);
            double extentHeight = RangesKt.coerceAtLeast(top - bottom, 1.0);
            // Fits the extent with a 10% margin on every side.
            float fitScale = RangesKt.coerceIn((float) Math.min(viewWidth / (extentWidth * 0.1 * 2.0 + extentWidth), viewHeight / (0.1 * extentHeight * 2.0 + extentHeight)), 0.001f,
                    300.0f);
            // These pans put the extent centre at the view centre: (cx + panX) * scale = width / 2
            // and (panY - cy) * scale = height / 2.
            transform = new ViewportTransform(fitScale, (float) (viewWidth / 2.0f / fitScale - (left + right) / 2.0),
                    (float) (viewHeight / 2.0f / fitScale + (bottom + top) / 2.0));
        }
        if (transform == null) {
            return;
        }
        // The fields are assigned directly, not through setViewport, so renderGeneration,
        // settleUntil and nextRedrawTime stay as they are. The tile caches are cleared instead.
        this.scale = transform.scale;
        this.panX = transform.panX;
        this.panY = transform.panY;
        RasterSurfaceView rasterSurfaceView = this.rasterView;
        if (rasterSurfaceView != null) {
            rasterSurfaceView.setCamera(this.scale, this.panX, this.panY);
        }
        clearTileCaches();
        requestVectorSnapshot();
        requestRedraw();
    }

    public final void setActiveTool(AnnotationTool annotationTool) {
        if (this.activeTool != annotationTool) {
            this.activeTool = annotationTool;
            invalidateDynamic(false);
        }
    }

    public final void setActiveToolMode(DrawTool drawTool) {
        if (this.activeToolMode != drawTool) {
            this.activeToolMode = drawTool;
            invalidateDynamic(false);
        }
    }

    public final void setAnnotations(List<Object> newAnnotations) {
        List currentAnnotations = this.annotations;
        // The identity check comes first. A different list with equal content keeps the old
        // reference and schedules no redraw.
        if (currentAnnotations != newAnnotations && !Intrinsics.areEqual(currentAnnotations, newAnnotations)) {
            this.annotations = newAnnotations;
            invalidateDynamic(false);
        }
    }

    public final void setAnnotationsVisible(boolean visible) {
        if (this.annotationsVisible != visible) {
            this.annotationsVisible = visible;
            invalidateDynamic(false);
        }
    }

    public final void setCoordBottomOffset(float offset) {
        if (this.coordBottomOffset != offset) {
            this.coordBottomOffset = offset;
            invalidateDynamic(false);
        }
    }

    public final void setCurrentDrawingCurve(Polyline polyline) {
        // The curve is stored without an equality check, so every call schedules a redraw unless
        // drawingInProgress is set.
        this.currentDrawingCurve = polyline;
        if (!this.drawingInProgress) {
            invalidateDynamic(false);
        }
    }

    public final void setDxfDoc(DxfDocument dxfDocument) {
        // Only identity is compared, so passing the same object again does nothing, even if its
        // content has changed.
        if (this.dxfDoc == dxfDocument) {
            return;
        }
        this.dxfDoc = dxfDocument;
        // The old document's vector snapshot is cleared before anything else, so its segments are
        // not drawn with the new context.
        clearVectorSnapshot();
        ProjectCoordinateContext projectCoordinateContext;
        if (dxfDocument == null || (projectCoordinateContext = dxfDocument.coordinateContext) == null) {
            projectCoordinateContext = ProjectCoordinateContext.DEFAULT;
        }
        setCoordinateContext(projectCoordinateContext);
        EntityProvider entityProvider = this.entityProvider;
        // Assumes the provider is a MapSqlProvider. The cast throws ClassCastException for any
        // other implementation.
        String providerDocId = entityProvider != null ? ((MapSqlProvider) entityProvider).source.docId : null;
        QdMapMeta source;
        String packId;
        if (dxfDocument != null && (source = dxfDocument.qdMapMeta) != null) {
            packId = source.docId;
        } else {
            packId = null;
        }
        // The current entity provider is kept only when the document's source id (QdMapMeta.docId) is present
        // and equal to the provider's pack id. In every other case it is dropped, including when
        // the document is null.
        if (entityProvider != null && (dxfDocument == null || packId == null || StringsKt.isBlank(packId) || !packId.equals(providerDocId))) {
            setEntityProvider(null);
        }
        // Raster layers are rebuilt from the new document, then every tile and back buffer cache
        // is emptied before a fresh snapshot and redraw are requested.
        loadRasterLayers(dxfDocument);
        clearTileCaches();
        this.rasterState.cacheIndex.entries.clear();
        this.backBuffers.reset();
        requestVectorSnapshot();
        requestRedraw();
    }

    public final void setEditGestureState(String gestureState) {
        // Stored without scheduling a redraw. The value reaches the screen through the next
        // scheduleRender, which copies it. The same holds for the ghost json, ghost type and both
        // rotation angles.
        this.editGestureState = gestureState;
    }

    public final void setEditGhostJson(String ghostJson) {
        this.editGhostJson = ghostJson;
    }

    public final void setEditGhostType(String ghostType) {
        this.editGhostType = ghostType;
    }

    public final void setEditRotationArcStartAngle(float angle) {
        this.editRotationArcStartAngle = angle;
    }

    public final void setEditRotationHandleRadius(float radius) {
        if (this.editRotationHandleRadius == radius) {
            return;
        }
        this.editRotationHandleRadius = radius;
        if (!this.drawingInProgress) {
            invalidateDynamic(false);
        }
    }

    public final void setEditRotationStartAngle(float angle) {
        this.editRotationStartAngle = angle;
    }

    public final void setEntityProvider(EntityProvider entityProvider) {
        EntityProvider previousProvider = this.entityProvider;
        if (previousProvider == entityProvider) {
            return;
        }
        if (previousProvider != null) {
            MapSqlProvider mapSqlProvider = (MapSqlProvider) previousProvider;
            // The closed flag makes closing happen once, even if the same provider object is
            // closed again later.
            if (!mapSqlProvider.closed) {
                mapSqlProvider.closed = true;
                // Nulling loadListener stops callbacks into this view. Bumping both generations makes
                // query and load numbers taken before the close stale.
                mapSqlProvider.loadListener = null;
                mapSqlProvider.requestCounter.incrementAndGet();
                mapSqlProvider.requestCounterAlt.incrementAndGet();
                mapSqlProvider.cache = null;
                mapSqlProvider.altCache = null;
                // shutdownNow also interrupts the provider's running tasks.
                mapSqlProvider.executor.shutdownNow();
            }
        }
        this.entityProvider = entityProvider;
        clearVectorSnapshot();
        // The new provider, or null, goes to both this view and the MapRenderer before the caches
        // are cleared.
        this.rasterState.entityProvider = entityProvider;
        MapSqlProvider newSqlProvider = entityProvider instanceof MapSqlProvider ? (MapSqlProvider) entityProvider : null;
        if (newSqlProvider != null) {
            // Only the incoming provider gets a listener bound to this view. The old one lost its
            // listener above.
            newSqlProvider.loadListener = new EditorAction(this, 1);
        }
        if (entityProvider != null) {
            // A non-null provider replaces the coordinate context with its source's map config,
            // overriding the one the document set. Passing null keeps the current context.
            setCoordinateContext(((MapSqlProvider) entityProvider).source.toMapConfig());
        }
        clearTileCaches();
        this.rasterState.cacheIndex.entries.clear();
        this.backBuffers.reset();
        requestVectorSnapshot();
        requestRedraw();
    }

    public final void setGpsBearing(float bearing) {
        if (this.gpsBearing != bearing) {
            this.gpsBearing = bearing;
            invalidateDynamic(false);
        }
    }

    public final void setGpsEnabled(boolean enabled) {
        if (this.gpsEnabled == enabled) {
            return;
        }
        this.gpsEnabled = enabled;
        invalidateDynamic(false);
    }

    public final void setGpsPosition(Pair pointPair) {
        if (Intrinsics.areEqual(this.gpsPosition, pointPair)) {
            return;
        }
        this.gpsPosition = pointPair;
        invalidateDynamic(false);
    }

    public final void setGraphicObjects(List<? extends TransformableShape> newGraphicObjects) {
        List currentGraphicObjects = this.graphicObjects;
        if (currentGraphicObjects != newGraphicObjects && !Intrinsics.areEqual(currentGraphicObjects, newGraphicObjects)) {
            this.graphicObjects = newGraphicObjects;
            invalidateDynamic(false);
        }
    }

    public final void setLinePreviewEnd(Pair pointPair) {
        if (Intrinsics.areEqual(this.linePreviewEnd, pointPair)) {
            return;
        }
        this.linePreviewEnd = pointPair;
        if (!this.drawingInProgress) {
            invalidateDynamic(false);
        }
    }

    public final void setLinePreviewStart(Pair pointPair) {
        if (Intrinsics.areEqual(this.linePreviewStart, pointPair)) {
            return;
        }
        this.linePreviewStart = pointPair;
        if (!this.drawingInProgress) {
            invalidateDynamic(false);
        }
    }

    public final void setListener(MapListener mapListener) {
        this.listener = mapListener;
    }

    public final void setOnlineBasemapLayers(List<Object> basemapLayers) {
        new HashSet<>();
        ArrayList overlayList = new ArrayList();
        Iterator<Object> iterator = basemapLayers.iterator();
        // The online layer type was removed by R8, so any element ends in ClassCastException.
        if (iterator.hasNext()) {
            iterator.next().getClass();
            throw new ClassCastException();
        }
        // Stores the new list, releases the overlay loaders, then rebuilds the GL layer list from
        // the raster loaders.
        this.overlayObjects = overlayList;
        rebuildOverlayLoaders();
        updateRasterLayers(this.coordinateContext);
        requestRedraw();
    }

    public final void setPanX(float newPanX) {
        if (this.panX == newPanX) {
            return;
        }
        // Unlike setViewport, this does not bump renderGeneration or set the settle timers.
        // setPanY and setScale behave the same way.
        this.panX = newPanX;
        RasterSurfaceView rasterSurfaceView = this.rasterView;
        if (rasterSurfaceView != null) {
            rasterSurfaceView.setCamera(this.scale, this.panX, this.panY);
        }
        requestVectorSnapshot();
        requestRedraw();
    }

    public final void setPanY(float newPanY) {
        if (this.panY == newPanY) {
            return;
        }
        this.panY = newPanY;
        RasterSurfaceView rasterSurfaceView = this.rasterView;
        if (rasterSurfaceView != null) {
            rasterSurfaceView.setCamera(this.scale, this.panX, this.panY);
        }
        requestVectorSnapshot();
        requestRedraw();
    }

    public final void setPendingCollectPoint(SurveyPoint pointRecord) {
        if (Intrinsics.areEqual(this.pendingCollectPoint, pointRecord)) {
            return;
        }
        this.pendingCollectPoint = pointRecord;
        invalidateDynamic(false);
    }

    public final void setScale(float newScale) {
        // Clamping comes before the comparison, so asking for 0 when the scale is already 0.001
        // changes nothing.
        float clampedScale = RangesKt.coerceIn(newScale, 0.001f, 300.0f);
        if (this.scale == clampedScale) {
            return;
        }
        this.scale = clampedScale;
        RasterSurfaceView rasterSurfaceView = this.rasterView;
        if (rasterSurfaceView != null) {
            rasterSurfaceView.setCamera(this.scale, this.panX, this.panY);
        }
        requestVectorSnapshot();
        requestRedraw();
    }

    public final void setScreenDensity(float density) {
        if (this.screenDensity != density) {
            this.screenDensity = density;
            invalidateDynamic(false);
        }
    }

    public final void setSelectedAnnotationId(long annotationId) {
        if (this.selectedAnnotationId != annotationId) {
            this.selectedAnnotationId = annotationId;
            invalidateDynamic(false);
        }
    }

    public final void setSelectedObjectId(long objectId) {
        if (this.selectedObjectId != objectId) {
            this.selectedObjectId = objectId;
            invalidateDynamic(false);
        }
    }

    public final void setSurveyPoints(List<SurveyPoint> newSurveyPoints) {
        List currentSurveyPoints = this.surveyPoints;
        if (currentSurveyPoints != newSurveyPoints && !Intrinsics.areEqual(currentSurveyPoints, newSurveyPoints)) {
            this.surveyPoints = newSurveyPoints;
            invalidateDynamic(false);
        }
    }

    public final void setUnifiedVectorRenderingEnabled(boolean enabled) {
        if (this.unifiedVectorRenderingEnabled == enabled) {
            return;
        }
        this.unifiedVectorRenderingEnabled = enabled;
        // Turning rendering on requests a snapshot for the current viewport. Turning it off
        // replaces the snapshot with EMPTY at once.
        if (enabled) {
            requestVectorSnapshot();
        } else {
            clearVectorSnapshot();
        }
        requestRedraw();
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        Log.i("CadSurfaceView", "surfaceChanged " + width + "x" + height);
        RasterViewport rasterViewport = this.backBuffers;
        // The buffers are sized at maxScale times the surface. For example, maxScale 1.5 and a
        // 1080 by 1920 surface give 1620 by 2880.
        int pixelWidth = MathKt.roundToInt(rasterViewport.maxScale * width);
        int pixelHeight = MathKt.roundToInt(rasterViewport.maxScale * height);
        // Both bitmaps are recreated only when none exists or the pixel size changed. Otherwise
        // only the screen size is updated and the buffer content is kept.
        if (rasterViewport.snapshot == null || rasterViewport.bufferWidth != pixelWidth || rasterViewport.bufferHeight != pixelHeight) {
            Bitmap oldSnapshot = rasterViewport.snapshot;
            if (oldSnapshot != null && !oldSnapshot.isRecycled()) {
                oldSnapshot.recycle();
            }
            Bitmap oldBackBuffer = rasterViewport.backBuffer;
            if (oldBackBuffer != null && !oldBackBuffer.isRecycled()) {
                oldBackBuffer.recycle();
            }
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            rasterViewport.snapshot = Bitmap.createBitmap(pixelWidth, pixelHeight, config);
            rasterViewport.backBuffer = Bitmap.createBitmap(pixelWidth, pixelHeight, config);
            rasterViewport.bufferWidth = pixelWidth;
            rasterViewport.bufferHeight = pixelHeight;
            rasterViewport.screenWidth = width;
            rasterViewport.screenHeight = height;
            rasterViewport.reset();
        } else {
            rasterViewport.screenWidth = width;
            rasterViewport.screenHeight = height;
        }
        ensureBackBitmap(width, height);
        RenderThread renderThread = this.renderThread;
        if (renderThread != null) {
            renderThread.surfaceWidth = width;
            renderThread.surfaceHeight = height;
        }
        // The visible rectangle depends on the size, so a new snapshot is requested. The frame
        // itself is only flagged, not requested from the render thread.
        requestVectorSnapshot();
        this.redrawRequested = true;
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.i("CadSurfaceView", "surfaceCreated");
        // A new render thread starts on each surface creation. surfaceDestroyed stops the previous
        // one and sets the field to null.
        RenderThread renderThread = new RenderThread(this);
        renderThread.start();
        this.renderThread = renderThread;
        DxfDocument dxfDocument = this.dxfDoc;
        if (dxfDocument != null) {
            // surfaceDestroyed empties the raster state and shuts the schedulers down, so layers
            // are reloaded here. loadRasterLayers replaces the closed schedulers.
            loadRasterLayers(dxfDocument);
        }
        RasterSurfaceView rasterSurfaceView = this.rasterView;
        if (rasterSurfaceView != null) {
            rasterSurfaceView.setCamera(this.scale, this.panX, this.panY);
        }
        RasterSurfaceView rasterSurfaceView2 = this.rasterView;
        if (rasterSurfaceView2 != null) {
            TileRenderer rasterRenderer = rasterSurfaceView2.getRasterRenderer();
            if (rasterRenderer != null) {
                // The current snapshot is applied again, so the renderer has vector content before
                // the next snapshot arrives.
                rasterRenderer.applySnapshot(this.snapshot);
            }
        }
        requestVectorSnapshot();
        this.redrawRequested = true;
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Log.i("CadSurfaceView", "surfaceDestroyed");
        // Caches are released and schedulers shut down before the render thread stops. The tile
        // matrix set is left in place here.
        Iterator iterator = CollectionsKt.distinct((Iterable) ((Map) this.rasterState.loaders).values()).iterator();
        while (iterator.hasNext()) {
            ((TileCache) iterator.next()).release();
        }
        releaseLoaders();
        this.renderScheduler.shutdown();
        this.lineScheduler.shutdown();
        MapRenderer mapRenderer = this.rasterState;
        mapRenderer.primaryLoader = null;
        mapRenderer.loaders = MapsKt.emptyMap();
        mapRenderer.packFile = null;
        mapRenderer.layerStates = CollectionsKt.emptyList();
        RenderThread renderThread = this.renderThread;
        if (renderThread != null) {
            // Clearing running and calling notifyAll on frameLock wakes the thread if it is
            // waiting for a frame. join waits at most 500 ms, and the field is set to null whether
            // or not the thread has ended.
            renderThread.running = false;
            synchronized (renderThread.frameLock) {
                renderThread.frameLock.notifyAll();
            }
            try {
                renderThread.join(500L);
            } catch (InterruptedException unused) {
            }
        }
        this.renderThread = null;
        RasterViewport rasterViewport = this.backBuffers;
        Bitmap snapshotBitmap = rasterViewport.snapshot;
        if (snapshotBitmap != null && !snapshotBitmap.isRecycled()) {
            snapshotBitmap.recycle();
        }
        Bitmap backBufferBitmap = rasterViewport.backBuffer;
        if (backBufferBitmap != null && !backBufferBitmap.isRecycled()) {
            backBufferBitmap.recycle();
        }
        rasterViewport.snapshot = null;
        rasterViewport.backBuffer = null;
        rasterViewport.bufferWidth = 0;
        rasterViewport.bufferHeight = 0;
        rasterViewport.screenWidth = 0.0f;
        rasterViewport.screenHeight = 0.0f;
        rasterViewport.reset();
        Bitmap oldBackBitmap = this.backBitmap;
        if (oldBackBitmap != null && !oldBackBitmap.isRecycled()) {
            oldBackBitmap.recycle();
        }
        this.backBitmap = null;
        MapRenderer mapRenderer2 = this.rasterState;
        LruCache tileLruCache = (TileLruCache) mapRenderer2.tileCache.cache;
        // The cache is copied before evictAll, so its bitmaps can still be reached and recycled
        // once they are out of the cache.
        Map cachedTiles = tileLruCache.snapshot();
        tileLruCache.evictAll();
        for (Bitmap tileBitmap : (Collection<Bitmap>) cachedTiles.values()) {
            if (!tileBitmap.isRecycled()) {
                tileBitmap.recycle();
            }
        }
        mapRenderer2.missingTiles.clear();
        ((MultiSizeCache) this.rasterState.textCache.cache).evictAll();
        this.rasterState.cacheIndex.entries.clear();
        TileLoader bitmapCacheHolder = this.rasterState.rasterProvider;
        if (bitmapCacheHolder != null) {
            bitmapCacheHolder.clear();
        }
        // The pyramid layout is dropped and its state set to UNAVAILABLE along with the other
        // caches.
        this.rasterState.pyramidLayout = null;
        this.pyramidState = TileState.UNAVAILABLE;
    }

    public final void centerOnGps() {
        Pair pointPair = this.gpsPosition;
        if (pointPair == null) {
            return;
        }
        int widthOverride = this.overrideWidth;
        Integer overrideWidthOrNull = widthOverride > 0 ? Integer.valueOf(widthOverride) : null;
        float viewWidth = overrideWidthOrNull != null ? overrideWidthOrNull.intValue() : getWidth();
        int heightOverride = this.overrideHeight;
        Integer overrideHeightOrNull = heightOverride > 0 ? Integer.valueOf(heightOverride) : null;
        float viewHeight = overrideHeightOrNull != null ? overrideHeightOrNull.intValue() : getHeight();
        if (viewWidth <= 0.0f || viewHeight <= 0.0f) {
            return;
        }
        // The scale fits 30 local units across the view width, clamped to 0.1..300. For example, a
        // width of 1080 gives 36 px per unit.
        this.scale = RangesKt.coerceIn((float) (viewWidth / 30.0d), 0.1f, 300.0f);
        double halfWidth = viewWidth / 2.0f / this.scale;
        ProjectCoordinateContext projectCoordinateContext = this.coordinateContext;
        // The GPS position is in world coordinates. The pans place it at the view centre, using
        // the same formulas as zoomToExtent.
        this.panX = (float) (halfWidth - (((Number) pointPair.getFirst()).doubleValue() - projectCoordinateContext.originX));
        double halfHeight = viewHeight / 2.0f / this.scale;
        ProjectCoordinateContext projectCoordinateContext2 = this.coordinateContext;
        this.panY = (float) (((Number) pointPair.getSecond()).doubleValue() - projectCoordinateContext2.originY + halfHeight);
        RasterSurfaceView rasterSurfaceView = this.rasterView;
        if (rasterSurfaceView != null) {
            rasterSurfaceView.setCamera(this.scale, this.panX, this.panY);
        }
        // Like zoomToExtent, this assigns the viewport directly and clears the tile caches instead
        // of going through setViewport.
        clearTileCaches();
        requestVectorSnapshot();
        requestRedraw();
    }
}
