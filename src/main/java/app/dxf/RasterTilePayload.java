/*
 * Record for one raster tile result. It holds the encoded bytes, an int codec and the
 * compressedCacheHit flag, with data-class style equals, hashCode and toString.
 */
package app.dxf;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class RasterTilePayload {
    public final byte[] bytes;
    public final int codec;
    public final boolean compressedCacheHit;

    /**
     * The parameter order (codec, flag, bytes) differs from the field order that toString and
     * hashCode use.
     */
    public RasterTilePayload(int codec, boolean compressedCacheHit, byte[] bytes) {
        this.bytes = bytes;
        this.codec = codec;
        this.compressedCacheHit = compressedCacheHit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RasterTilePayload)) {
            return false;
        }
        RasterTilePayload rasterTilePayload = (RasterTilePayload) obj;
        byte[] bArr = rasterTilePayload.bytes;
        byte[] bArr2 = this.bytes;
        if (!Intrinsics.areEqual(bArr2, bArr)) {
            return false;
        }
        if (this.codec != rasterTilePayload.codec) {
            return false;
        }
        return this.compressedCacheHit == rasterTilePayload.compressedCacheHit;
    }

    public final int hashCode() {
        // The hash folds byte content, then codec, then the flag, each time with multiplier 31:
        // ((hash(bytes) * 31 + codec) * 31) + hash(flag).
        return Boolean.hashCode(this.compressedCacheHit) + ((Arrays.hashCode(this.bytes) * 31) + Integer.hashCode(this.codec)) * 31;
    }

    public final String toString() {
        return "RasterTilePayload(bytes=" + Arrays.toString(this.bytes) + ", codec=" + this.codec + ", compressedCacheHit=" + this.compressedCacheHit + ")";
    }
}
