/*
 * Base for editable shapes: subclasses supply content drawing, geometry edits, pointer handling
 * and JSON export, while this class projects the shape's bounds to screen pixels and draws the
 * selection overlay. Projection reads the shared static viewport origin together with the caller's
 * scale and offsets. The overlay is a dashed box, four corner grips, a centre move handle with
 * arrows, and a rotation guide ending in a round handle. hitTest maps a touch to a drag mode using
 * the same screen bounds, and putJson and readJson store the edited bounds under "editBoxBounds".
 */
package app.dxf;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绘图实体基类 —— 负责自身的拾取判定和变换控制框渲染
 * <p>视觉设计：
 *   • 虚线包围框
 *   • 4 个角蓝色拖拽手柄
 *   • 中心蓝色移动手柄（带十字箭头）
 *   • 旋转引导线（包围框边缘 → 旋转手柄）
 *   • 旋转手柄（蓝色圆形 + 弧线 + 方向线）
 */
public abstract class TransformableShape {

    /**
     * 本地默认包围盒
     */
    public RectF defaultBounds = new RectF();

    /**
     * 高亮颜色
     */
    public int highlightColor = Color.RED;

    /**
     * 描边宽度
     */
    public float strokeWidth = 3f;

    /**
     * This is shared by every shape. getScreenBounds and toScreen copy it into a local first, so
     * both corners of one rectangle use the same origin even if the field is replaced during the
     * call.
     */
    public static volatile ProjectCoordinateContext viewport = ProjectCoordinateContext.DEFAULT;
    public volatile Path outlinePath;
    public String label = "";
    public float angle;
    public long createdAt;

    // ==================== 可变包围盒 ====================
    public RectF editBounds;

    // ==================== 选择状态 ====================
    public boolean selected;
    /**
     * Only hitTest writes this, and only on a corner hit; other results leave the last corner in
     * place.
     */
    public Corner activeHandle;

    // ==================== 画笔池 ====================
    public static final Paint dashedBorderPaint;
    public static final Paint handleFillPaint;
    public static final Paint handleStrokePaint;
    public static final Paint centerFillPaint;
    public static final Paint axisPaint;
    public static final Paint guidePaint;
    public static final Paint rotateFillPaint;
    public static final Paint rotateStrokePaint;
    public volatile Paint fillPaint;
    /**
     * Created lazily by getStrokePaint with style, cap and join only; colour and width are left to
     * the caller.
     */
    public volatile Paint strokePaint;
    public static final Paint thinStrokePaint;
    public static final Paint labelPaint;

    static {
        // 虚线框
        dashedBorderPaint = new Paint();
        // The paints in this block are static and shared by all shapes, so changing one changes
        // every overlay. Colours are ARGB, and the lower top byte on the border, centre, guide and
        // rotate fills makes them partly transparent.
        dashedBorderPaint.setStyle(Paint.Style.STROKE);
        dashedBorderPaint.setStrokeWidth(2.5f);
        dashedBorderPaint.setColor(0xBB1976D2);
        dashedBorderPaint.setPathEffect(new DashPathEffect(new float[]{8f, 4f}, 0f));
        dashedBorderPaint.setAntiAlias(true);

        // 角手柄填充（蓝色）
        handleFillPaint = new Paint();
        handleFillPaint.setStyle(Paint.Style.FILL);
        handleFillPaint.setColor(0xFF1976D2);
        handleFillPaint.setAntiAlias(true);

        // 角手柄边框
        handleStrokePaint = new Paint();
        handleStrokePaint.setStyle(Paint.Style.STROKE);
        handleStrokePaint.setStrokeWidth(2f);
        handleStrokePaint.setColor(0xFFFFFFFF);
        handleStrokePaint.setAntiAlias(true);

        // 中心手柄填充（蓝色）
        centerFillPaint = new Paint();
        centerFillPaint.setStyle(Paint.Style.FILL);
        centerFillPaint.setColor(0xCC1976D2);
        centerFillPaint.setAntiAlias(true);

        // 十字箭头
        axisPaint = new Paint();
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(3f);
        axisPaint.setColor(0xFFFFFFFF);
        axisPaint.setStrokeCap(Paint.Cap.ROUND);
        axisPaint.setAntiAlias(true);

        // 引导线（到旋转手柄）
        guidePaint = new Paint();
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(2f);
        guidePaint.setColor(0x881976D2);
        guidePaint.setPathEffect(new DashPathEffect(new float[]{8f, 5f}, 0f));
        guidePaint.setAntiAlias(true);

        // 旋转手柄填充（蓝色）
        rotateFillPaint = new Paint();
        rotateFillPaint.setStyle(Paint.Style.FILL);
        rotateFillPaint.setColor(0xE01976D2);
        rotateFillPaint.setAntiAlias(true);

        // 旋转手柄弧线/箭头
        rotateStrokePaint = new Paint();
        rotateStrokePaint.setStyle(Paint.Style.STROKE);
        rotateStrokePaint.setStrokeWidth(4f);
        rotateStrokePaint.setColor(0xFFFFFFFF);
        rotateStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        rotateStrokePaint.setAntiAlias(true);

        // 细描边
        thinStrokePaint = new Paint();
        thinStrokePaint.setStyle(Paint.Style.STROKE);
        thinStrokePaint.setStrokeWidth(1.5f);
        thinStrokePaint.setAntiAlias(true);

        labelPaint = new Paint();
        labelPaint.setTextSize(55f);
        labelPaint.setColor(0xFF2563EB);
        labelPaint.setAntiAlias(true);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    // ==================== Abstract Methods ====================

    /**
     * 获取当前工具类型
     */
    public abstract ShapeKind getTool();

    /**
     * 绘制自身内容（路径/形状），由子类实现
     */
    public abstract void drawContent(Canvas canvas, float scale, float ox, float oy);

    /**
     * 移动所有坐标
     */
    public abstract void moveBy(double deltaLon, double deltaLat);

    /**
     * 缩放整个对象
     */
    public abstract void resizeBy(double pivotX, double pivotY, float scaleX, float scaleY);

    /**
     * 重置
     */
    public abstract void reset();

    /**
     * 处理指针按下事件
     */
    public abstract boolean onPointerDown(float screenX, float screenY, float hitRadius, float vScale, float vOffsetX, float vOffsetY);

    /**
     * 导出 JSON
     */
    public abstract JSONObject toJson();

    /**
     * A hook that does nothing here, so subclasses that ignore viewport changes need not override
     * it.
     */
    public void onViewportChanged(double pivotX, double pivotY, float degrees) {

    }

    public void draw(Canvas canvas, float vScale, float vOffsetX, float vOffsetY) {
        // Only the selection overlay is drawn here; the shape's own content goes through
        // drawContent, which this method does not call.
        if (!selected) return;

        RectF b = getScreenBounds(vScale, vOffsetX, vOffsetY);

        // 1) 虚线包围框
        canvas.drawRect(b, dashedBorderPaint);

        // 2) 四角蓝色手柄
        for (Pair pair : (List<Pair>) CollectionsKt.listOf(new Pair[]{new Pair(b.left, b.top), new Pair(b.right, b.top), new Pair(b.left, b.bottom), new Pair(b.right, b.bottom)})) {
            float cx = ((Number) pair.getFirst()).floatValue();
            float cy = ((Number) pair.getSecond()).floatValue();
            // Grips are drawn as 44-pixel squares with a half-size of 22, while hitTest accepts
            // touches up to 30 from the corner, so the touch area is larger than the drawn square.
            float size = 22f;
            RectF hr = new RectF(cx - size, cy - size, cx + size, cy + size);
            canvas.drawRect(hr, handleFillPaint);
            canvas.drawRect(hr, handleStrokePaint);
        }

        // 3) 中心移动手柄（蓝色圆 + 十字箭头）
        float cx = b.centerX(), cy = b.centerY();
        float ctr = 24f;
        canvas.drawCircle(cx, cy, ctr, centerFillPaint);
        canvas.drawCircle(cx, cy, ctr, handleStrokePaint);

        // The vertical arrows reach 55 pixels (24 + 31) from the centre, and the horizontal ones
        // reach 38.
        float arrowLen = ctr + 31f;
        drawArrow(canvas, cx, cy, cx, cy - arrowLen, axisPaint);
        drawArrow(canvas, cx, cy, cx + 38f, cy, axisPaint);
        drawArrow(canvas, cx, cy, cx, cy + arrowLen, axisPaint);
        drawArrow(canvas, cx, cy, cx - 38f, cy, axisPaint);

        // 4) 旋转引导线 + 手柄
        MutableRect rl = getRotationLine(vScale, vOffsetX, vOffsetY);
        // The rotation line runs from its left/top pair, which lies on the box edge, to its
        // right/bottom pair, which is the centre of the rotation handle.
        canvas.drawLine(rl.left, rl.top, rl.right, rl.bottom, guidePaint);
        drawRotateHandle(canvas, rl.right, rl.bottom);
    }

    /**
     * Tests run in a fixed priority order: rotation handle, then corners, then centre, then body.
     * Where two zones overlap, the earlier one wins; for example, a touch near a corner that is
     * also within 35 pixels of the handle returns ROTATION.
     */
    public DragMode hitTest(float screenX, float screenY, float vScale, float vOffsetX, float vOffsetY) {
        RectF b = getScreenBounds(vScale, vOffsetX, vOffsetY);
        float cx = b.centerX();

        // 旋转手柄
        MutableRect rl = getRotationLine(vScale, vOffsetX, vOffsetY);
        float dx = screenX - rl.right, dy = screenY - rl.bottom;
        // The 35-pixel radius matches the drawn handle circle in drawRotateHandle.
        if ((float) Math.sqrt(dx * dx + dy * dy) < 35f) return DragMode.ROTATION;

        // 四角
        for (Pair pair : (List<Pair>) CollectionsKt.listOf(new Pair[]{new Pair(new Pair(b.left, b.top), Corner.LT), new Pair(new Pair(b.right, b.top), Corner.RT), new Pair(new Pair(b.left, b.bottom), Corner.LB), new Pair(new Pair(b.right, b.bottom), Corner.RB)})) {
            Pair sp = (Pair) pair.getFirst();
            Corner corner = (Corner) pair.getSecond();
            float hx = ((Number) sp.getFirst()).floatValue();
            float hy = ((Number) sp.getSecond()).floatValue();
            // The comparisons are inclusive, so a touch exactly 30 pixels from a corner still
            // counts as a grip.
            boolean inside = screenX <= hx + 30f && hx - 30f <= screenX && screenY <= hy + 30f && hy - 30f <= screenY;
            if (inside) {
                activeHandle = corner;
                return DragMode.GRIP;
            }
        }

        // 中心
        float cdx = screenX - cx, cdy = screenY - (b.top + b.bottom) / 2f;
        // This uses the same centre as the drawn 24-pixel circle, but with a slightly larger
        // 25-pixel radius.
        if ((float) Math.sqrt(cdx * cdx + cdy * cdy) < 25f) return DragMode.CENTER_MOVE;

        // 整体移动
        if (screenX <= b.right + 4f && screenX >= b.left - 4f && screenY <= b.bottom + 4f && screenY >= b.top - 4f)
            return DragMode.BODY;

        // This is reached only when the touch lies outside the box grown by 4 pixels on every
        // side.
        return DragMode.NONE;
    }

    public final void putJson(JSONObject jsonObject) throws JSONException {
        RectF editBounds = this.editBounds;
        // Without edited bounds nothing is written, and readJson then keeps whatever bounds the
        // shape already has.
        if (editBounds == null) return;
        JSONObject boundsJson = new JSONObject();
        boundsJson.put("left", editBounds.left);
        boundsJson.put("top", editBounds.top);
        boundsJson.put("right", editBounds.right);
        boundsJson.put("bottom", editBounds.bottom);
        jsonObject.put("editBoxBounds", boundsJson);
    }

    /**
     * A missing key leaves editBounds unchanged rather than clearing it. If the key is present but
     * an edge is missing, that edge falls back to the matching defaultBounds edge; for example, a
     * box with only "left" takes top, right and bottom from the defaults.
     */
    public final void readJson(JSONObject json) {
        JSONObject boundsJson = json.optJSONObject("editBoxBounds");
        if (boundsJson == null) return;
        this.editBounds = new RectF(
                (float) boundsJson.optDouble("left", defaultBounds.left),
                (float) boundsJson.optDouble("top", defaultBounds.top),
                (float) boundsJson.optDouble("right", defaultBounds.right),
                (float) boundsJson.optDouble("bottom", defaultBounds.bottom)
        );
    }

    /**
     * The bounds are copied, so later changes to the caller's rectangle do not move this shape;
     * null returns the shape to its default bounds.
     */
    public final void setEditBounds(RectF bounds) {
        this.editBounds = bounds != null ? new RectF(bounds) : null;
    }

    /**
     * An arrowhead is drawn only for exactly vertical or horizontal arrows, as two 6-pixel strokes
     * from the tip. For example, an upward arrow ending at (x, y) gets strokes to (x-6, y+6) and
     * (x+6, y+6); a diagonal arrow gets the shaft only.
     */
    public static void drawArrow(Canvas canvas, float startX, float startY, float endX, float endY, Paint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        canvas.drawLine(startX, startY, endX, endY, paint);
        if (endX == startX && endY < startY) {
            float headBaseY = endY + 6.0f;
            canvas.drawLine(endX, endY, endX - 6.0f, headBaseY, paint);
            canvas.drawLine(endX, endY, endX + 6.0f, headBaseY, paint);
        } else if (endX > startX && endY == startY) {
            float headBaseX = endX - 6.0f;
            canvas.drawLine(endX, endY, headBaseX, endY - 6.0f, paint);
            canvas.drawLine(endX, endY, headBaseX, endY + 6.0f, paint);
        } else if (endX == startX && endY > startY) {
            float headBaseY = endY - 6.0f;
            canvas.drawLine(endX, endY, endX - 6.0f, headBaseY, paint);
            canvas.drawLine(endX, endY, endX + 6.0f, headBaseY, paint);
        } else if (endX < startX && endY == startY) {
            float headBaseX = endX + 6.0f;
            canvas.drawLine(endX, endY, headBaseX, endY - 6.0f, paint);
            canvas.drawLine(endX, endY, headBaseX, endY + 6.0f, paint);
        }
    }

    /**
     * 绘制旋转手柄
     */
    public static void drawRotateHandle(Canvas canvas, float cx, float cy) {
        float r = 35f, arc = 20f;
        canvas.drawCircle(cx, cy, r, rotateFillPaint);
        RectF arcRect = new RectF(cx - arc, cy - arc, cx + arc, cy + arc);
        // Android measures arc angles clockwise from three o'clock, so starting at -45 degrees and
        // sweeping 285 degrees leaves a 75-degree gap near the top right.
        canvas.drawArc(arcRect, -45f, 285f, false, rotateStrokePaint);
        // The two strokes meet at the arc rectangle's top-right corner and run right and up to 5
        // pixels inside the 35-pixel circle, forming the arrowhead.
        canvas.drawLine(arcRect.right, arcRect.top, cx + r - 5f, arcRect.top, rotateStrokePaint);
        canvas.drawLine(arcRect.right, arcRect.top, arcRect.right, cy - r + 5f, rotateStrokePaint);
    }

    public final Paint getStrokePaint() {
        Paint paint = this.strokePaint;
        if (paint == null) {
            Paint newPaint = new Paint();
            newPaint.setStyle(Paint.Style.STROKE);
            newPaint.setAntiAlias(true);
            newPaint.setStrokeCap(Paint.Cap.ROUND);
            newPaint.setStrokeJoin(Paint.Join.ROUND);
            this.strokePaint = newPaint;
            paint = newPaint;
        }
        return paint;
    }

    /**
     * Screen x is (x - originX + offsetX) * scale, and screen y is (-(y - originY) + offsetY) *
     * scale, so model y is flipped. For example, with origin (100, 50), zero offsets, scale 2 and
     * bounds x 101..103, y 51..60, the result is x 2..6 and y -20..-2. After the size floor below,
     * that becomes x -14..22 and y -29..7.
     */
    public RectF getScreenBounds(float vScale, float vOffsetX, float vOffsetY) {
        RectF b = getEffectiveBounds();
        ProjectCoordinateContext coordinateContext = viewport;
        float screenLeft = (float) ((b.left - coordinateContext.originX + vOffsetX) * vScale);
        float screenTop = (float) ((-(b.bottom - coordinateContext.originY) + vOffsetY) * vScale);
        RectF screenRect = new RectF(screenLeft, screenTop, (float) ((b.right - coordinateContext.originX + vOffsetX) * vScale), (float) ((-(b.top - coordinateContext.originY) + vOffsetY) * vScale));
        // Sorting orders each pair of edges, so the flipped y axis cannot leave top greater than
        // bottom.
        screenRect.sort();
        // Each side has a floor of 36 pixels around its centre, so tiny or point-like shapes still
        // get a box large enough for the grips.
        if (screenRect.width() < 36.0f) {
            float centerX = screenRect.centerX();
            screenRect.left = centerX - 18.0f;
            screenRect.right = centerX + 18.0f;
        }
        if (screenRect.height() < 36.0f) {
            float centerY = screenRect.centerY();
            screenRect.top = centerY - 18.0f;
            screenRect.bottom = centerY + 18.0f;
        }
        return screenRect;
    }

    /**
     * A null rotation gives a 240-pixel line straight up from the top-edge centre. Otherwise the
     * line starts where a ray from the centre at the rotation angle leaves the box, using the
     * smaller of its x-edge and y-edge distances, and extends 240 pixels further. Sine is negated
     * because screen y grows downward. At 90 degrees, cosine falls below the threshold, the ray
     * hits the top edge, and the result matches the null case; at 0 degrees, the line leaves the
     * right-edge midpoint and points right.
     */
    public final MutableRect getRotationLine(float vScale, float vOffsetX, float vOffsetY) {
        RectF b = getScreenBounds(vScale, vOffsetX, vOffsetY);
        float cx = b.centerX(), cy = b.centerY();
        Float deg = this.rotation;
        if (deg == null) {
            return new MutableRect(cx, b.top, cx, b.top - 240f);
        } else {
            float radius = 240f;
            double radians = Math.toRadians(deg);
            float cos = (float) Math.cos(radians);
            float sin = -(float) Math.sin(radians);
            float tx = Float.POSITIVE_INFINITY;
            float ty = Float.POSITIVE_INFINITY;

            if (cos > 0.0001f) tx = (b.right - cx) / cos;
            else if (cos < -0.0001f) tx = (b.left - cx) / cos;

            if (sin > 0.0001f) ty = (b.bottom - cy) / sin;
            else if (sin < -0.0001f) ty = (b.top - cy) / sin;

            // 取从中心沿旋转方向到包围框边缘的距离，无效时退回中心
            Float t = Math.min(tx, ty);
            // If the distance is infinite, NaN or not positive, 0 is used, so the line then starts
            // at the box centre.
            Float tAlt = (Float.isInfinite(t) || Float.isNaN(t) || t <= 0f) ? null : t;
            float tFinal = tAlt != null ? tAlt : 0f;
            float endX = cx + tFinal * cos;
            float endY = cy + tFinal * sin;
            return new MutableRect(endX, endY, endX + radius * cos, endY + radius * sin);
        }
    }

    /**
     * Applies the same projection as getScreenBounds to a single point, without the 36-pixel
     * floor, and returns a pair of Floats.
     */
    public static Pair toScreen(double lon, double lat, float vScale, float vOffsetX, float vOffsetY) {
        ProjectCoordinateContext coordinateContext = viewport;
        return new Pair(
                (float) ((lon - coordinateContext.originX + vOffsetX) * vScale),
                (float) ((-(lat - coordinateContext.originY) + vOffsetY) * vScale));
    }

    /**
     * Rotates (ox, oy) about (cx, cy) by deg degrees, counter-clockwise in a y-up frame, and
     * returns a pair of Doubles; for example, (1, 0) about the origin by 90 gives about (0, 1).
     */
    public static Pair rotatePoint(double ox, double oy, double cx, double cy, float deg) {
        double rad = Math.toRadians(deg), cos = Math.cos(rad), sin = Math.sin(rad);
        double dx = ox - cx, dy = oy - cy;
        return new Pair(cx + dx * cos - dy * sin, cy + dx * sin + dy * cos);
    }

    /**
     * Returns the stored rectangle itself rather than a copy, so mutating the result changes this
     * shape's bounds.
     */
    public final RectF getEffectiveBounds() {
        RectF edited = editBounds;
        return edited == null ? defaultBounds : edited;
    }

    /**
     * The rotation in degrees, where null means none is set; it only affects where getRotationLine
     * places the guide line and handle.
     */
    public Float rotation;
}
