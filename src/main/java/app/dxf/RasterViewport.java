/*
 * Tracks an offscreen back buffer drawn at some scale and pan, and relates a live camera to it.
 * toScreenRect places the buffer's bounds on screen, and toBufferRect picks the buffer pixels the
 * current screen covers. Both read the fields through snapshotGeometry, so each call works from
 * one copy of the values.
 */
package app.dxf;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import app.render.BufferMath;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class RasterViewport {
    public Bitmap backBuffer;
    public volatile float bufferPanX;
    public volatile float bufferPanY;
    public volatile float bufferScale;
    public int bufferWidth;
    public int bufferHeight;
    public float screenHeight;
    public float screenWidth;
    public volatile Bitmap snapshot;
    public final float maxScale = 1.25f;
    public final float margin = 0.06f;
    public volatile boolean dirty;

    public final ViewportBufferGeometry snapshotGeometry() {
        return new ViewportBufferGeometry(this.screenWidth, this.screenHeight, this.bufferWidth, this.bufferHeight, this.bufferScale, this.bufferPanX, this.bufferPanY);
    }

    public final RectF toScreenRect(float scale, float panX, float panY) {
        BoundingBox bounds = BufferMath.bufferBounds(snapshotGeometry());
        double x = panX;
        double y = panY;
        double s = scale;
        // Maps buffer bounds with (coordinate + pan) × scale and flips y, so the screen top comes
        // from -maxY. Example: minX 0, maxY 10, pan 5 and scale 2 give left 10 and top -10.
        return new RectF((float) ((bounds.minX + x) * s), (float) ((-bounds.maxY + y) * s), (float) ((bounds.maxX + x) * s), (float) ((-bounds.minY + y) * s));
    }

    public final Rect toBufferRect(float scale, float panX, float panY) {
        // With no snapshot, a 1×1 rect at the origin is returned.
        if (this.snapshot == null) {
            return new Rect(0, 0, 1, 1);
        }
        ViewportBufferGeometry geometry = snapshotGeometry();
        double negatedPanX = -(double) geometry.bufferPanX;
        double geometryPanY = geometry.bufferPanY;
        float geometryScale = geometry.bufferScale;
        // Works out to (bufferPanX - panX) × bufferScale. Example: bufferPanX 10, panX 4 and
        // bufferScale 2 give a left of 12.
        int left = MathKt.roundToInt((-(double) panX - negatedPanX) * geometryScale);
        int top = MathKt.roundToInt((geometryPanY - panY) * geometryScale);
        // The screen span in buffer pixels. Example: width 1000, bufferScale 2 and scale 4 give
        // 500. A minimum of 1 keeps the rect non-empty.
        int width = MathKt.roundToInt((geometry.screenWidth * geometryScale) / scale);
        if (width < 1) {
            width = 1;
        }
        int height = MathKt.roundToInt((geometry.screenHeight * geometryScale) / scale);
        if (height < 1) {
            height = 1;
        }
        // Clamping keeps the rect inside the buffer and at least one pixel wide and tall. A buffer
        // dimension of 0 makes these calls throw, because the upper bound falls below the lower
        // one.
        int clampedLeft = RangesKt.coerceIn(left, 0, geometry.bufferWidth - 1);
        int clampedTop = RangesKt.coerceIn(top, 0, geometry.bufferHeight - 1);
        return new Rect(clampedLeft, clampedTop, RangesKt.coerceIn(left + width, clampedLeft + 1, geometry.bufferWidth), RangesKt.coerceIn(top + height, clampedTop + 1, geometry.bufferHeight));
    }

    public final void reset() {
        // Clears only the pan, scale and dirty flag. The bitmaps and sizes are kept.
        this.bufferScale = 0.0f;
        this.bufferPanX = 0.0f;
        this.bufferPanY = 0.0f;
        this.dirty = false;
    }
}
