/*
 * Immutable circle entity with layer, handle, centre, radius and optional color, implementing
 * MapEntity's bounds, color, layer and horizontal-shift hooks; translateX returns a new Circle,
 * and equals, hashCode and toString cover all six fields.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

public final class Circle extends MapEntity {
    public final String layer;
    public final String handle;
    public final double cx;
    public final double cy;
    public final double radius;
    public final Integer color;

    /**
     * Only handle is null-checked here; radius is stored as given with no sign check.
     */
    public Circle(String layer, String handle, double cx, double cy, double radius, Integer color) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        this.layer = layer;
        this.handle = handle;
        this.cx = cx;
        this.cy = cy;
        this.radius = radius;
        this.color = color;
    }

    @Override
    public final BoundingBox bounds() {
        // Square around the centre with side 2r: cx=0, cy=0, r=4 gives (-4, -4, 4, 4).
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
        // Only cx moves; cy and radius stay. cx=1 with dxFeet=-2.5 gives cx=-1.5. The null checks
        // below throw for a null layer.
        double newCx = this.cx + dxFeet;
        String layerName = this.layer;
        Intrinsics.checkNotNullParameter(layerName, "layer");
        String handleName = this.handle;
        Intrinsics.checkNotNullParameter(handleName, "handle");
        return new Circle(layerName, handleName, newCx, this.cy, this.radius, this.color);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Circle)) {
            return false;
        }
        Circle circle = (Circle) other;
        // Double.compare makes NaN equal NaN and separates 0.0 from -0.0, in step with
        // Double.hashCode.
        if (Intrinsics.areEqual(this.layer, circle.layer) && Intrinsics.areEqual(this.handle, circle.handle) && Double.compare(this.cx, circle.cx) == 0 && Double.compare(this.cy, circle.cy) == 0 && Double.compare(this.radius, circle.radius) == 0 && Intrinsics.areEqual(this.color, circle.color)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is added to the running total, which is then multiplied by 31; layer must be
        // non-null here, while a null color adds 0.
        int hash = (this.layer.hashCode() * 31 + this.handle.hashCode()) * 31;
        int hash2 = (Double.hashCode(this.cx) + hash) * 31;
        int hash3 = (Double.hashCode(this.cy) + hash2) * 31;
        int hash4 = (Double.hashCode(this.radius) + hash3) * 31;
        Integer num = this.color;
        return hash4 + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "Circle(layer=" + this.layer + ", handle=" + this.handle + ", cx=" + this.cx + ", cy=" + this.cy + ", radius=" + this.radius + ", color=" + this.color
                + ")";
    }
}
