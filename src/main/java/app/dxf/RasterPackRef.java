/*
 * Holds one raster pack's description as an immutable value: identity and file, target layer and
 * bounds, zoom and tile settings, display settings and integrity data. equals, hashCode and
 * toString cover all fourteen fields, so two refs are equal only when every field matches.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

public final class RasterPackRef {
    public final String packId;
    public final String fileName;
    public final String layerName;
    public final BoundingBox bounds;
    public final int minZoom;
    public final int maxZoom;
    public final int tileSize;
    public final String tileFormat;
    public final float opacity;
    public final boolean defaultVisible;
    public final int sortOrder;
    public final String checksum;
    public final long byteSize;
    public final boolean required;

    /**
     * Only packId is null-checked; fileName, layerName, bounds and tileFormat are stored unchecked
     * but hashCode needs them non-null, while checksum may be null.
     */
    public RasterPackRef(String packId, String fileName, String layerName, BoundingBox bounds, int minZoom, int maxZoom, int tileSize, String tileFormat, float opacity, boolean defaultVisible, int sortOrder, String checksum, long byteSize, boolean required) {
        Intrinsics.checkNotNullParameter(packId, "packId");
        this.packId = packId;
        this.fileName = fileName;
        this.layerName = layerName;
        this.bounds = bounds;
        // No check ties minZoom to maxZoom or limits tileSize, opacity or byteSize; values are
        // kept exactly as passed.
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.tileSize = tileSize;
        this.tileFormat = tileFormat;
        this.opacity = opacity;
        this.defaultVisible = defaultVisible;
        this.sortOrder = sortOrder;
        this.checksum = checksum;
        this.byteSize = byteSize;
        this.required = required;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RasterPackRef)) {
            return false;
        }
        RasterPackRef rasterPackRef = (RasterPackRef) other;
        // opacity uses Float.compare, so NaN equals NaN and 0.0f differs from -0.0f, matching
        // Float.hashCode; the other primitives compare with ==.
        if (Intrinsics.areEqual(this.packId, rasterPackRef.packId) && Intrinsics.areEqual(this.fileName, rasterPackRef.fileName) && Intrinsics.areEqual(this.layerName, rasterPackRef.layerName) && Intrinsics.areEqual(this.bounds, rasterPackRef.bounds) && this.minZoom == rasterPackRef.minZoom && this.maxZoom == rasterPackRef.maxZoom && this.tileSize == rasterPackRef.tileSize && Intrinsics.areEqual(this.tileFormat, rasterPackRef.tileFormat) && Float.compare(this.opacity, rasterPackRef.opacity) == 0 && this.defaultVisible == rasterPackRef.defaultVisible && this.sortOrder == rasterPackRef.sortOrder && Intrinsics.areEqual(this.checksum, rasterPackRef.checksum) && this.byteSize == rasterPackRef.byteSize && this.required == rasterPackRef.required) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, multiplying the running total by 31 before each
        // addition.
        int hash = (((this.packId.hashCode() * 31) + this.fileName.hashCode()) * 31 + this.layerName.hashCode()) * 31;
        int hash2 = (this.bounds.hashCode() + hash) * 31;
        int hash3 = (Integer.hashCode(this.minZoom) + hash2) * 31;
        int hash4 = (Integer.hashCode(this.maxZoom) + hash3) * 31;
        int hash5 = ((Integer.hashCode(this.tileSize) + hash4) * 31 + this.tileFormat.hashCode()) * 31;
        int hash6 = ((Float.hashCode(this.opacity) + hash5) * 31 + Boolean.hashCode(this.defaultVisible)) * 31;
        int hash7 = (Integer.hashCode(this.sortOrder) + hash6) * 31;
        String str = this.checksum;
        // checksum is the only field with a null guard here; a null checksum adds 0.
        int hash8 = (hash7 + (str == null ? 0 : str.hashCode())) * 31;
        // Long.hashCode folds the high and low 32 bits of byteSize together.
        int hash9 = (Long.hashCode(this.byteSize) + hash8) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so required still changes the
        // result as the last term.
        return Boolean.hashCode(this.required) + hash9;
    }

    @Override
    public final String toString() {
        return "RasterPackRef(packId=" + this.packId + ", fileName=" + this.fileName + ", layerName=" + this.layerName + ", bounds=" + this.bounds + ", minZoom=" + this.minZoom
                + ", maxZoom=" + this.maxZoom + ", tileSize=" + this.tileSize + ", tileFormat=" + this.tileFormat + ", opacity=" + this.opacity + ", defaultVisible="
                + this.defaultVisible + ", sortOrder=" + this.sortOrder + ", checksum=" + this.checksum + ", byteSize=" + this.byteSize + ", required=" + this.required + ")";
    }
}
