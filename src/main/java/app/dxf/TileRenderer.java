package app.dxf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.opengl.GLES30;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.SystemClock;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * GLES 3 renderer of RasterSurfaceView. Each frame is drawn at the Camera held in tileSource, in
 * this order: the raster layers (tiles of each visible RasterGlLayer, taken from its TileCache
 * and kept in one atlas texture), the vector snapshot, then the static-label frame (baseLayer)
 * and the dynamic-objects frame (overlayLayer) that the overlay renders hand in as TileBitmaps.
 * World coordinates are the view's local frame; a point (x, y) lands on screen at
 * ((x + panX) * scale, (panY - y) * scale), as on the canvas path.
 */
public final class TileRenderer implements GLSurfaceView.Renderer {
    /** Side of one atlas slot in pixels; tiles of another size are scaled into it. */
    public static final int SLOT_SIZE = 256;
    /** Bytes of GPU memory one atlas slot takes (RGBA). */
    public static final int SLOT_BYTES = SLOT_SIZE * SLOT_SIZE * 4;
    /** The atlas holds between 16 and 192 slots (192 is SegmentCache's own limit). */
    public static final int MIN_SLOTS = 16;
    public static final int MAX_SLOTS = 192;
    /** Tiles uploaded per frame at most; the rest follow in the next frames. */
    public static final int UPLOADS_PER_FRAME = 12;
    /** A newly uploaded tile fades in over this many milliseconds. */
    public static final long FADE_MILLIS = 180L;
    /** Ancestor levels searched for a stand-in while a tile is missing, and prefetched. */
    public static final int PARENT_LEVELS = 3;

    private static final String TAG = "TileRenderer";

    private static final String TEXTURE_VERTEX_SHADER = "#version 300 es\n"
            + "layout(location = 0) in vec2 aPosition;\n"
            + "layout(location = 1) in vec2 aTexCoord;\n"
            + "out vec2 vTexCoord;\n"
            + "void main() {\n"
            + "    vTexCoord = aTexCoord;\n"
            + "    gl_Position = vec4(aPosition, 0.0, 1.0);\n"
            + "}\n";
    private static final String TEXTURE_FRAGMENT_SHADER = "#version 300 es\n"
            + "precision mediump float;\n"
            + "in vec2 vTexCoord;\n"
            + "uniform sampler2D uTexture;\n"
            + "uniform float uAlpha;\n"
            + "out vec4 fragColor;\n"
            + "void main() {\n"
            + "    fragColor = texture(uTexture, vTexCoord) * uAlpha;\n"
            + "}\n";
    private static final String LINE_VERTEX_SHADER = "#version 300 es\n"
            + "layout(location = 0) in vec2 aPosition;\n"
            + "layout(location = 1) in vec4 aColor;\n"
            + "uniform float uScale;\n"
            + "uniform vec2 uOffset;\n"
            + "uniform vec2 uViewport;\n"
            + "out vec4 vColor;\n"
            + "void main() {\n"
            + "    vec2 screen = vec2((aPosition.x + uOffset.x) * uScale, (uOffset.y - aPosition.y) * uScale);\n"
            + "    vColor = vec4(aColor.rgb * aColor.a, aColor.a);\n"
            + "    gl_Position = vec4(screen.x / uViewport.x * 2.0 - 1.0, 1.0 - screen.y / uViewport.y * 2.0, 0.0, 1.0);\n"
            + "}\n";
    private static final String LINE_FRAGMENT_SHADER = "#version 300 es\n"
            + "precision mediump float;\n"
            + "in vec4 vColor;\n"
            + "out vec4 fragColor;\n"
            + "void main() {\n"
            + "    fragColor = vColor;\n"
            + "}\n";

    /** Asks the view for another frame: after each handed-in frame and while tiles fade in. */
    public volatile Function0<Unit> updateListener;
    /** Told once the first frame after the surface was (re)created has been drawn. */
    public volatile Function0<Unit> readyListener;
    /** holder: AtomicLong of camera ids; cachedValue: the Camera the next frame is drawn at. */
    public final SharedState tileSource = new SharedState(0);
    /** Latest static-label frame (LabelKind.STATIC_LABELS). */
    public final FrameSlot baseLayer = new FrameSlot();
    /** Latest dynamic-objects frame (LabelKind.DYNAMIC_OBJECTS). */
    public final FrameSlot overlayLayer = new FrameSlot();
    /** Raster layers (RasterGlLayer) in drawing order; set by the view. */
    public volatile List layers = CollectionsKt.emptyList();
    /** Upload time of each tile still in the atlas, for the fade-in. */
    public final HashMap<TextureKey, Long> fadeStarts = new HashMap<>();
    /** The atlas texture; 0 while there is none. */
    public int textureId;
    /** Slots in the atlas texture. */
    public int cacheSize;
    /** Atlas slots not holding a tile. */
    public final ArrayDeque<Integer> freeSlots = new ArrayDeque<>();
    /** Tiles in the atlas: TextureKey -> slot and its texture region, least recently drawn first. */
    public final SegmentCache atlas = new SegmentCache(this);

    private volatile VectorGlSnapshot snapshot = VectorGlSnapshot.EMPTY;
    private volatile int targetCacheSize = 128;

    // Everything below is touched on the GL thread only.
    private int atlasSide;
    private int atlasTarget;
    private int slotsPerRow;
    private int textureProgram;
    private int textureAlphaLocation;
    private int textureSamplerLocation;
    private int lineProgram;
    private int lineScaleLocation;
    private int lineOffsetLocation;
    private int lineViewportLocation;
    private int lineBuffer;
    private long lineGeneration = -1L;
    private double lineAnchorX;
    private double lineAnchorY;
    private final ArrayList<int[]> lineBatches = new ArrayList<>();
    private final ArrayList<Float> lineWidths = new ArrayList<>();
    private float maxLineWidth = 1.0f;
    private final OverlayTexture baseTexture = new OverlayTexture();
    private final OverlayTexture overlayTexture = new OverlayTexture();
    private final FloatBuffer quadBuffer = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    private int width;
    private int height;
    private boolean readyNotified;

    /**
     * Sets the GPU memory the raster atlas may take. The atlas is rebuilt at the next frame when
     * its slot count changes.
     */
    public final void setGpuBudget(int bytes) {
        int slots = bytes / SLOT_BYTES;
        if (slots < MIN_SLOTS) {
            slots = MIN_SLOTS;
        }
        if (slots > MAX_SLOTS) {
            slots = MAX_SLOTS;
        }
        this.targetCacheSize = slots;
        requestFrame();
    }

    /** Replaces the vector segments drawn over the raster layers. */
    public final void applySnapshot(VectorGlSnapshot snapshot) {
        this.snapshot = snapshot;
        requestFrame();
    }

    @Override
    public final void onSurfaceCreated(GL10 unused, EGLConfig config) {
        // A new surface has a new GL context: every texture, buffer and program is gone.
        this.textureId = 0;
        this.cacheSize = 0;
        this.atlas.evictAll();
        this.freeSlots.clear();
        this.fadeStarts.clear();
        this.baseTexture.textureId = 0;
        this.baseTexture.geometry = null;
        this.overlayTexture.textureId = 0;
        this.overlayTexture.geometry = null;
        this.lineBuffer = 0;
        this.lineGeneration = -1L;
        this.readyNotified = false;
        this.textureProgram = buildProgram(TEXTURE_VERTEX_SHADER, TEXTURE_FRAGMENT_SHADER);
        this.textureAlphaLocation = GLES30.glGetUniformLocation(this.textureProgram, "uAlpha");
        this.textureSamplerLocation = GLES30.glGetUniformLocation(this.textureProgram, "uTexture");
        this.lineProgram = buildProgram(LINE_VERTEX_SHADER, LINE_FRAGMENT_SHADER);
        this.lineScaleLocation = GLES30.glGetUniformLocation(this.lineProgram, "uScale");
        this.lineOffsetLocation = GLES30.glGetUniformLocation(this.lineProgram, "uOffset");
        this.lineViewportLocation = GLES30.glGetUniformLocation(this.lineProgram, "uViewport");
        float[] range = new float[2];
        GLES30.glGetFloatv(GLES30.GL_ALIASED_LINE_WIDTH_RANGE, range, 0);
        this.maxLineWidth = Math.max(1.0f, range[1]);
        GLES30.glDisable(GLES30.GL_DEPTH_TEST);
        GLES30.glEnable(GLES30.GL_BLEND);
        // Bitmaps reach GL with premultiplied alpha.
        GLES30.glBlendFunc(GLES30.GL_ONE, GLES30.GL_ONE_MINUS_SRC_ALPHA);
    }

    @Override
    public final void onSurfaceChanged(GL10 unused, int width, int height) {
        this.width = width;
        this.height = height;
        GLES30.glViewport(0, 0, width, height);
    }

    @Override
    public final void onDrawFrame(GL10 unused) {
        GLES30.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT);
        if (this.width <= 0 || this.height <= 0) {
            return;
        }
        Camera camera = (Camera) this.tileSource.cachedValue;
        ensureAtlas();
        boolean again = drawRasterLayers(camera);
        drawVector(camera);
        takeFrame(this.baseLayer, this.baseTexture);
        takeFrame(this.overlayLayer, this.overlayTexture);
        drawOverlay(this.baseTexture, camera);
        drawOverlay(this.overlayTexture, camera);
        if (again) {
            requestFrame();
        }
        if (!this.readyNotified) {
            this.readyNotified = true;
            Function0<Unit> listener = this.readyListener;
            if (listener != null) {
                listener.invoke();
            }
        }
    }

    private void requestFrame() {
        Function0<Unit> listener = this.updateListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    /**
     * (Re)creates the atlas texture when there is none or the budget asks for another slot
     * count. The old entries point at the old texture, so SegmentCache returns none of their slots
     * and the free list is refilled here.
     */
    private void ensureAtlas() {
        int target = this.targetCacheSize;
        if (this.textureId != 0 && target == this.atlasTarget) {
            return;
        }
        if (this.textureId != 0) {
            GLES30.glDeleteTextures(1, new int[]{this.textureId}, 0);
        }
        int[] maxSize = new int[1];
        GLES30.glGetIntegerv(GLES30.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        int perRow = (int) Math.ceil(Math.sqrt(target));
        int maxPerRow = Math.max(1, maxSize[0] / SLOT_SIZE);
        if (perRow > maxPerRow) {
            perRow = maxPerRow;
        }
        int slots = Math.min(target, perRow * perRow);
        int side = perRow * SLOT_SIZE;
        int[] ids = new int[1];
        GLES30.glGenTextures(1, ids, 0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, ids[0]);
        setTextureParameters();
        GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_RGBA, side, side, 0, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, null);
        this.textureId = ids[0];
        this.slotsPerRow = perRow;
        this.atlasSide = side;
        this.atlas.evictAll();
        this.fadeStarts.clear();
        this.freeSlots.clear();
        this.cacheSize = slots;
        this.atlasTarget = target;
        for (int slot = 0; slot < slots; slot++) {
            this.freeSlots.addLast(Integer.valueOf(slot));
        }
        Log.i(TAG, "atlas " + side + "x" + side + " slots=" + slots);
    }

    /**
     * Draws the tiles of every visible raster layer that meet the view. A missing tile is
     * requested from its TileCache (with its ancestors) and stands in as the part of the nearest
     * cached ancestor. Returns true when another frame is wanted: a tile is fading in or uploads
     * were left for later.
     */
    private boolean drawRasterLayers(Camera camera) {
        List current = this.layers;
        if (current.isEmpty()) {
            return false;
        }
        ArrayList<DrawCommand> commands = new ArrayList<>();
        HashSet<TextureKey> usedThisFrame = new HashSet<>();
        long now = SystemClock.uptimeMillis();
        boolean again = false;
        int uploads = 0;
        int pass = 0;
        for (Object item : current) {
            pass++;
            if (!(item instanceof RasterGlLayer)) {
                continue;
            }
            RasterGlLayer layer = (RasterGlLayer) item;
            if (!layer.state.visible || !(layer.state.opacity > 0.0f) || layer.loader.closed) {
                continue;
            }
            RasterTileWindow window = layer.geometry.window(camera, this.width, this.height);
            // A layer may fill at most half the atlas; beyond that coarser levels are drawn.
            int maxTiles = Math.max(1, this.cacheSize / 2);
            while (window != null && window.tileCount() > maxTiles && window.zoom > layer.geometry.minZoom()) {
                window = layer.geometry.windowAt(window.zoom - 1, camera, this.width, this.height);
            }
            if (window == null || window.tileCount() == 0L || window.tileCount() > maxTiles) {
                continue;
            }
            int centerCol = (window.colMin + window.colMax) / 2;
            int centerRow = (window.rowMin + window.rowMax) / 2;
            boolean rowsGoUp = !"down".equalsIgnoreCase(layer.geometry.tileMatrixSet.rowDirection);
            for (int col = window.colMin; col <= window.colMax; col++) {
                for (int row = window.rowMin; row <= window.rowMax; row++) {
                    RasterTileKey key = new RasterTileKey(layer.ref.packId, window.zoom, col, row);
                    // Tiles near the middle of the view are fetched first.
                    int priority = Math.min(50, Math.abs(col - centerCol) + Math.abs(row - centerRow) + 5);
                    Pair<Bitmap, Integer> found = layer.loader.findBitmap(key, PARENT_LEVELS);
                    Bitmap bitmap = found.getFirst();
                    int levelsUp = found.getSecond().intValue();
                    if (bitmap == null || levelsUp > 0) {
                        layer.loader.prefetchParents(key, PARENT_LEVELS, priority);
                    }
                    if (bitmap == null || bitmap.isRecycled()) {
                        continue;
                    }
                    int span = 1 << levelsUp;
                    TextureKey textureKey = new TextureKey(key.packId, key.zoom - levelsUp, col / span, row / span);
                    AtlasEntry entry = this.atlas.get(textureKey);
                    if (entry == null) {
                        if (uploads >= UPLOADS_PER_FRAME) {
                            again = true;
                            continue;
                        }
                        // Stop before an upload would push out a tile drawn in this frame.
                        if (usedThisFrame.size() >= this.cacheSize - 1) {
                            continue;
                        }
                        entry = upload(textureKey, bitmap, now);
                        uploads++;
                        if (entry == null) {
                            continue;
                        }
                    }
                    usedThisFrame.add(textureKey);
                    RectF region = entry.region;
                    if (levelsUp > 0) {
                        // The part of the ancestor this tile covers; bitmap rows run top-down.
                        int mask = span - 1;
                        float step = region.width() / span;
                        float stepV = region.height() / span;
                        int inCol = col & mask;
                        int inRow = rowsGoUp ? mask - (row & mask) : (row & mask);
                        float left = region.left + inCol * step;
                        float top = region.top + inRow * stepV;
                        region = new RectF(left, top, left + step, top + stepV);
                    }
                    float fade = 1.0f;
                    Long start = this.fadeStarts.get(textureKey);
                    if (start != null) {
                        long age = now - start.longValue();
                        if (age < FADE_MILLIS) {
                            fade = Math.max(0.0f, age / (float) FADE_MILLIS);
                            again = true;
                        }
                    }
                    commands.add(new DrawCommand(entry.texture, layer.geometry.quad(key.zoom, col, row, camera), region,
                            layer.state.opacity * fade, pass));
                }
            }
        }
        if (commands.isEmpty()) {
            return again;
        }
        // Stable sort: layers in their order, tiles of one layer in the order gathered.
        List<DrawCommand> ordered = CollectionsKt.sortedWith(commands, new KeyComparator(0));
        GLES30.glUseProgram(this.textureProgram);
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        GLES30.glUniform1i(this.textureSamplerLocation, 0);
        for (DrawCommand command : ordered) {
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, command.texture);
            RasterScreenQuad quad = command.quad;
            RectF uv = command.region;
            drawQuad(quad.topLeft.x, quad.topLeft.y, quad.topRight.x, quad.topRight.y, quad.bottomLeft.x,
                    quad.bottomLeft.y, quad.bottomRight.x, quad.bottomRight.y, uv.left, uv.top, uv.right, uv.bottom,
                    command.opacity);
        }
        return again;
    }

    /**
     * Copies a tile into a free atlas slot, pushing out the least recently drawn tile when none is
     * free. Returns null when no slot can be had.
     */
    private AtlasEntry upload(TextureKey key, Bitmap bitmap, long now) {
        Integer slot = this.freeSlots.pollFirst();
        if (slot == null && this.atlas.size() > 0) {
            // The eviction hands the slot back through SegmentCache.entryRemoved.
            this.atlas.trimToSize(this.atlas.size() - 1);
            slot = this.freeSlots.pollFirst();
        }
        if (slot == null) {
            return null;
        }
        int x = (slot.intValue() % this.slotsPerRow) * SLOT_SIZE;
        int y = (slot.intValue() / this.slotsPerRow) * SLOT_SIZE;
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, this.textureId);
        if (bitmap.getWidth() == SLOT_SIZE && bitmap.getHeight() == SLOT_SIZE) {
            GLUtils.texSubImage2D(GLES30.GL_TEXTURE_2D, 0, x, y, bitmap);
        } else {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, SLOT_SIZE, SLOT_SIZE, true);
            GLUtils.texSubImage2D(GLES30.GL_TEXTURE_2D, 0, x, y, scaled);
            if (scaled != bitmap) {
                scaled.recycle();
            }
        }
        float side = this.atlasSide;
        // Half a texel in from the slot edge, so linear filtering never reads the next slot.
        float inset = 0.5f / side;
        RectF region = new RectF(x / side + inset, y / side + inset, (x + SLOT_SIZE) / side - inset, (y + SLOT_SIZE) / side - inset);
        AtlasEntry entry = new AtlasEntry(region, this.textureId, slot.intValue());
        this.atlas.put(key, entry);
        this.fadeStarts.put(key, Long.valueOf(now));
        return entry;
    }

    /**
     * Draws the snapshot's segments as lines. The vertex buffer is rebuilt only when a snapshot of
     * another generation arrives; positions are kept relative to the first segment so large
     * coordinates keep their precision in floats.
     */
    private void drawVector(Camera camera) {
        VectorGlSnapshot current = this.snapshot;
        List segments = (List) current.segments;
        if (current.generation != this.lineGeneration) {
            this.lineGeneration = current.generation;
            uploadSegments(segments);
        }
        if (this.lineBatches.isEmpty() || this.lineBuffer == 0) {
            return;
        }
        GLES30.glUseProgram(this.lineProgram);
        GLES30.glUniform1f(this.lineScaleLocation, camera.scale);
        GLES30.glUniform2f(this.lineOffsetLocation, (float) (this.lineAnchorX + camera.panX),
                (float) (camera.panY - this.lineAnchorY));
        GLES30.glUniform2f(this.lineViewportLocation, this.width, this.height);
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, this.lineBuffer);
        GLES30.glEnableVertexAttribArray(0);
        GLES30.glEnableVertexAttribArray(1);
        GLES30.glVertexAttribPointer(0, 2, GLES30.GL_FLOAT, false, 12, 0);
        GLES30.glVertexAttribPointer(1, 4, GLES30.GL_UNSIGNED_BYTE, true, 12, 8);
        for (int i = 0; i < this.lineBatches.size(); i++) {
            int[] batch = this.lineBatches.get(i);
            GLES30.glLineWidth(Math.min(this.maxLineWidth, Math.max(1.0f, this.lineWidths.get(i).floatValue())));
            GLES30.glDrawArrays(GLES30.GL_LINES, batch[0], batch[1]);
        }
        GLES30.glDisableVertexAttribArray(0);
        GLES30.glDisableVertexAttribArray(1);
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0);
    }

    /** Two vertices a segment: x, y (floats) and the colour as RGBA bytes; runs of equal width form one batch. */
    private void uploadSegments(List segments) {
        this.lineBatches.clear();
        this.lineWidths.clear();
        if (segments.isEmpty()) {
            return;
        }
        VectorSegment first = (VectorSegment) segments.get(0);
        this.lineAnchorX = first.x1;
        this.lineAnchorY = first.y1;
        ByteBuffer buffer = ByteBuffer.allocateDirect(segments.size() * 24).order(ByteOrder.nativeOrder());
        int vertex = 0;
        int batchStart = 0;
        float batchWidth = first.widthPixels;
        for (Object item : segments) {
            VectorSegment segment = (VectorSegment) item;
            if (segment.widthPixels != batchWidth) {
                this.lineBatches.add(new int[]{batchStart, vertex - batchStart});
                this.lineWidths.add(Float.valueOf(batchWidth));
                batchStart = vertex;
                batchWidth = segment.widthPixels;
            }
            putVertex(buffer, segment.x1 - this.lineAnchorX, segment.y1 - this.lineAnchorY, segment.color);
            putVertex(buffer, segment.x2 - this.lineAnchorX, segment.y2 - this.lineAnchorY, segment.color);
            vertex += 2;
        }
        this.lineBatches.add(new int[]{batchStart, vertex - batchStart});
        this.lineWidths.add(Float.valueOf(batchWidth));
        buffer.position(0);
        if (this.lineBuffer == 0) {
            int[] ids = new int[1];
            GLES30.glGenBuffers(1, ids, 0);
            this.lineBuffer = ids[0];
        }
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, this.lineBuffer);
        GLES30.glBufferData(GLES30.GL_ARRAY_BUFFER, buffer.capacity(), buffer, GLES30.GL_STATIC_DRAW);
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0);
    }

    private static void putVertex(ByteBuffer buffer, double x, double y, int color) {
        buffer.putFloat((float) x);
        buffer.putFloat((float) y);
        buffer.put((byte) Color.red(color));
        buffer.put((byte) Color.green(color));
        buffer.put((byte) Color.blue(color));
        buffer.put((byte) Color.alpha(color));
    }

    /**
     * Uploads the slot's waiting frame, if any, into the overlay's texture and releases the frame,
     * which hands its bitmap back to the overlay renderer's pool.
     */
    private void takeFrame(FrameSlot slot, OverlayTexture target) {
        TileBitmap frame = slot.take();
        if (frame == null) {
            return;
        }
        try {
            if (frame.bitmap.isRecycled()) {
                return;
            }
            if (target.textureId == 0) {
                int[] ids = new int[1];
                GLES30.glGenTextures(1, ids, 0);
                target.textureId = ids[0];
            }
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, target.textureId);
            setTextureParameters();
            GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, frame.bitmap, 0);
            target.geometry = frame.source;
        } finally {
            frame.release();
        }
    }

    /** Draws an overlay over the world area its geometry says its bitmap covers. */
    private void drawOverlay(OverlayTexture overlay, Camera camera) {
        OverlayWorldGeometry geometry = overlay.geometry;
        if (geometry == null || overlay.textureId == 0 || !(geometry.scale > 0.0f)) {
            return;
        }
        float left = -geometry.originX;
        float right = geometry.width / geometry.scale - geometry.originX;
        float top = geometry.originY;
        float bottom = geometry.originY - geometry.height / geometry.scale;
        float x0 = (left + camera.panX) * camera.scale;
        float x1 = (right + camera.panX) * camera.scale;
        float y0 = (camera.panY - top) * camera.scale;
        float y1 = (camera.panY - bottom) * camera.scale;
        GLES30.glUseProgram(this.textureProgram);
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        GLES30.glUniform1i(this.textureSamplerLocation, 0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, overlay.textureId);
        drawQuad(x0, y0, x1, y0, x0, y1, x1, y1, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }

    /** Draws one textured quad given in screen pixels (y down) with the bound texture. */
    private void drawQuad(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomLeftX,
            float bottomLeftY, float bottomRightX, float bottomRightY, float u0, float v0, float u1, float v1,
            float alpha) {
        FloatBuffer buffer = this.quadBuffer;
        buffer.clear();
        putCorner(buffer, topLeftX, topLeftY, u0, v0);
        putCorner(buffer, bottomLeftX, bottomLeftY, u0, v1);
        putCorner(buffer, topRightX, topRightY, u1, v0);
        putCorner(buffer, bottomRightX, bottomRightY, u1, v1);
        buffer.position(0);
        GLES30.glUniform1f(this.textureAlphaLocation, alpha);
        GLES30.glEnableVertexAttribArray(0);
        GLES30.glEnableVertexAttribArray(1);
        GLES30.glVertexAttribPointer(0, 2, GLES30.GL_FLOAT, false, 16, buffer);
        buffer.position(2);
        GLES30.glVertexAttribPointer(1, 2, GLES30.GL_FLOAT, false, 16, buffer);
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);
        GLES30.glDisableVertexAttribArray(0);
        GLES30.glDisableVertexAttribArray(1);
    }

    private void putCorner(FloatBuffer buffer, float x, float y, float u, float v) {
        buffer.put(x / this.width * 2.0f - 1.0f);
        buffer.put(1.0f - y / this.height * 2.0f);
        buffer.put(u);
        buffer.put(v);
    }

    private static void setTextureParameters() {
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
    }

    private static int buildProgram(String vertexSource, String fragmentSource) {
        int vertex = GlShaderCompiler.compileShader(vertexSource, GLES30.GL_VERTEX_SHADER);
        int fragment = GlShaderCompiler.compileShader(fragmentSource, GLES30.GL_FRAGMENT_SHADER);
        int program = GLES30.glCreateProgram();
        GLES30.glAttachShader(program, vertex);
        GLES30.glAttachShader(program, fragment);
        GLES30.glLinkProgram(program);
        int[] status = new int[1];
        GLES30.glGetProgramiv(program, GLES30.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "program link failed: " + GLES30.glGetProgramInfoLog(program));
        }
        GLES30.glDeleteShader(vertex);
        GLES30.glDeleteShader(fragment);
        return program;
    }

    /**
     * The latest frame of one overlay kind, waiting for the GL thread. A newer frame replaces a
     * waiting one, which is released unused.
     */
    public static final class FrameSlot {
        private TileBitmap pending;

        public final void offer(TileBitmap frame) {
            TileBitmap replaced;
            synchronized (this) {
                replaced = this.pending;
                this.pending = frame;
            }
            if (replaced != null) {
                replaced.release();
            }
        }

        public final synchronized TileBitmap take() {
            TileBitmap frame = this.pending;
            this.pending = null;
            return frame;
        }
    }

    /** GL texture of one overlay kind and where its last frame lies in the world. */
    private static final class OverlayTexture {
        int textureId;
        OverlayWorldGeometry geometry;
    }
}
