/*
 * Describes a tile pyramid over a bounding box and, for any zoom, works out which tile columns and
 * rows cover that box.
 */
package app.dxf;

public final class PyramidLayout {

    public final BoundingBox bounds;

    public final int maxZoom;
    public final int minZoom;
    public final double resolution;
    public final int tileSize;

    public PyramidLayout(BoundingBox layoutBounds, int layoutTileSize, int layoutMinZoom, int layoutMaxZoom, double layoutResolution) {
        this.bounds = layoutBounds;
        this.tileSize = layoutTileSize;
        this.minZoom = layoutMinZoom;
        this.maxZoom = layoutMaxZoom;
        this.resolution = layoutResolution;
        Math.max(Math.max(layoutBounds.maxX - layoutBounds.minX, 1.0d), Math.max(layoutBounds.maxY - layoutBounds.minY, 1.0d));
    }

    public final TileGrid2 tileRangeAt(int zoom) {
        // Tile side in box units is tileSize / (2^zoom * resolution); for example, tileSize 256,
        // resolution 1 and zoom 2 give 64.
        double tileSpan = this.tileSize / (Math.pow(2.0d, zoom) * this.resolution);
        BoundingBox boundingBox = this.bounds;
        int minCol = (int) Math.floor(boundingBox.minX / tileSpan);
        int minRow = (int) Math.floor(boundingBox.minY / tileSpan);
        int colEnd = (int) Math.ceil(boundingBox.maxX / tileSpan);
        int rowEnd = (int) Math.ceil(boundingBox.maxY / tileSpan);
        // Start indices use floor and end indices use ceil, so the last index is end - 1 and the
        // count is end - start. For a box from 0 to 130 at span 64, the columns are 0..2 and the
        // count is 3.
        return new TileGrid2(zoom, minCol, minRow, colEnd - 1, rowEnd - 1, colEnd - minCol, rowEnd - minRow);
    }
}
