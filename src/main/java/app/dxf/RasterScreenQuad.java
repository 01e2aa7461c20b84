/*
 * Holds the four screen-pixel corners of one raster tile as an immutable value, so two quads with
 * equal corners can stand in for each other as map keys or in comparisons.
 */
package app.dxf;

/**
 * Screen-space quad of one raster tile: its four corners in screen pixels, compared by value like
 * RasterLocalQuad (all four corners in equals, hashCode and toString).
 */
public final class RasterScreenQuad {
    public final RasterScreenPoint topLeft;
    public final RasterScreenPoint topRight;
    public final RasterScreenPoint bottomLeft;
    public final RasterScreenPoint bottomRight;

    public RasterScreenQuad(RasterScreenPoint topLeft, RasterScreenPoint topRight, RasterScreenPoint bottomLeft,
            RasterScreenPoint bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RasterScreenQuad)) {
            return false;
        }
        // Each corner is compared with RasterScreenPoint.equals, so equal but separately built
        // points still match.
        RasterScreenQuad that = (RasterScreenQuad) other;
        return this.topLeft.equals(that.topLeft) && this.topRight.equals(that.topRight)
                && this.bottomLeft.equals(that.bottomLeft) && this.bottomRight.equals(that.bottomRight);
    }

    @Override
    public final int hashCode() {
        // Folds the corner hashes in field order with multiplier 31: ((topLeft * 31 + topRight) *
        // 31 + bottomLeft) * 31 + bottomRight, covering the same four corners that equals checks.
        return this.bottomRight.hashCode() + ((this.bottomLeft.hashCode()
                + ((this.topRight.hashCode() + (this.topLeft.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Lists the corners in field order, each printed by RasterScreenPoint's own toString.
        return "RasterScreenQuad(topLeft=" + this.topLeft + ", topRight=" + this.topRight + ", bottomLeft="
                + this.bottomLeft + ", bottomRight=" + this.bottomRight + ')';
    }
}
