/*
 * Immutable value holding a tile grid's column count, row count and total tile count, with
 * equality, hashing and a readable string over all three.
 */
package app.dxf;

public final class ZoomLevelMeta {
    public final int tilesX;
    public final int tilesY;
    public final int tileCount;

    public ZoomLevelMeta(int tilesX, int tilesY, int tileCount) {
        this.tilesX = tilesX;
        this.tilesY = tilesY;
        this.tileCount = tileCount;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ZoomLevelMeta)) return false;
        ZoomLevelMeta o = (ZoomLevelMeta) other;
        if (this.tilesX != o.tilesX) return false;
        if (this.tilesY != o.tilesY) return false;
        return this.tileCount == o.tileCount;
    }

    public int hashCode() {
        // Example: tilesX 2, tilesY 3 and tileCount 6 give (2*31+3)*31+6 = 2021.
        int h = Integer.hashCode(this.tilesX) * 31;
        h = (h + Integer.hashCode(this.tilesY)) * 31;
        return Integer.hashCode(this.tileCount) + h;
    }

    public String toString() {
        // Produces text of the form ZoomLevelMeta(tilesX=2, tilesY=3, tileCount=6).
        return new StringBuilder("ZoomLevelMeta(tilesX=").append(this.tilesX)
                .append(", tilesY=").append(this.tilesY).append(", tileCount=").append(this.tileCount).append(")").toString();
    }
}
