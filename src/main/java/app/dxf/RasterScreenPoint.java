/*
 * Immutable x, y float pair compared by value: equals uses Float.compare per coordinate, so NaN
 * equals NaN and 0.0f differs from -0.0f.
 */
package app.dxf;

public final class RasterScreenPoint {
    public final float x;
    public final float y;

    public RasterScreenPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RasterScreenPoint)) {
            return false;
        }
        RasterScreenPoint rasterScreenPoint = (RasterScreenPoint) other;
        if (Float.compare(this.x, rasterScreenPoint.x) != 0 || Float.compare(this.y, rasterScreenPoint.y) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal to 31*hash(x) + hash(y), so swapping x and y usually changes the hash.
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    @Override
    public final String toString() {
        return "RasterScreenPoint(x=" + this.x + ", y=" + this.y + ")";
    }
}
