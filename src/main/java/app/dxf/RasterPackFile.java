package app.dxf;

import java.io.File;

import kotlin.Lazy;

/**
 * The active raster pack database of the loaded document (RasterPackPaths.databaseFile) with its
 * lazily built contents. CadSurfaceView.loadRasterLayers fills it and hands it to
 * MapRenderer.packFile; the canvas raster path reads packs and packIndex from there. Also met as
 * RasterCatalog (RenderThread) and MapConfig (MapRenderer's declaration).
 */
public final class RasterPackFile {
    public File file;
    /** The pack's raster packs (List of RasterPackRef); CadSurfaceView names it tileReader. */
    public Lazy packs;
    /** Spatial index over the packs' bounds; CadSurfaceView names it metadataReader. */
    public Lazy packIndex;
}
