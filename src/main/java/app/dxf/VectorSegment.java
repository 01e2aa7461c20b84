/*
 * Immutable value for one line segment: two endpoints, an int color and a width in pixels, with
 * equals, hashCode and toString over all six fields.
 */
package app.dxf;

public final class VectorSegment {
    public final double x1;
    public final double y1;
    public final double x2;
    public final double y2;
    public final int color;
    public final float widthPixels;

    public VectorSegment(double x1, double y1, double x2, double y2, int color, float widthPixels) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.color = color;
        this.widthPixels = widthPixels;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VectorSegment)) {
            return false;
        }
        VectorSegment d = (VectorSegment) o;
        double var = d.x1;
        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0;
        // hashCode uses the matching Double.hashCode, which keeps the two consistent.
        if (Double.compare(this.x1, var) != 0) {
            return false;
        }
        var = d.y1;
        if (Double.compare(this.y1, var) != 0) {
            return false;
        }
        var = d.x2;
        if (Double.compare(this.x2, var) != 0) {
            return false;
        }

        var = d.y2;
        if (Double.compare(this.y2, var) != 0) {
            return false;
        }
        if (this.color != d.color) {
            return false;
        }
        return Float.compare(this.widthPixels, d.widthPixels) == 0;
    }

    @Override
    public final int hashCode() {
        double d = this.x1;
        int iB = Double.hashCode(d) * 31;
        double d2 = this.y1;
        int iB2 = (iB + Double.hashCode(d2)) * 31;
        double d3 = this.x2;
        int iB3 = (iB2 + Double.hashCode(d3)) * 31;
        double d4 = this.y2;
        // Combines the fields as h * 31 + next in declaration order, x1 through widthPixels; for
        // two fields a and b this would give hash(a) * 31 + hash(b).
        return Float.hashCode(this.widthPixels) + ((((iB3 + Double.hashCode(d4)) * 31) + Integer.hashCode(this.color)) * 31);
    }

    @Override
    public final String toString() {
        // Prints the name VectorGlSegment rather than the class name, so log searches must use
        // that text.
        return "VectorGlSegment(x1=" + this.x1 + ", y1=" + this.y1 + ", x2=" + this.x2 + ", y2=" + this.y2 + ", color=" + this.color + ", widthPixels=" + this.widthPixels + ")";
    }
}
