/*
 * Immutable line-segment entity between (x1, y1) and (x2, y2) with layer, handle and optional
 * color, implementing MapEntity's bounds, color, layer and horizontal-shift hooks; translateX
 * returns a new Line, and equals, hashCode and toString cover all seven fields.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

public final class Line extends MapEntity {
    public final String layer;
    public final String handle;
    public final double x1;
    public final double y1;
    public final double x2;
    public final double y2;
    public final Integer color;

    /**
     * Only handle is null-checked; the endpoints may come in either order, since bounds sorts
     * them.
     */
    public Line(String layer, String handle, double x1, double y1, double x2, double y2, Integer color) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        this.layer = layer;
        this.handle = handle;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.color = color;
    }

    @Override
    public final BoundingBox bounds() {
        // Min and max per axis make the box independent of endpoint order: (4, 1)-(2, 3) gives (2,
        // 1, 4, 3). A zero-length segment gives a zero-size box.
        return new BoundingBox(Math.min(this.x1, this.x2), Math.min(this.y1, this.y2), Math.max(this.x1, this.x2), Math.max(this.y1, this.y2));
    }

    @Override
    public final Integer getColor() {
        return this.color;
    }

    @Override
    public final String getLayer() {
        return this.layer;
    }

    @Override
    public final MapEntity translateX(double dxFeet) {
        // Both x values move by the same amount, so length and direction are kept: x1=2, x2=6 with
        // dxFeet=10 give 12 and 16; y1 and y2 stay.
        double newX1 = this.x1 + dxFeet;
        double newX2 = this.x2 + dxFeet;
        String layerName = this.layer;
        Intrinsics.checkNotNullParameter(layerName, "layer");
        String handleName = this.handle;
        Intrinsics.checkNotNullParameter(handleName, "handle");
        return new Line(layerName, handleName, newX1, this.y1, newX2, this.y2, this.color);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Line)) {
            return false;
        }
        Line line = (Line) other;
        // Double.compare makes NaN equal NaN and 0.0 unequal to -0.0, matching Double.hashCode.
        if (Intrinsics.areEqual(this.layer, line.layer) && Intrinsics.areEqual(this.handle, line.handle) && Double.compare(this.x1, line.x1) == 0 && Double.compare(this.y1, line.y1) == 0 && Double.compare(this.x2, line.x2) == 0 && Double.compare(this.y2, line.y2) == 0 && Intrinsics.areEqual(this.color, line.color)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // layer must be non-null for hashCode; a null color adds 0 to the total.
        int hash = (this.layer.hashCode() * 31 + this.handle.hashCode()) * 31;
        int hash2 = (Double.hashCode(this.x1) + hash) * 31;
        int hash3 = (Double.hashCode(this.y1) + hash2) * 31;
        int hash4 = (Double.hashCode(this.x2) + hash3) * 31;
        int hash5 = (Double.hashCode(this.y2) + hash4) * 31;
        Integer num = this.color;
        return hash5 + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "Line(layer=" + this.layer + ", handle=" + this.handle + ", x1=" + this.x1 + ", y1=" + this.y1 + ", x2=" + this.x2 + ", y2=" + this.y2 + ", color="
                + this.color + ")";
    }
}
