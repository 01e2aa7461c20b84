/*
 * Renders one overlay bitmap for a single RenderRequest on a worker thread and hands it to the
 * owning BitmapCache. The task first checks that the owner is open and that its generation counter
 * still matches the captured generation. It then sizes the bitmap, oversampled and capped near
 * 4096 px. While dynamic objects are being edited it shrinks the bitmap to 0.75. It takes the
 * bitmap from the owner's pool, points owner.cache at the request, and draws through
 * cache.drawLayers. The result goes to owner.callback as a TileBitmap whose release function
 * returns the bitmap to the pool. When the result is discarded or rendering throws, the bitmap
 * goes back to the pool instead.
 */
package app.dxf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;

import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

/** 统一图层子任务：复用现有主渲染函数绘制一张地理覆盖 Bitmap。 */
public final class OverlayRenderTask implements Runnable {
    /**
     * Supplies the closed flag, generation counter, bitmap pool, drawing cache and result callback
     * that this task reads.
     */
    public final BitmapCache owner;
    /**
     * Generation captured at creation; the task does work only while this still equals
     * owner.generation.
     */
    public final long generation;
    public final RenderRequest request;

    public OverlayRenderTask(BitmapCache owner, long generation, RenderRequest request) {
        this.owner = owner;
        this.generation = generation;
        this.request = request;
    }

    @Override
    public final void run() {
        // Bails out before any allocation when the owner is closed or a newer request has been
        // issued.
        if (owner.closed || generation != owner.generation.get()) return;
        // Oversampling factor per label kind
        final float maxDimension;
        switch (request.kind.ordinal()) {
            case 0:
                maxDimension = 1.3F;
                break;
            case 1:
                maxDimension = 1.1F;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        if (request.width <= 0 || request.height <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!(maxDimension >= 1.0F) || Float.isInfinite(maxDimension) || Float.isNaN(maxDimension)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Worked example with factor 1.3: a 1000×800 request gives min(1.3, 4.096) = 1.3, so the
        // raw size is 1300×1040. A 4000-wide request gives 4096/4000 = 1.024. A 5000-wide request
        // gives 0.8192, which is lifted back to 1.0, so the cap never shrinks below the request
        // size.
        float scale = RangesKt.coerceAtLeast(
                Math.min(maxDimension, (float) 4096 / Math.max(request.width, request.height)), 1.0F);
        int rawWidth = MathKt.roundToInt(request.width * scale);
        if (rawWidth < 1) {
            rawWidth = 1;
        }
        int rawHeight = MathKt.roundToInt(request.height * scale);
        if (rawHeight < 1) {
            rawHeight = 1;
        }
        // Dynamic objects get the 0.75 reduction only during an active gesture: a line preview
        // with both ends, a curve being drawn, or a move, rotate or resize edit.
        boolean allowIncidentalReuse = request.kind == LabelKind.DYNAMIC_OBJECTS && (
                request.linePreviewStart != null && request.linePreviewEnd != null
                        || request.currentDrawingCurve != null
                        || "MOVING".equals(request.editGestureState) || "ROTATING".equals(request.editGestureState) || "RESIZING".equals(request.editGestureState)
        );
        float reuseFactor = allowIncidentalReuse ? 0.75F : 1.0F;
        int outputWidth = (int) (rawWidth * reuseFactor);
        if (outputWidth < 1) {
            outputWidth = 1;
        }
        int outputHeight = (int) (rawHeight * reuseFactor);
        if (outputHeight < 1) {
            outputHeight = 1;
        }
        // The surface is the logical drawing area in unscaled units: 1300×1040 raw becomes 975×780
        // pixels, and 975 / 0.75 gives back a surface width of 1300.
        float surfaceWidth = outputWidth / reuseFactor;
        float surfaceHeight = outputHeight / reuseFactor;
        // Take a matching bitmap from the pool, or allocate a new one
        Bitmap bitmap = null;
        // Removing a bitmap from the pool under its lock hands it to this task alone; it must
        // reach either the callback or release() on every path.
        synchronized (owner.bitmapPool) {
            Iterator iterator = owner.bitmapPool.pool.iterator();
            while (iterator.hasNext()) {
                Bitmap candidate = (Bitmap) iterator.next();
                if (!candidate.isRecycled() && candidate.getWidth() == outputWidth && candidate.getHeight() == outputHeight) {
                    iterator.remove();
                    bitmap = candidate;
                    break;
                }
            }
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
            }
        }
        try {
            // A pooled bitmap still holds the pixels of its last use, so it is cleared before
            // drawing.
            bitmap.eraseColor(Color.TRANSPARENT);
            Camera camera = request.camera;
            // This equals panX + (surfaceWidth − width) / (2 · scale). It centres the
            // request's viewport on the larger surface, splitting the extra margin evenly on both
            // sides.
            float originX = (float) (surfaceWidth / 2.0 / camera.scale -
                    (request.width / 2.0 / camera.scale - camera.panX));
            float originY = (float) (surfaceHeight / 2.0 / camera.scale +
                    (camera.panY - request.height / 2.0 / camera.scale));
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // With the canvas scaled, drawLayers can draw in surface units and still fill the
            // smaller bitmap.
            if (reuseFactor != 1f) canvas.scale(reuseFactor, reuseFactor);
            boolean staticKind = request.kind == LabelKind.STATIC_LABELS;
            // Configures the shared cache and the static TransformableShape viewport for this
            // request before drawing; the entity provider is set only for static labels and
            // cleared otherwise.
            owner.cache.coordinateContext = request.coordinateContext;
            TransformableShape.viewport = request.coordinateContext;
            owner.cache.entityProvider = staticKind ? request.entityProvider : null;
            owner.cache.vectorReady = request.vectorRender;
            owner.cache.drawLayers(
                    canvas,
                    request.dxfDocument,
                    request.annotations,
                    null,
                    request.graphicObjects,
                    request.gpsPosition,
                    request.gpsEnabled,
                    request.gpsBearing,
                    request.tool,
                    request.selectedObjectId,
                    camera.scale,
                    originX,
                    originY,
                    surfaceWidth,
                    surfaceHeight,
                    request.annotationsVisible,
                    request.linePreviewStart,
                    request.linePreviewEnd,
                    request.selectedAnnotationId,
                    request.editGhostJson,
                    request.editGhostType,
                    request.editGestureState,
                    request.rotationStartAngle,
                    request.rotationArcStartAngle,
                    request.rotationHandleRadius,
                    VisibilityMode.VISIBLE,
                    staticKind,
                    !staticKind,
                    !staticKind,
                    // The scale bar and the no-fix marker are drawn below in the request frame.
                    30.0F,
                    false,
                    false
            );
            // Only the dynamic kind draws the curve in progress, the scale bar and the GPS marker.
            if (!staticKind) {
                Polyline polyline = request.currentDrawingCurve;
                if (polyline != null) {
                    polyline.drawContent(canvas, camera.scale, originX, originY);
                }
                canvas.save();
                // Shifts by half the surface margin so the request's width×height frame sits
                // centred on the surface, matching the centring of originX and originY.
                canvas.translate(
                        (surfaceWidth - request.width) / 2f,
                        (surfaceHeight - request.height) / 2f
                );
                owner.cache.drawScaleBar(canvas, camera.scale, (float) request.width, (float) request.height);
                // The location marker is drawn only when GPS is on but no position is known yet.
                if (request.gpsEnabled && request.gpsPosition == null) {
                    owner.cache.drawLocationMarker(canvas, request.width, request.height, 30.0F);
                }
                canvas.restore();
            }
            // The generation is checked again because it may have advanced during the render.
            // Stale static output is dropped, but a stale dynamic bitmap is still delivered.
            boolean stale = generation != owner.generation.get();
            if (owner.closed || stale && request.kind != LabelKind.DYNAMIC_OBJECTS) {
                owner.bitmapPool.release(bitmap);
                return;
            }
            ((Function1) owner.callback).invoke(
                    new TileBitmap(
                            request.kind,
                            bitmap,
                            new OverlayWorldGeometry(
                                    outputWidth,
                                    outputHeight,
                                    camera.scale * reuseFactor,
                                    originX,
                                    originY
                            ),
                            released -> {
                                owner.bitmapPool.release((Bitmap) released);
                                return Unit.INSTANCE;
                            }
                    )
            );
        } catch (Throwable throwable) {
            // Any failure, including one inside the callback, is logged and not thrown out of
            // run().
            owner.bitmapPool.release(bitmap);
            Log.e("UnifiedOverlay", "统一覆盖层渲染失败", throwable);
        }
    }
}
