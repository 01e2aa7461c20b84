/*
 * Immutable arc entity with layer, handle, centre, radius, start and end angles and an optional
 * color, implementing MapEntity's bounds, color, layer and horizontal-shift hooks; translateX
 * returns a new Arc, and equals, hashCode and toString cover all eight fields.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

public final class Arc extends MapEntity {
    public final String layer;
    public final String handle;
    public final double cx;
    public final double cy;
    public final double radius;
    public final double startAngle;
    public final double endAngle;
    public final Integer color;

    /**
     * Only handle is null-checked; the angles are stored as given, with no range check or
     * normalising.
     */
    public Arc(String layer, String handle, double cx, double cy, double radius, double startAngle, double endAngle, Integer color) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        this.layer = layer;
        this.handle = handle;
        this.cx = cx;
        this.cy = cy;
        this.radius = radius;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.color = color;
    }

    // Bounds of the full circle the arc lies on.
    @Override
    public final BoundingBox bounds() {
        // The angles play no part, so a short sweep still gets the whole box: cx=10, cy=5, r=2
        // gives (8, 3, 12, 7).
        double centerX = this.cx;
        double r = this.radius;
        return new BoundingBox(centerX - r, this.cy - r, centerX + r, this.cy + r);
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
        // Only cx moves; cy, radius and both angles carry over, since a shift doesn't turn the
        // arc. cx=10 with dxFeet=3 gives 13.
        double newCx = this.cx + dxFeet;
        String layerName = this.layer;
        // These checks throw for a null layer.
        Intrinsics.checkNotNullParameter(layerName, "layer");
        String handleName = this.handle;
        Intrinsics.checkNotNullParameter(handleName, "handle");
        return new Arc(layerName, handleName, newCx, this.cy, this.radius, this.startAngle, this.endAngle, this.color);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Arc)) {
            return false;
        }
        Arc arc = (Arc) other;
        // Double.compare makes NaN equal NaN and 0.0 unequal to -0.0, matching Double.hashCode.
        if (Intrinsics.areEqual(this.layer, arc.layer) && Intrinsics.areEqual(this.handle, arc.handle) && Double.compare(this.cx, arc.cx) == 0 && Double.compare(this.cy, arc.cy) == 0 && Double.compare(this.radius, arc.radius) == 0 && Double.compare(this.startAngle, arc.startAngle) == 0 && Double.compare(this.endAngle, arc.endAngle) == 0 && Intrinsics.areEqual(this.color, arc.color)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is added and the total multiplied by 31; layer must be non-null here, and a
        // null color adds 0.
        int hash = (this.layer.hashCode() * 31 + this.handle.hashCode()) * 31;
        int hash2 = (Double.hashCode(this.cx) + hash) * 31;
        int hash3 = (Double.hashCode(this.cy) + hash2) * 31;
        int hash4 = (Double.hashCode(this.radius) + hash3) * 31;
        int hash5 = (Double.hashCode(this.startAngle) + hash4) * 31;
        int hash6 = (Double.hashCode(this.endAngle) + hash5) * 31;
        Integer num = this.color;
        return hash6 + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "Arc(layer=" + this.layer + ", handle=" + this.handle + ", cx=" + this.cx + ", cy=" + this.cy + ", radius=" + this.radius + ", startAngle=" + this.startAngle
                + ", endAngle=" + this.endAngle + ", color=" + this.color + ")";
    }
}
