/*
 * Immutable key naming one tile by zoom level, column and row; equals and hashCode both use all
 * three ints, so equal keys always hash alike and the class works as a hash map or set key.
 */
package app.dxf;

/**
 * 瓦片坐标键：缩放级别 + 瓦片列号 / 行号。
 */
public final class TileKey {
    public final int zoomLevel;
    public final int tileX;
    public final int tileY;

    public TileKey(int zoomLevel, int tileX, int tileY) {
        this.zoomLevel = zoomLevel;
        this.tileX = tileX;
        this.tileY = tileY;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TileKey)) {
            return false;
        } else {
            TileKey that = (TileKey) other;
            if (this.zoomLevel != that.zoomLevel) {
                return false;
            }
            if (this.tileX != that.tileX) {
                return false;
            }
            return this.tileY == that.tileY;
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields as (zoom * 31 + x) * 31 + y, since Integer.hashCode returns the value
        // itself; for example (2, 3, 4) gives (62 + 3) * 31 + 4 = 2019.
        return ((Integer.hashCode(this.zoomLevel) * 31) + Integer.hashCode(this.tileX)) * 31
            + Integer.hashCode(this.tileY);
    }

    @Override
    public final String toString() {
        return "TileKey(zoomLevel=" + this.zoomLevel + ", tileX=" + this.tileX + ", tileY="
            + this.tileY + ")";
    }
}
