/*
 * Immutable axis-aligned rectangle stored as min and max X and Y, with an inclusive overlap test,
 * a horizontal shift that returns a new box, and value equality over the four bounds.
 */
package app.dxf;

public final class BoundingBox {
    public final double minX;
    public final double minY;
    public final double maxX;
    public final double maxY;

    public BoundingBox(double minX, double minY, double maxX, double maxY) {
        super();
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    /**
     * Bounds are inclusive on both axes, so boxes that only share an edge or a corner count as
     * intersecting; for example maxX 5 against other.minX 5 gives true.
     */
    public final boolean intersects(BoundingBox other) {
        return maxX >= other.minX && minX <= other.maxX
                && maxY >= other.minY && minY <= other.maxY;
    }

    public final BoundingBox shiftX(double dx) {
        BoundingBox bb = new BoundingBox(this.minX + dx, this.minY, this.maxX + dx, this.maxY);
        return bb;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BoundingBox)) return false;
        BoundingBox bb = (BoundingBox) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode in hashCode.
        if (Double.compare(minX, bb.minX) != 0) return false;
        if (Double.compare(minY, bb.minY) != 0) return false;
        if (Double.compare(maxX, bb.maxX) != 0) return false;
        return Double.compare(maxY, bb.maxY) == 0;
    }

    @Override public int hashCode() {
        int r = Double.hashCode(minX) * 31;
        r = (Double.hashCode(minY) + r) * 31;
        r = (Double.hashCode(maxX) + r) * 31;
        return Double.hashCode(maxY) + r;
    }

    @Override public String toString() {
        return "BoundingBox(minX=" + minX + ", minY=" + minY + ", maxX=" + maxX + ", maxY=" + maxY + ")";
    }
}
