package app.dxf;

/**
 * An immutable bundle of a raster pack reference, its tile loader, its layer state and its grid.
 * Equality compares all four fields through U1.i_2.a.
 */
public final class RasterGlLayer {
    public final RasterPackRef ref;
    public final TileCache loader;
    public final RasterLayerState state;
    public final TileGrid geometry;

    public RasterGlLayer(RasterPackRef ref, TileCache tileCache, RasterLayerState rasterLayerState, TileGrid tileGrid) {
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
        if (!U1.i_2.a(this.ref, rasterGlLayer.ref) || !U1.i_2.a(this.loader, rasterGlLayer.loader) || !U1.i_2.a(this.state, rasterGlLayer.state) || !U1.i_2.a(this.geometry, rasterGlLayer.geometry)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode calls hashCode on every field, so none of the four may be null. Fields are
        // mixed in the order ref, loader, state, geometry with a factor of 31.
        return this.geometry.hashCode() + ((this.state.hashCode() + ((this.loader.hashCode() + (this.ref.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "RasterGlLayer(ref=" + this.ref + ", loader=" + this.loader + ", state=" + this.state + ", geometry=" + this.geometry + ")";
    }
}
