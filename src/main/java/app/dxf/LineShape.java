/*
 * A straight line segment shape stored as two endpoints in drawing coordinates. Drawing and hit
 * testing first map both endpoints through toScreen. The hit test then measures the pointer's
 * distance to the segment in screen units. Moving, rotating and scaling rewrite the four endpoint
 * fields and then call reset(), which rebuilds defaultBounds as the axis-aligned box of the
 * endpoints, so bounds stay in step after every edit. toJson writes the endpoints, colour, stroke
 * width and rotation, then hands the object to putJson.
 */
package app.dxf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.Pair;
import kotlin.ranges.RangesKt;
import org.json.JSONException;
import org.json.JSONObject;

public final class LineShape extends TransformableShape {
    /**
     * Returned by getTool; fixed at LINE for every instance.
     */
    public final ShapeKind type = ShapeKind.LINE;
    /**
     * Endpoint coordinates are in drawing space and are converted to screen space only at draw and
     * hit-test time.
     */
    public double startX;
    public double startY;
    public double endX;
    public double endY;

    public static final int TYPE_ID = 0;

    @Override
    public final void drawContent(Canvas canvas, float scale, float offsetX, float offsetY) {
        Pair sp = toScreen(this.startX, this.startY, scale, offsetX, offsetY);
        float x2 = ((Number) sp.getFirst()).floatValue();
        float y2 = ((Number) sp.getSecond()).floatValue();

        Pair ep = toScreen(this.endX, this.endY, scale, offsetX, offsetY);
        float x3 = ((Number) ep.getFirst()).floatValue();
        float y3 = ((Number) ep.getSecond()).floatValue();

        Paint paint = getStrokePaint();
        paint.setStrokeWidth(this.strokeWidth);
        paint.setColor(this.highlightColor);
        canvas.drawLine(x2, y2, x3, y3, paint);

        // Handle circles use a fixed 6.0 radius that is not multiplied by scale, so they keep the
        // same screen size at any zoom.
        if (this.selected) {
            Paint hf = handleFillPaint;
            canvas.drawCircle(x2, y2, 6.0f, hf);
            canvas.drawCircle(x3, y3, 6.0f, hf);
        }
        // Called after the line and handles, so anything draw paints lands on top of them.
        draw(canvas, scale, offsetX, offsetY);
    }

    @Override
    public final ShapeKind getTool() {
        return this.type;
    }

    @Override
    public final boolean onPointerDown(float x, float y, float tol, float s, float offX, float offY) {
        Pair startPoint = toScreen(this.startX, this.startY, s, offX, offY);
        float ax = ((Number) startPoint.getFirst()).floatValue();
        float ay = ((Number) startPoint.getSecond()).floatValue();

        Pair endPoint = toScreen(this.endX, this.endY, s, offX, offY);
        float bx = ((Number) endPoint.getFirst()).floatValue();
        float by = ((Number) endPoint.getSecond()).floatValue();

        float abx = bx - ax;
        float aby = by - ay;

        // Projection of the point onto the segment, clamped to its ends
        float t = ((x - ax) * abx + (y - ay) * aby) / RangesKt.coerceAtLeast(abx * abx + aby * aby, 0.001f);

        // The 0.001 floor on the squared length stops a division by zero when both ends map to the
        // same screen point. In that case abx and aby are 0, so t is 0 and the test becomes
        // distance to the start point.
        float tc = RangesKt.coerceIn(t, 0.0f, 1.0f);

        // Example: a=(0,0), b=(10,0) and pointer (15,3) give t=1.5, clamped to 1. The nearest
        // point is then (10,0), with dx=5 and dy=3, so the distance is about 5.83, which is a hit
        // when tol is 6.
        float dx = x - (ax + tc * abx);
        float dy = y - (ay + tc * aby);
        float distNear = (float) Math.sqrt(dx * dx + dy * dy);
        return distNear < tol;
    }

    @Override
    public final void moveBy(double dx, double dy) {
        this.startX += dx;
        this.startY += dy;
        this.endX += dx;
        this.endY += dy;
        reset();
    }

    @Override
    public final void onViewportChanged(double pivotX, double pivotY, float degrees) {
        // Rotates each endpoint about the pivot through rotatePoint. The fields are written only
        // after both results are read, so both rotations use the original coordinates.
        Pair startRotated = rotatePoint(this.startX, this.startY, pivotX, pivotY, degrees);
        double sx = ((Number) startRotated.getFirst()).doubleValue();
        double sy = ((Number) startRotated.getSecond()).doubleValue();

        Pair endRotated = rotatePoint(this.endX, this.endY, pivotX, pivotY, degrees);
        double ex = ((Number) endRotated.getFirst()).doubleValue();
        double ey = ((Number) endRotated.getSecond()).doubleValue();

        this.startX = sx;
        this.startY = sy;
        this.endX = ex;
        this.endY = ey;
        reset();
    }

    @Override
    public final void resizeBy(double pivotX, double pivotY, float scaleX, float scaleY) {
        // Scales each endpoint about the pivot (pivotX, pivotY), x by scaleX and y by
        // scaleY. Example: startX 10, pivotX 4 and scaleX 2 give (10 - 4) * 2 +
        // 4 = 16.
        double z1 = (this.startX - pivotX) * scaleX + pivotX;
        this.startX = z1;
        double z2 = (this.startY - pivotY) * scaleY + pivotY;
        this.startY = z2;
        double z3 = (this.endX - pivotX) * scaleX + pivotX;
        this.endX = z3;
        double z4 = (this.endY - pivotY) * scaleY + pivotY;
        this.endY = z4;
        // A negative scale can make start larger than end, and reset's min/max keeps the bounds
        // ordered anyway.
        reset();
    }

    @Override
    public final JSONObject toJson() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("startX", this.startX);
            obj.put("startY", this.startY);
            obj.put("endX", this.endX);
            obj.put("endY", this.endY);
            obj.put("color", this.highlightColor);
            obj.put("strokeWidth", Float.valueOf(this.strokeWidth));
            obj.put("rotation", Float.valueOf(this.angle));
            putJson(obj);
            return obj;
        } catch (JSONException e) {
            // rethrowUnchecked never returns, and the throw in front only satisfies the compiler's
            // need for an exit.
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public final void reset() {
        // Example: start (5,8) and end (2,3) give RectF(2,3,5,8), whichever endpoint comes first.
        this.defaultBounds = new RectF(
            (float) Math.min(this.startX, this.endX),
            (float) Math.min(this.startY, this.endY),
            (float) Math.max(this.startX, this.endX),
            (float) Math.max(this.startY, this.endY)
        );
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates as is
        // without a wrapper.
        throw (T) thrown;
    }
}
