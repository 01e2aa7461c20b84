/*
 * An immutable polyline entity that holds a layer, a handle, its (x, y) points, a closed flag and
 * an optional color, and answers MapEntity's bounds, color, layer and x-shift. bounds scans the
 * points once. translateX builds a new point list and a new instance, leaving this one unchanged.
 * Equality and hash cover all five fields.
 */
package app.dxf;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable polyline through points (x, y). When closed, the last point joins back to the first.
 */
public final class LwPolyline extends MapEntity {
    public final String layer;
    public final String handle;
    /**
     * Each pair is (x, y); the constructor stores the list it is given and rejects a null handle
     * or points, while layer and color may be null.
     */
    public final List<Pair<Double, Double>> points;
    public final boolean closed;
    public final Integer color;

    public LwPolyline(String layer, String handle, List<Pair<Double, Double>> points, boolean closed, Integer color) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        Intrinsics.checkNotNullParameter(points, "points");
        this.layer = layer;
        this.handle = handle;
        this.points = points;
        this.closed = closed;
        this.color = color;
    }

    /**
     * The box around all points. With no points the box is inverted (min +infinity, max
     * -infinity), which the spatial grids treat as invalid and leave unindexed.
     */
    @Override
    public final BoundingBox bounds() {
        double minX = Double.POSITIVE_INFINITY;
        double minY = Double.POSITIVE_INFINITY;
        double maxX = Double.NEGATIVE_INFINITY;
        double maxY = Double.NEGATIVE_INFINITY;
        // Example: points (1, 2) and (4, -1) give the box minX 1, minY -1, maxX 4, maxY 2.
        for (Pair<Double, Double> point : this.points) {
            double x = point.getFirst().doubleValue();
            double y = point.getSecond().doubleValue();
            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            maxX = Math.max(maxX, x);
            maxY = Math.max(maxY, y);
        }
        return new BoundingBox(minX, minY, maxX, maxY);
    }

    @Override
    public final Integer getColor() {
        return this.color;
    }

    @Override
    public final String getLayer() {
        return this.layer;
    }

    /**
     * Every x moves by dx and y stays. The handle carries over.
     */
    @Override
    public final MapEntity translateX(double dx) {
        // The new list is sized to the point count; each y Double is reused as it stands.
        ArrayList<Pair<Double, Double>> moved = new ArrayList<>(this.points.size());
        for (Pair<Double, Double> point : this.points) {
            moved.add(new Pair<>(point.getFirst().doubleValue() + dx, point.getSecond()));
        }
        return new LwPolyline(this.layer, this.handle, moved, this.closed, this.color);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LwPolyline)) {
            return false;
        }
        LwPolyline polyline = (LwPolyline) other;
        // areEqual accepts null layer and color; points compare element by element, so the same
        // points in another order are unequal.
        return Intrinsics.areEqual(this.layer, polyline.layer) && Intrinsics.areEqual(this.handle, polyline.handle) && Intrinsics.areEqual(this.points, polyline.points) && this.closed == polyline.closed && Intrinsics.areEqual(this.color, polyline.color);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain over the same fields equals uses; a null layer or null
        // color contributes 0.
        int hash = ((this.layer == null ? 0 : this.layer.hashCode()) * 31 + this.handle.hashCode()) * 31;
        int hash2 = (this.points.hashCode() + hash) * 31;
        int hash3 = (Boolean.hashCode(this.closed) + hash2) * 31;
        Integer num = this.color;
        return hash3 + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "LwPolyline(layer=" + this.layer + ", handle=" + this.handle + ", points=" + this.points + ", closed=" + this.closed + ", color=" + this.color + ")";
    }
}
