/*
 * Value type for an inclusive block of tile columns and rows at one zoom level, with a tile count
 * and field-wise equality.
 */
package app.dxf;

public final class RasterTileWindow {
    public final int zoom;
    public final int colMin;
    public final int colMax;
    public final int rowMin;
    public final int rowMax;

    public RasterTileWindow(int zoom, int colMin, int colMax, int rowMin, int rowMax) {
        super();
        this.zoom = zoom;
        this.colMin = colMin;
        this.colMax = colMax;
        this.rowMin = rowMin;
        this.rowMax = rowMax;
    }

    /**
     * Both ranges are inclusive, and an inverted range on either axis means an empty window; for
     * example columns 2 to 4 and rows 0 to 1 give 3 times 2, so 6 tiles.
     */
    public final long tileCount() {
        if (colMin > colMax || rowMin > rowMax) return 0;
        // Each max is widened to long before subtracting, so even columns from Integer.MIN_VALUE
        // to Integer.MAX_VALUE count 2^32 without int overflow.
        return ((long) rowMax - rowMin + 1L) * ((long) colMax - colMin + 1L);
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RasterTileWindow)) return false;
        RasterTileWindow r = (RasterTileWindow) other;
        if (zoom != r.zoom) return false;
        if (colMin != r.colMin) return false;
        if (colMax != r.colMax) return false;
        if (rowMin != r.rowMin) return false;
        return rowMax == r.rowMax;
    }

    @Override public int hashCode() {
        int r = Integer.hashCode(zoom) * 31;
        r = (r + Integer.hashCode(colMin)) * 31;
        r = (r + Integer.hashCode(colMax)) * 31;
        r = (r + Integer.hashCode(rowMin)) * 31;
        return Integer.hashCode(rowMax) + r;
    }

    @Override public String toString() {
        return new StringBuilder("RasterTileWindow(zoom=").append(zoom)
                .append(", colMin=").append(colMin)
                .append(", colMax=").append(colMax)
                .append(", rowMin=").append(rowMin)
                .append(", rowMax=").append(rowMax).append(")").toString();
    }
}
