/*
 * An immutable float rectangle given by its left, top, right and bottom edges, with value
 * equality, hashing and a readable text form.
 */
package app.dxf;

public final class RasterRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public RasterRect(float f, float f2, float f3, float f4) {
        this.left = f;
        this.top = f2;
        this.right = f3;
        this.bottom = f4;
    }

    /**
     * Compares the four edges with Float.compare, so NaN equals NaN while 0.0f and -0.0f count as
     * different.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RasterRect)) {
            return false;
        }
        RasterRect rasterRect = (RasterRect) obj;
        if (Float.compare(this.left, rasterRect.left) != 0) {
            return false;
        }
        if (Float.compare(this.top, rasterRect.top) != 0) {
            return false;
        }
        if (Float.compare(this.right, rasterRect.right) != 0) {
            return false;
        }
        return Float.compare(this.bottom, rasterRect.bottom) == 0;
    }

    @Override
    public final int hashCode() {
        // In effect this is ((left*31+top)*31+right)*31+bottom over Float.hashCode values. It
        // stays consistent with equals because Float.hashCode also tells 0.0f from -0.0f.
        return Float.hashCode(this.bottom) + ((((Float.hashCode(this.left) * 31) + Float.hashCode(this.top)) * 31) + Float.hashCode(this.right)) * 31;
    }

    @Override
    public final String toString() {
        // The text is labelled RasterFloatRect rather than with the class name.
        return "RasterFloatRect(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }
}
