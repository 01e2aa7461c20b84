/*
 * Holds a freehand curve as a list of map-coordinate points and implements the TransformableShape
 * operations on it. addPoint appends points while thinning them by on-screen distance. drawContent
 * and onPointerDown convert the points to screen positions with toScreen, using a resolution and
 * an origin. moveBy, onViewportChanged and resizeBy rewrite every point and then call reset to
 * recompute defaultBounds. toJson serialises the points together with the colour, stroke and
 * rotation.
 */
package app.dxf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.ranges.RangesKt;
import org.json.JSONArray;
import org.json.JSONObject;

public final class Polyline extends TransformableShape {
    public static final int TYPE_POLYLINE = 0;

    public final ShapeKind tool = ShapeKind.CURVE;
    /**
     * Points in map coordinates, in drawing order; the path and the hit test join consecutive
     * entries.
     */
    public final ArrayList<Pair<Double, Double>> points = new ArrayList<>();
    /**
     * Last accepted point; NaN means no point has been accepted yet, so the next addPoint is
     * stored unconditionally.
     */
    public double lastX = Double.NaN;
    public double lastY = Double.NaN;

    @Override
    public ShapeKind getTool() {
        return tool;
    }

    /**
     * Returns true only when the point was stored. The map-space gap is multiplied by resolution
     * and compared with 4. At resolution 2 after (10,10), the point (11,11) is about 2.83 away and
     * rejected, while (12,11) is about 4.47 away and kept.
     */
    public final boolean addPoint(double mapX, double mapY, float resolution) {
        if (Double.isNaN(this.lastX)) {
            this.points.add(new Pair<>(mapX, mapY));
            this.lastX = mapX;
            this.lastY = mapY;
            return true;
        }
        final double dx = (mapX - this.lastX) * resolution;
        final double dy = (mapY - this.lastY) * resolution;
        if (java.lang.Math.sqrt(dx * dx + dy * dy) < 4.0D) {
            return false;
        }
        this.points.add(new Pair<>(mapX, mapY));
        this.lastX = mapX;
        this.lastY = mapY;
        return true;
    }

    @Override
    public void drawContent(Canvas canvas, float resolution, float originMapX, float originMapY) {
        // A single point or no points draws nothing, not even the base decoration from draw().
        if (this.points.size() < 2) return;
        Paint paint = getStrokePaint();
        paint.setStrokeWidth(this.strokeWidth);
        paint.setColor(this.highlightColor);
        // The path object is created once and reset on each call, so it holds only this call's
        // points.
        Path p = this.outlinePath;
        if (p == null) {
            p = new Path();
            this.outlinePath = p;
        }
        p.reset();
        for (int i = 0, size = this.points.size(); i < size; i++) {
            Pair<Double, Double> point = this.points.get(i);
            Pair screen = toScreen(((Number) point.getFirst()).doubleValue(), ((Number) point.getSecond()).doubleValue(), resolution, originMapX, originMapY);
            float screenX = ((Number) screen.getFirst()).floatValue();
            float screenY = ((Number) screen.getSecond()).floatValue();
            if (i == 0) {
                p.moveTo(screenX, screenY);
            } else {
                p.lineTo(screenX, screenY);
            }
        }

        canvas.drawPath(p, paint);
        // The base-class drawing is layered on top of the stroked path.
        draw(canvas, resolution, originMapX, originMapY);
    }

    @Override
    public boolean onPointerDown(float penX, float penY, float hitRadiusPx, float resolution, float originMapX, float originMapY) {
        // A one-point curve is hit when the pen lies within hitRadiusPx of that point; with no
        // points the loop below does not run and the result is false.
        if (points.size() == 1) {
            Pair single = toScreen(((Number) points.get(0).getFirst()).doubleValue(), ((Number) points.get(0).getSecond()).doubleValue(), resolution, originMapX, originMapY);
            float sx = ((Number) single.getFirst()).floatValue(), sy = ((Number) single.getSecond()).floatValue();
            return Math.sqrt((penX - sx) * (penX - sx) + (penY - sy) * (penY - sy)) < hitRadiusPx;
        }
        for (int i = 0, n = points.size() - 1; i < n; i++) {
            Pair<Double, Double> first = points.get(i), second = points.get(i + 1);
            Pair start = toScreen(((Number) first.getFirst()).doubleValue(), ((Number) first.getSecond()).doubleValue(), resolution, originMapX, originMapY);
            Pair end = toScreen(((Number) second.getFirst()).doubleValue(), ((Number) second.getSecond()).doubleValue(), resolution, originMapX, originMapY);
            float ax = ((Number) start.getFirst()).floatValue(), ay = ((Number) start.getSecond()).floatValue();
            float bx = ((Number) end.getFirst()).floatValue(), by = ((Number) end.getSecond()).floatValue();
            float dx = bx - ax, dy = by - ay;
            // Project the pen onto the segment and measure the distance to the nearest point
            float t = RangesKt.coerceIn(((penX - ax) * dx + (penY - ay) * dy) / RangesKt.coerceAtLeast(dx * dx + dy * dy, 0.001f), 0f, 1f);
            float closestX = penX - (ax + t * dx), closestY = penY - (ay + t * dy);
            if ((float) Math.sqrt(closestX * closestX + closestY * closestY) < hitRadiusPx) return true;
        }
        return false;
    }

    @Override
    public void moveBy(double deltaX, double deltaY) {
        int i = 0;
        for (int size = points.size(); i < size; i++) {
            Pair<Double, Double> point = points.get(i);
            Pair<Double, Double> updated = new Pair<>(((Number) point.getFirst()).doubleValue() + deltaX, ((Number) point.getSecond()).doubleValue() + deltaY);
            points.set(i, updated);
        }
        // lastX and lastY shift with the points so later addPoint spacing is measured from the
        // moved end; if they are NaN they stay NaN.
        lastX += deltaX;
        lastY += deltaY;
        // Every point transform ends with reset() so defaultBounds matches the new points.
        reset();
    }

    @Override
    public void onViewportChanged(double previousScale, double nextScale, float rotation) {
        for (int i = 0, size = points.size(); i < size; i++) {
            Pair next = rotatePoint(((Number) points.get(i).getFirst()).doubleValue(), ((Number) points.get(i).getSecond()).doubleValue(), previousScale, nextScale, rotation);
            points.set(i, next);
        }
        reset();
    }

    @Override
    public void resizeBy(double anchorX, double anchorY, float scaleX, float scaleY) {
        for (int i = 0, size = points.size(); i < size; i++) {
            Pair<Double, Double> old = points.get(i);
            // Scales each point about the anchor: anchor (10,10) with scale 0.5 moves x = 14 to
            // 12, and anchor (0,0) with scale 2 moves (3,4) to (6,8).
            points.set(i, new Pair<>((((Number) old.getFirst()).doubleValue() - anchorX) * scaleX + anchorX, (((Number) old.getSecond()).doubleValue() - anchorY) * scaleY + anchorY));
        }
        reset();
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONArray items = new JSONArray();
            for (Pair<Double, Double> p : points) {
                // Each point is written as a two-element [x, y] array.
                items.put(new JSONArray().put(((Number) p.getFirst()).doubleValue()).put(((Number) p.getSecond()).doubleValue()));
            }
            JSONObject base = new JSONObject();
            base.put("points", items);
            base.put("color", highlightColor);
            base.put("strokeWidth", Float.valueOf(strokeWidth));
            base.put("rotation", Float.valueOf(angle));
            // putJson then adds the base-class fields to the same object.
            putJson(base);
            return base;
        } catch (Throwable e) {
            // JSONObject.put declares the checked JSONException, which is rethrown as is without a
            // declaration.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void reset() {
        // An empty curve gets an empty RectF rather than infinite bounds.
        if (points.isEmpty()) {
            defaultBounds = new RectF();
            return;
        }
        double minX = Double.POSITIVE_INFINITY, minY = Double.POSITIVE_INFINITY;
        double maxX = Double.NEGATIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
        for (Pair<Double, Double> p : points) {
            double x = ((Number) p.getFirst()).doubleValue();
            double y = ((Number) p.getSecond()).doubleValue();
            if (x < minX) minX = x;
            if (y < minY) minY = y;
            if (x > maxX) maxX = x;
            if (y > maxY) maxY = y;
        }
        // Bounds stay in map coordinates, narrowed from double to float.
        defaultBounds = new RectF((float) minX, (float) minY, (float) maxX, (float) maxY);
    }

    // Rethrows the original exception unwrapped, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
