package app.dxf;

/**
 * Key of one raster tile: the basemap pack it comes from, its zoom level, column and row. Used as
 * the key of the raster tile caches and task queues, so equality and hashing cover all four fields.
 */
public final class RasterTileKey {
    public final String packId;
    public final int zoom;
    public final int col;
    public final int row;

    public RasterTileKey(String packId, int zoom, int col, int row) {
        this.packId = packId;
        this.zoom = zoom;
        this.col = col;
        this.row = row;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RasterTileKey)) {
            return false;
        }
        RasterTileKey that = (RasterTileKey) other;
        return this.packId.equals(that.packId) && this.zoom == that.zoom && this.col == that.col && this.row == that.row;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.row) + ((Integer.hashCode(this.col) + ((Integer.hashCode(this.zoom) + (this.packId.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "RasterTileKey(packId=" + this.packId + ", zoom=" + this.zoom + ", col=" + this.col + ", row=" + this.row + ')';
    }
}
