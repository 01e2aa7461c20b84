/*
 * Instances act as value keys: equals, hashCode and toString all cover the same four fields, set
 * once in the constructor.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

/**
 * An immutable bundle of a raster pack reference, its tile loader, its layer state and its grid.
 * Equality compares all four fields through Intrinsics.areEqual.
 */
public final class RasterGlLayer {
    public final RasterPackRef ref;
    public final TileCache loader;
    public final RasterLayerState state;
    public final TileMatrixTransform geometry;

    public RasterGlLayer(RasterPackRef ref, TileCache tileCache, RasterLayerState rasterLayerState, TileMatrixTransform tileGrid) {
        this.ref = ref;
        this.loader = tileCache;
        this.state = rasterLayerState;
        this.geometry = tileGrid;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RasterGlLayer)) {
            return false;
        }
        RasterGlLayer rasterGlLayer = (RasterGlLayer) other;
        if (!Intrinsics.areEqual(this.ref, rasterGlLayer.ref) || !Intrinsics.areEqual(this.loader, rasterGlLayer.loader) || !Intrinsics.areEqual(this.state, rasterGlLayer.state) || !Intrinsics.areEqual(this.geometry, rasterGlLayer.geometry)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds ref, loader, state and geometry in that order, multiplying by 31 at each step.
        // Field hashes 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 = 31810. Every field must be non-null
        // here, unlike in equals.
        return this.geometry.hashCode() + ((this.state.hashCode() + ((this.loader.hashCode() + (this.ref.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "RasterGlLayer(ref=" + this.ref + ", loader=" + this.loader + ", state=" + this.state + ", geometry=" + this.geometry + ")";
    }
}
