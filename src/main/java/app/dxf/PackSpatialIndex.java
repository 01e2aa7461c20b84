package app.dxf;

import java.util.List;
import java.util.Map;

/**
 * Uniform grid over the bounds of the raster packs of a pack file (RasterPackLoader builds it as
 * RasterPackFile.packIndex). Cell (cx, cy) covers x from originX + cx * cellSize and y from
 * originY + cy * cellSize, one cellSize wide; cells maps the key (cx << 32) ^ (cy & 0xffffffffL)
 * to the packs touching that cell. allPacks is every pack, for queries the grid cannot answer.
 */
public final class PackSpatialIndex {
    public final double originX;
    public final double originY;
    public final double cellSize;
    public final Map<Long, List<RasterPackRef>> cells;
    public final List<RasterPackRef> allPacks;

    public PackSpatialIndex(double originX, double originY, double cellSize, Map cells, List allPacks) {
        this.originX = originX;
        this.originY = originY;
        this.cellSize = cellSize;
        this.cells = cells;
        this.allPacks = allPacks;
    }
}
