/*
 * Immutable record of one tile matrix set: id, tile size in pixels, origin, row direction, zoom
 * range and world units per pixel at zoom 0. Its equals, hashCode and toString all cover the same
 * eight fields in declaration order. Two definitions are equal only when every field matches, so
 * an instance can key a hash map or set.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

/**
 * 瓦片矩阵集定义：标识、瓦片尺寸、原点、行号方向、缩放级别范围，
 * 以及缩放级别 0 时每像素对应的世界单位数。
 */
public final class TileMatrixSetDef {
    public final String id;
    public final int tileSize;
    public final double originX;
    public final double originY;
    public final String rowDirection;
    public final int minZoom;
    public final int maxZoom;
    public final double worldUnitsPerPixelAtZoom0;

    public TileMatrixSetDef(
        String id,
        int tileSize,
        double originX,
        double originY,
        String rowDirection,
        int minZoom,
        int maxZoom,
        double worldUnitsPerPixelAtZoom0) {
        this.id = id;
        this.tileSize = tileSize;
        this.originX = originX;
        this.originY = originY;
        this.rowDirection = rowDirection;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.worldUnitsPerPixelAtZoom0 = worldUnitsPerPixelAtZoom0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TileMatrixSetDef)) {
            return false;
        } else {
            TileMatrixSetDef that = (TileMatrixSetDef) other;
            // Intrinsics.areEqual compares the strings with equals, and gives true when both sides
            // are null.
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            }
            if (this.tileSize != that.tileSize) {
                return false;
            }
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This
            // matches Double.hashCode, so equal definitions always get equal hash codes.
            if (Double.compare(this.originX, that.originX) != 0) {
                return false;
            }
            if (Double.compare(this.originY, that.originY) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rowDirection, that.rowDirection)) {
                return false;
            }
            if (this.minZoom != that.minZoom) {
                return false;
            }
            if (this.maxZoom != that.maxZoom) {
                return false;
            }
            return Double.compare(this.worldUnitsPerPixelAtZoom0, that.worldUnitsPerPixelAtZoom0) == 0;
        }
    }

    @Override
    public final int hashCode() {
        // Folds all eight fields with multiplier 31, in the same order that equals checks them.
        // This calls id.hashCode() and rowDirection.hashCode() directly, so both must be non-null
        // here or a NullPointerException is thrown.
        int result = this.id.hashCode();
        result = ((result * 31) + Integer.hashCode(this.tileSize)) * 31 + Double.hashCode(this.originX);
        result = ((result * 31) + Double.hashCode(this.originY)) * 31 + this.rowDirection.hashCode();
        result = ((result * 31) + Integer.hashCode(this.minZoom)) * 31 + Integer.hashCode(this.maxZoom);
        return (result * 31) + Double.hashCode(this.worldUnitsPerPixelAtZoom0);
    }

    @Override
    public final String toString() {
        return "TileMatrixSetDef(id=" + this.id + ", tileSize=" + this.tileSize + ", originX=" + this.originX
            + ", originY=" + this.originY + ", rowDirection=" + this.rowDirection + ", minZoom=" + this.minZoom
            + ", maxZoom=" + this.maxZoom + ", worldUnitsPerPixelAtZoom0=" + this.worldUnitsPerPixelAtZoom0 + ")";
    }
}
