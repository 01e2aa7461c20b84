/*
 * Immutable value holding a zoom level, column and row bounds, and column and row counts. equals
 * and hashCode both cover all seven fields, so two grids with the same numbers behave as the same
 * key in hash-based collections. cols and rows are stored as given and are not checked against the
 * bounds.
 */
package app.dxf;

public final class TileGrid2 {
    public final int cols;
    public final int maxCol;
    public final int maxRow;
    public final int minCol;
    public final int minRow;
    public final int rows;
    public final int zoom;

    public TileGrid2(int zoom, int minCol, int minRow, int maxCol, int maxRow, int cols, int rows) {
        this.zoom = zoom;
        this.minCol = minCol;
        this.minRow = minRow;
        this.maxCol = maxCol;
        this.maxRow = maxRow;
        this.cols = cols;
        this.rows = rows;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TileGrid2)) {
            return false;
        }
        TileGrid2 tileGrid2 = (TileGrid2) obj;
        return this.zoom == tileGrid2.zoom && this.minCol == tileGrid2.minCol && this.minRow == tileGrid2.minRow && this.maxCol == tileGrid2.maxCol && this.maxRow == tileGrid2.maxRow && this.cols == tileGrid2.cols && this.rows == tileGrid2.rows;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so this is the usual 31-based polynomial,
        // with cols entering before rows. Example: all fields zero except rows = 1 gives 1.
        int result = ((Integer.hashCode(this.zoom) * 31) + Integer.hashCode(this.minCol)) * 31;
        result = (result + Integer.hashCode(this.minRow)) * 31;
        result = (result + Integer.hashCode(this.maxCol)) * 31;
        result = (result + Integer.hashCode(this.maxRow)) * 31;
        return Integer.hashCode(this.rows) + ((result + Integer.hashCode(this.cols)) * 31);
    }

    public final String toString() {
        return new StringBuilder("TileGrid(zoom=").append(this.zoom).append(", minCol=").append(this.minCol).append(", minRow=")
                .append(this.minRow).append(", maxCol=").append(this.maxCol).append(", maxRow=").append(this.maxRow).append(", cols=").append(this.cols)
                .append(", rows=").append(this.rows).append(")").toString();
    }
}
