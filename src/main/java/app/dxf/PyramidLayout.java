package app.dxf;

/**
 * Maps a bounding box to the tile index range for each zoom level.
 */
public final class PyramidLayout {

    public final BoundingBox bounds;

    public final int maxZoom;
    public final int minZoom;
    public final double resolution;
    public final int tileSize;

    public PyramidLayout(BoundingBox boundingBox, int i, int i2, int i3, double d) {
        this.bounds = boundingBox;
        this.tileSize = i;
        this.minZoom = i2;
        this.maxZoom = i3;
        this.resolution = d;
        Math.max(Math.max(boundingBox.maxX - boundingBox.minX, 1.0d), Math.max(boundingBox.maxY - boundingBox.minY, 1.0d));
    }

    /**
     * Tile span in world units is tileSize / (2^zoom * resolution). Example: with 256, zoom 2 and
     * resolution 1 the span is 64, so x from 0 to 200 gives cols 0..3 and a count of 4.
     */
    public final TileGrid2 tileRangeAt(int zoom) {
        double d = this.tileSize / (Math.pow(2.0d, zoom) * this.resolution);
        BoundingBox boundingBox = this.bounds;
        int iFloor = (int) Math.floor(boundingBox.minX / d);
        int iFloor2 = (int) Math.floor(boundingBox.minY / d);
        int iCeil = (int) Math.ceil(boundingBox.maxX / d);
        int iCeil2 = (int) Math.ceil(boundingBox.maxY / d);
        return new TileGrid2(zoom, iFloor, iFloor2, iCeil - 1, iCeil2 - 1, iCeil - iFloor, iCeil2 - iFloor2);
    }
}
