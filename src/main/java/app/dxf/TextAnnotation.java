/*
 * Single-line text shape placed at a world anchor (posX, posY). It is drawn rotated by angle
 * around the label's centre and sized relative to the view scale recorded on first render.
 * drawContent, onPointerDown and getScreenBounds each convert the anchor with toScreen, configure
 * the shared, lazily created Paint and measure the text before using its width and font metrics,
 * so all three work from the same box. Moves, viewport changes and resizes update the anchor and
 * then call reset to rebuild defaultBounds. toJson writes each field under its own key.
 */
package app.dxf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import kotlin.Pair;
import kotlin.ranges.RangesKt;

import org.json.JSONException;
import org.json.JSONObject;

// 单行文本标注。
public final class TextAnnotation extends TransformableShape {
    public final ShapeKind kind = ShapeKind.TEXT;
    public double posX;
    public double posY;
    public String text = "";
    /**
     * Base font size in pixels at the reference scale; resizeBy keeps it within 8 to 180, and
     * computeTextSize scales it from there.
     */
    public float textSize = 60f;
    /**
     * Zero means there is no reference yet: the first computeTextSize call stores the view scale
     * then in effect, and later scales are measured against it.
     */
    public float textScaleReference = 0f;
    public boolean bold;
    /**
     * Created on demand by getPaint and reused, so every caller sets the size and typeface itself
     * before measuring.
     */
    public Paint paint;

    public TextAnnotation() {
        // The highlight colour is also the text colour in drawContent, and toJson saves it under
        // "color".
        highlightColor = 0xFFFF0000;
    }

    @Override public ShapeKind getTool() { return kind; }

    @Override public void drawContent(Canvas canvas, float scale, float panX, float panY) {
        String content = text;
        // Empty text draws nothing, and the selection handles from draw are skipped too, because
        // this early return comes first.
        if (content.length() == 0) return;

        // cx, cy is the point passed to drawText, the left end of the baseline; the rotation
        // centre below sits half the text width to its right.
        Pair<Float, Float> p = toScreen(posX, posY, scale, panX, panY);
        float cx = p.getFirst();
        float cy = p.getSecond();

        Paint textPaint = getPaint();
        textPaint.setTextSize(computeTextSize(scale));
        textPaint.setColor(highlightColor);
        textPaint.setTypeface(this.bold ? Typeface.DEFAULT_BOLD : null);

        float w = RangesKt.coerceAtLeast(textPaint.measureText(content), 1f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float labelCx = cx + w / 2f;
        // ascent is negative and descent positive, so this is the middle of the glyph band: with
        // ascent -48 and descent 12, labelCy is cy - 18.
        float labelCy = cy + (fm.ascent + fm.descent) / 2f;

        // save and restore keep the rotation from applying to the handles that draw paints
        // afterwards.
        canvas.save();
        float degrees = this.angle;
        // The angle is the rotation in degrees around the label centre; toJson saves it as
        // "rotation".
        if (degrees != 0f) canvas.rotate(degrees, labelCx, labelCy);
        canvas.drawText(content, cx, cy, textPaint);
        canvas.restore();
        draw(canvas, scale, panX, panY);
    }

    @Override public void draw(Canvas canvas, float scale, float panX, float panY) {
        // Handles are drawn only for a selected label, and they are laid out around the centre of
        // the rotated bounding box, not around the anchor.
        if (!selected) return;
        RectF b = getScreenBounds(scale, panX, panY);
        float cx = b.centerX();
        float cy = b.centerY();
        canvas.drawCircle(cx, cy, 24f, centerFillPaint);
        canvas.drawCircle(cx, cy, 24f, handleStrokePaint);
        Paint a = axisPaint;
        // Arrows point 55 up and down and 38 right and left from the centre handle, whose circle
        // has radius 24.
        drawArrow(canvas, cx, cy, cx, cy - 55f, a);
        drawArrow(canvas, cx, cy, cx + 38f, cy, a);
        drawArrow(canvas, cx, cy, cx, cy + 55f, a);
        drawArrow(canvas, cx, cy, cx - 38f, cy, a);
        // The rotation handle sits at the far end of this line, the same point hitTest checks for
        // ROTATION.
        MutableRect rot = getRotationLine(scale, panX, panY);
        canvas.drawLine(rot.left, rot.top, rot.right, rot.bottom, guidePaint);
        drawRotateHandle(canvas, rot.right, rot.bottom);
    }

    @Override public boolean onPointerDown(float worldX, float worldY, float hitRadius, float scale, float panX, float panY) {
        Pair<Float, Float> p = toScreen(posX, posY, scale, panX, panY);
        float cx = p.getFirst();
        float cy = p.getSecond();
        Paint textPaint = getPaint();
        // The paint gets the same size and typeface as in drawContent, so the hit box matches the
        // drawn text; colour does not affect measuring and is left alone.
        textPaint.setTextSize(computeTextSize(scale));
        textPaint.setTypeface(this.bold ? Typeface.DEFAULT_BOLD : null);
        String content = text;
        float w = RangesKt.coerceAtLeast(textPaint.measureText(content), 1f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float labelCx = cx + w / 2f;
        float labelCy = cy + (fm.ascent + fm.descent) / 2f;
        // worldX and worldY are compared with the screen-space box from toScreen, so they must be
        // in the same space as that result.
        float hitX = worldX;
        float hitY = worldY;
        float degrees = this.angle;
        if (degrees != 0f) {
            // 将点击点反向旋转到文本未旋转时的坐标系
            double angle = Math.toRadians(-degrees);
            float cosA = (float) Math.cos(angle);
            float sinA = (float) Math.sin(angle);
            float dx = worldX - labelCx;
            float dy = worldY - labelCy;
            // Example: with angle 90, a point 10 to the right of the centre (dx 10, dy 0) maps to
            // hitX = labelCx and hitY = labelCy - 10, which is 10 above the centre in the
            // unrotated text.
            hitX = labelCx + dx * cosA - dy * sinA;
            hitY = labelCy + dx * sinA + dy * cosA;
        }
        // The unrotated box runs from the baseline start to its width along x and from ascent to
        // descent along y, with 6 of padding on each side.
        return hitX >= cx - 6f && hitX <= cx + w + 6f
            && hitY >= cy + fm.ascent - 6f && hitY <= cy + fm.descent + 6f;
    }

    @Override public DragMode hitTest(float screenX, float screenY, float scale, float panX, float panY) {
        RectF b = getScreenBounds(scale, panX, panY);
        float cx = b.centerX();
        MutableRect rot = getRotationLine(scale, panX, panY);
        float rotateDistance = (float) Math.sqrt((screenX - rot.right) * (screenX - rot.right) + (screenY - rot.bottom) * (screenY - rot.bottom));
        // Checks run in priority order: within 35 of the rotation handle first, then within 40 of
        // the centre, then inside the bounds padded by 8. The centre lies inside the body, so
        // testing the body first would make CENTER_MOVE unreachable.
        if (rotateDistance < 35f) return DragMode.ROTATION;
        // (b.top + b.bottom) / 2 is the same centre y that draw uses for the handle circle.
        float handleDistance = (float) Math.sqrt((screenX - cx) * (screenX - cx) + (screenY - (b.top + b.bottom) / 2f) * (screenY - (b.top + b.bottom) / 2f));
        if (handleDistance < 40f) return DragMode.CENTER_MOVE;
        if (screenX >= b.left - 8f && screenX <= b.right + 8f && screenY >= b.top - 8f && screenY <= b.bottom + 8f) {
            return DragMode.BODY;
        }
        return DragMode.NONE;
    }

    @Override public void moveBy(double deltaX, double deltaY) {
        // The anchor moves in world units, and reset then rebuilds defaultBounds from the new
        // anchor.
        posX += deltaX;
        posY += deltaY;
        reset();
    }

    @Override public void onViewportChanged(double oldMinX, double oldMinY, float rad) {
        // Only the anchor is repositioned through rotatePoint; angle keeps its value.
        Pair<Double, Double> np = rotatePoint(posX, posY, oldMinX, oldMinY, rad);
        posX = np.getFirst();
        posY = np.getSecond();
        reset();
    }

    @Override public void resizeBy(double pivotX, double pivotY, float scaleX, float scaleY) {
        // The larger factor is applied to both axes, so the text keeps its proportions. Example:
        // scaleX 2, scaleY 0.5, pivot (0, 0) and anchor (10, 5) give factor 2, anchor (20, 10) and
        // textSize 60 to 120; a starting size of 100 would give 200, clamped to 180.
        float factor = Math.max(scaleX, scaleY);
        posX = pivotX + (posX - pivotX) * factor;
        posY = pivotY + (posY - pivotY) * factor;
        textSize = RangesKt.coerceIn(textSize * factor, 8f, 180f);
        reset();
    }

    @Override public RectF getScreenBounds(float scale, float panX, float panY) {
        // When editBounds is set, the superclass computes the bounds and the text metrics below
        // are not used.
        if (editBounds != null) return super.getScreenBounds(scale, panX, panY);
        Pair<Float, Float> p = toScreen(posX, posY, scale, panX, panY);
        float cx = p.getFirst();
        float cy = p.getSecond();
        String content = text;
        // Empty text still gets a 36 by 36 box centred on the anchor, so hitTest can still report
        // BODY for it.
        if (content.length() == 0) return new RectF(cx - 18f, cy - 18f, cx + 18f, cy + 18f);
        Paint textPaint = getPaint();
        textPaint.setTextSize(computeTextSize(scale));
        textPaint.setTypeface(this.bold ? Typeface.DEFAULT_BOLD : null);
        float w = RangesKt.coerceAtLeast(textPaint.measureText(content), 1f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Infinite starting values let the first rotated corner set all four sides.
        float left = Float.POSITIVE_INFINITY;
        float top = Float.POSITIVE_INFINITY;
        float right = Float.NEGATIVE_INFINITY;
        float bottom = Float.NEGATIVE_INFINITY;
        // Corners of the unrotated text box, clockwise from the top left of the glyph band; they
        // are turned around the same centre that drawContent rotates about.
        Pair<Float, Float>[] corners = new Pair[]{
            new Pair<>(cx, cy + fm.ascent),
            new Pair<>(cx + w, cy + fm.ascent),
            new Pair<>(cx + w, cy + fm.descent),
            new Pair<>(cx, cy + fm.descent)
        };
        float degrees = this.angle;
        double angle = Math.toRadians(degrees);
        float cosA = (float) Math.cos(angle);
        float sinA = (float) Math.sin(angle);
        float centerX = cx + w / 2f;
        float centerY = cy + (fm.ascent + fm.descent) / 2f;
        // 旋转文本四角后取外接矩形
        for (int i = 0; i < 4; i++) {
            float x = corners[i].getFirst();
            float y = corners[i].getSecond();
            float dx = x - centerX;
            float dy = y - centerY;
            x = centerX + dx * cosA - dy * sinA;
            y = centerY + dx * sinA + dy * cosA;
            if (x < left) left = x;
            if (y < top) top = y;
            if (x > right) right = x;
            if (y > bottom) bottom = y;
        }
        RectF result = new RectF(left, top, right, bottom);
        // A side shorter than 36 is widened to 36 around its centre, so short or thin labels keep
        // a usable hit area; for example, a width of 20 centred at 100 becomes 82 to 118.
        if (result.width() < 36f) {
            float cx2 = result.centerX();
            result.left = cx2 - 18f;
            result.right = cx2 + 18f;
        }
        if (result.height() < 36f) {
            float cy2 = result.centerY();
            result.top = cy2 - 18f;
            result.bottom = cy2 + 18f;
        }
        return result;
    }

    @Override public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("text", text);
            json.put("posX", posX);
            json.put("posY", posY);
            json.put("textSize", Float.valueOf(textSize));
            json.put("textScaleReference", Float.valueOf(textScaleReference));
            json.put("bold", bold);
            json.put("color", highlightColor);
            json.put("rotation", Float.valueOf(angle));
            // putJson(json) runs last, on the same object, after the label's own keys are in
            // place.
            putJson(json);
            return json;
        } catch (JSONException e) { throw sneakyThrow(e); }
    }

    @Override public void reset() {
        // A fixed world-space box one unit wide starting at posX and spanning posY - 0.3 to posY +
        // 0.7; it does not depend on the text length or size.
        defaultBounds = new RectF((float) posX, (float) posY - 0.3f, (float) (posX + 1.0), (float) posY + 0.7f);
    }

    public Paint getPaint() {
        Paint value = paint;
        if (value == null) {
            // Anti-aliasing is set once at creation; size, colour and typeface are set by each
            // caller.
            value = new Paint();
            value.setAntiAlias(true);
            paint = value;
        }
        return value;
    }

    public String getText() {
        return text;
    }

    public float computeTextSize(float scale) {
        // A scale that is zero, negative, infinite or NaN is replaced by 1.
        float invScale = scale > 0f && !Float.isInfinite(scale) && !Float.isNaN(scale) ? scale : 1f;
        float ref = textScaleReference;
        // On first use the current scale becomes the reference, which also changes the value
        // toJson will save.
        if (Float.isInfinite(ref) || Float.isNaN(ref) || textScaleReference <= 0f) textScaleReference = invScale;
        float denominator = textScaleReference > 0f && !Float.isInfinite(textScaleReference) && !Float.isNaN(textScaleReference) ? textScaleReference : invScale;
        // Example: textSize 60, reference 2 and scale 4 give ratio 2 and size 120; scale 16 gives
        // ratio 8, clamped to 4, and size 240. The size itself is then kept within 6 to 720.
        float referenceRatio = RangesKt.coerceIn(invScale / denominator, 0.25f, 4f);
        return RangesKt.coerceIn(textSize * referenceRatio, 6f, 720f);
    }

    // 原样重新抛出受检异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets toJson write throw
        // sneakyThrow(e), so the compiler treats the catch branch as ending there.
        throw (T) thrown;
    }
}
