package app.dxf;

/**
 * Immutable description of one raster pack. Equality and hashing cover all fourteen fields.
 */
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
     * Values are stored as given. No range check on zooms, tileSize, opacity or byteSize happens
     * here.
     */
    public RasterPackRef(String packId, String fileName, String layerName, BoundingBox bounds, int minZoom, int maxZoom, int tileSize, String tileFormat, float opacity, boolean defaultVisible, int sortOrder, String checksum, long byteSize, boolean required) {
        U1.i_2.e(packId, "packId");
        this.packId = packId;
        this.fileName = fileName;
        this.layerName = layerName;
        this.bounds = bounds;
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
        // Float.compare makes a NaN opacity match itself and keeps 0.0f apart from -0.0f. byteSize
        // and the int fields compare exactly.
        if (U1.i_2.a(this.packId, rasterPackRef.packId) && U1.i_2.a(this.fileName, rasterPackRef.fileName) && U1.i_2.a(this.layerName, rasterPackRef.layerName) && U1.i_2.a(this.bounds, rasterPackRef.bounds) && this.minZoom == rasterPackRef.minZoom && this.maxZoom == rasterPackRef.maxZoom && this.tileSize == rasterPackRef.tileSize && U1.i_2.a(this.tileFormat, rasterPackRef.tileFormat) && Float.compare(this.opacity, rasterPackRef.opacity) == 0 && this.defaultVisible == rasterPackRef.defaultVisible && this.sortOrder == rasterPackRef.sortOrder && U1.i_2.a(this.checksum, rasterPackRef.checksum) && this.byteSize == rasterPackRef.byteSize && this.required == rasterPackRef.required) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // packId and bounds are dereferenced directly, so both must be non-null to hash. A null
        // checksum contributes 0.
        int hash = C.j_2.d(C.j_2.d(this.packId.hashCode() * 31, 31, this.fileName), 31, this.layerName);
        // bounds feeds both equals and hashCode, so its own equals and hashCode must agree.
        int hash2 = (this.bounds.hashCode() + hash) * 31;
        int hash3 = m.i_2.b(this.minZoom, hash2, 31);
        int hash4 = m.i_2.b(this.maxZoom, hash3, 31);
        int hash5 = C.j_2.d(m.i_2.b(this.tileSize, hash4, 31), 31, this.tileFormat);
        int hash6 = C.j_2.e(C.j_2.c(this.opacity, hash5, 31), 31, this.defaultVisible);
        int hash7 = m.i_2.b(this.sortOrder, hash6, 31);
        String str = this.checksum;
        int hash8 = (hash7 + (str == null ? 0 : str.hashCode())) * 31;
        int hash9 = C.j_2.f(this.byteSize, hash8, 31);
        return Boolean.hashCode(this.required) + hash9;
    }

    @Override
    public final String toString() {
        return "RasterPackRef(packId=" + this.packId + ", fileName=" + this.fileName + ", layerName=" + this.layerName + ", bounds=" + this.bounds + ", minZoom=" + this.minZoom
                + ", maxZoom=" + this.maxZoom + ", tileSize=" + this.tileSize + ", tileFormat=" + this.tileFormat + ", opacity=" + this.opacity + ", defaultVisible="
                + this.defaultVisible + ", sortOrder=" + this.sortOrder + ", checksum=" + this.checksum + ", byteSize=" + this.byteSize + ", required=" + this.required + ")";
    }
}
