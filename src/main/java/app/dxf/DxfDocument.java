/*
 * Bundles a drawing's layers, entities, coordinate reference string, spatial grid, bounds and
 * metadata as final fields, plus a lazily filled cache of scale-dependent grids. Instances come
 * from the full constructor, from the bit-mask constructor that fills in defaults, or from copy,
 * which keeps chosen fields of a source document. query is the read path: it converts the
 * requested box through the coordinate context, then searches either the prebuilt grid or one of
 * four grids built from the entities on first use. equals, hashCode and toString cover the ten
 * constructor fields and leave out the cache.
 */
package app.dxf;

import app.survey.PhotoUtils;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;


public final class DxfDocument {
    public final List                          layers;
    public final List                          entities;
    public final String                        crs;
    public final long                          zonePrefix;
    public final SpatialGrid                   grid;
    public final BoundingBox                   bounds;
    public final Map                           layerBounds;
    public final app.dxf.QdMapMeta            qdMapMeta;
    public final app.dxf.ProjectCoordinateContext coordinateContext;
    public final List                          rasterPackRefs;
    /**
     * Cache of the per-scale grids, null until the first finite-scale query. It is left out of
     * equals, hashCode and copy.
     */
    public volatile ScaleSteps lodLevels;

    public DxfDocument(List layers, List entities, String crs,
                       long zonePrefix, SpatialGrid grid, BoundingBox bounds,
                       java.util.Map layerBounds,
                       app.dxf.QdMapMeta qdMapMeta,
                       app.dxf.ProjectCoordinateContext coordinateContext,
                       List rasterPackRefs) {
        this.layers      = layers;
        this.entities    = entities;
        this.crs         = crs;
        this.zonePrefix  = zonePrefix;
        this.grid        = grid;
        this.bounds      = bounds;
        this.layerBounds = layerBounds;
        this.qdMapMeta   = qdMapMeta;
        this.coordinateContext = coordinateContext;
        this.rasterPackRefs = rasterPackRefs;
    }

    // Each set bit in defaults replaces the matching argument with its default value.
    public DxfDocument(ArrayList layers, List entities, long zonePrefix, SpatialGrid grid,
                       BoundingBox bounds, LinkedHashMap layerBounds,
                       app.dxf.QdMapMeta qdMapMeta,
                       app.dxf.ProjectCoordinateContext coordinateContext,
                       List rasterPackRefs, int defaults) {
        // crs is always the empty string here, and only bits 0x10, 0x40, 0x80, 0x100 and 0x200
        // matter, because layers, entities, zonePrefix and bounds are always taken as passed. For
        // example, defaults 0x100 with a non-null qdMapMeta gives the context
        // qdMapMeta.toMapConfig(), while 0x180 sets qdMapMeta to null and falls back to
        // ProjectCoordinateContext.DEFAULT.
        this(layers, entities, "", zonePrefix,
             (defaults & 0x10) != 0 ? SpatialGrid.EMPTY : grid,
             bounds,
             (defaults & 0x40) != 0 ? MapsKt.emptyMap() : layerBounds,
             (defaults & 0x80) != 0 ? null : qdMapMeta,
             (defaults & 0x100) != 0
                 ? ((defaults & 0x80) == 0 && qdMapMeta != null
                     ? qdMapMeta.toMapConfig()
                     : app.dxf.ProjectCoordinateContext.DEFAULT)
                 : coordinateContext,
             (defaults & 0x200) != 0 ? null : rasterPackRefs);
    }

    // Each set bit in defaults keeps the source document's value instead of the argument.
    public static DxfDocument copy(DxfDocument source, List layers, ArrayList entities, long zonePrefix,
                                   SpatialGrid grid, BoundingBox bounds, LinkedHashMap layerBounds,
                                   app.dxf.QdMapMeta qdMapMeta,
                                   app.dxf.ProjectCoordinateContext coordinateContext, int defaults) {
        // The bits select source values: 1 for layers, 2 entities, 8 zonePrefix, 0x10 grid, 0x20
        // bounds, 0x40 layerBounds, 0x80 qdMapMeta and 0x100 coordinateContext. For example, 0x1F9
        // keeps every source value but takes the passed entities.
        List newLayers = (defaults & 1) != 0 ? source.layers : layers;
        List newEntities = (defaults & 2) != 0 ? source.entities : entities;
        long newZonePrefix = (defaults & 8) != 0 ? source.zonePrefix : zonePrefix;
        SpatialGrid newGrid = (defaults & 0x10) != 0 ? source.grid : grid;
        BoundingBox newBounds = (defaults & 0x20) != 0 ? source.bounds : bounds;
        Map newLayerBounds = (defaults & 0x40) != 0 ? source.layerBounds : layerBounds;
        app.dxf.QdMapMeta newQdMapMeta = (defaults & 0x80) != 0 ? source.qdMapMeta : qdMapMeta;
        app.dxf.ProjectCoordinateContext newContext =
            (defaults & 0x100) != 0 ? source.coordinateContext : coordinateContext;
        // crs and rasterPackRefs always come from source. The new instance starts with lodLevels
        // null, so its scale grids are rebuilt from newEntities rather than shared with source.
        return new DxfDocument(newLayers, newEntities, source.crs, newZonePrefix, newGrid, newBounds,
                               newLayerBounds, newQdMapMeta, newContext, source.rasterPackRefs);
    }

    public final List getEntities() {
        return entities;
    }

    public final List getLayers() {
        return layers;
    }

    public final app.dxf.QdMapMeta getQdMapMeta() {
        return qdMapMeta;
    }

    public final List getRasterPackRefs() {
        return rasterPackRefs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DxfDocument)) return false;
        DxfDocument other = (DxfDocument) o;
        // lodLevels is not compared, so a document that has cached grids still equals a fresh one
        // with the same fields.
        if (!Intrinsics.areEqual(layers, other.layers)) return false;
        if (!Intrinsics.areEqual(entities, other.entities)) return false;
        if (!Intrinsics.areEqual(crs, other.crs)) return false;
        if (zonePrefix != other.zonePrefix) return false;
        if (!Intrinsics.areEqual(grid, other.grid)) return false;
        if (!Intrinsics.areEqual(bounds, other.bounds)) return false;
        if (!Intrinsics.areEqual(layerBounds, other.layerBounds)) return false;
        if (!Intrinsics.areEqual(qdMapMeta, other.qdMapMeta)) return false;
        if (!Intrinsics.areEqual(coordinateContext, other.coordinateContext)) return false;
        if (!Intrinsics.areEqual(rasterPackRefs, other.rasterPackRefs)) return false;
        return true;
    }

    public List query(BoundingBox globalBounds, float scale) {
        app.dxf.BoundingBox localBounds = coordinateContext.toGlobal(globalBounds);
        // A non-finite scale searches the prebuilt grid and never triggers construction of the
        // scale grids.
        if (Float.isInfinite(scale) || Float.isNaN(scale)) return grid.query(localBounds);
        ScaleSteps levels = lodLevels;
        if (levels == null) {
            // With no entities, ScaleSteps.DEFAULT is cached instead of building grids. The
            // selection below reads steps 0 to 3, so any cached ScaleSteps needs at least four
            // entries.
            if (entities.isEmpty()) {
                levels = ScaleSteps.DEFAULT;
            } else {
                // Grids built with coarse to fine cell sizes, one per zoom band.
                Pair[] gridsByCellSize = new Pair[4];
                gridsByCellSize[0] = new Pair(200.0, PhotoUtils.buildSpatialGrid(entities, 200.0));
                gridsByCellSize[1] = new Pair(50.0, PhotoUtils.buildSpatialGrid(entities, 50.0));
                gridsByCellSize[2] = new Pair(5.0, PhotoUtils.buildSpatialGrid(entities, 5.0));
                gridsByCellSize[3] = new Pair(0.5, PhotoUtils.buildSpatialGrid(entities, 0.5));
                levels = new ScaleSteps(CollectionsKt.listOf(gridsByCellSize));
            }
            // Writing to the volatile field lets later calls reuse the grids. Two threads arriving
            // together may each build them, and the last write is the one kept.
            lodLevels = levels;
        }
        List steps = levels.steps;
        // A smaller scale picks coarser cells: 0.5 uses the 200 grid, 4 the 50 grid, 16 the 5
        // grid, and 32 or more the 0.5 grid. Each bound is exclusive, so a scale of exactly 8.0
        // gets the 5 grid.
        SpatialGrid selected = scale < 1.0f ? (SpatialGrid) ((Pair) steps.get(0)).getSecond()
            : scale < 8.0f ? (SpatialGrid) ((Pair) steps.get(1)).getSecond()
            : scale < 32.0f ? (SpatialGrid) ((Pair) steps.get(2)).getSecond()
            : (SpatialGrid) ((Pair) steps.get(3)).getSecond();
        return selected.query(localBounds);
    }

    @Override
    public final int hashCode() {
        // The same fields as equals are combined in a 31-multiplier chain. Only qdMapMeta and
        // rasterPackRefs are null-checked, so the other fields must be non-null to hash.
        int result = layers.hashCode() * 31;
        int withCrs = ((entities.hashCode() + result) * 31 + crs.hashCode()) * 31;
        int withZone = (Long.hashCode(zonePrefix) + withCrs) * 31;
        int withGrid = (grid.hashCode() + withZone) * 31;
        int withBounds = (bounds.hashCode() + withGrid) * 31;
        int withLayerBounds = (layerBounds.hashCode() + withBounds) * 31;
        int withMeta = (withLayerBounds + (qdMapMeta == null ? 0 : qdMapMeta.hashCode())) * 31;
        int withContext = (coordinateContext.hashCode() + withMeta) * 31;
        return withContext + (rasterPackRefs != null ? rasterPackRefs.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "DxfDocument(layers=" + layers + ", entities=" + entities + ", crs=" + crs
            + ", zonePrefix=" + zonePrefix + ", grid=" + grid + ", bounds=" + bounds
            + ", layerBounds=" + layerBounds + ", qdMapMeta=" + qdMapMeta
            + ", coordinateContext=" + coordinateContext + ", rasterPackRefs=" + rasterPackRefs + ")";
    }
}
