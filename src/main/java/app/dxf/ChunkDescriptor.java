/*
 * Holds one chunk's identifiers, byte sizes and stored hash as an immutable value object. equals
 * and hashCode compare the hash array by content through Arrays, so descriptors built from
 * separate but equal arrays are equal. The array is stored by reference, so changing its bytes
 * later changes both results.
 */
package app.dxf;

import java.util.Arrays;

public final class ChunkDescriptor {
    public final long layerId;
    public final int zoomLevel;
    public final long chunkId;
    public final long directoryBytes;
    public final long payloadBytes;
    /**
     * May be null. Arrays.equals treats two nulls as equal, Arrays.hashCode gives 0, and
     * Arrays.toString prints null.
     */
    public final byte[] storedHash;

    public ChunkDescriptor(long layerId, int zoomLevel, long chunkId, long directoryBytes, long payloadBytes, byte[] storedHash) {
        this.layerId = layerId;
        this.zoomLevel = zoomLevel;
        this.chunkId = chunkId;
        this.directoryBytes = directoryBytes;
        this.payloadBytes = payloadBytes;
        this.storedHash = storedHash;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChunkDescriptor)) {
            return false;
        }
        ChunkDescriptor chunkDescriptor = (ChunkDescriptor) other;
        if (this.layerId != chunkDescriptor.layerId) {
            return false;
        }
        if (this.zoomLevel != chunkDescriptor.zoomLevel) {
            return false;
        }
        if (this.chunkId != chunkDescriptor.chunkId) {
            return false;
        }
        if (this.directoryBytes != chunkDescriptor.directoryBytes) {
            return false;
        }
        if (this.payloadBytes != chunkDescriptor.payloadBytes) {
            return false;
        }
        return Arrays.equals(this.storedHash, chunkDescriptor.storedHash);
    }

    @Override
    public int hashCode() {
        // Fields are mixed in the same order as in equals with multiplier 31, and int overflow
        // simply wraps.
        int result = Long.hashCode(this.layerId) * 31;
        int result2 = (result + Integer.hashCode(this.zoomLevel)) * 31;
        int result3 = (Long.hashCode(this.chunkId) + result2) * 31;
        int result4 = (Long.hashCode(this.directoryBytes) + result3) * 31;
        int result5 = (Long.hashCode(this.payloadBytes) + result4) * 31;
        return Arrays.hashCode(this.storedHash) + result5;
    }

    @Override
    public String toString() {
        // Hash bytes print as signed decimals, so a byte 0xFF shows as -1.
        return "ChunkDescriptor(layerId=" + this.layerId + ", zoomLevel=" + this.zoomLevel + ", chunkId=" + this.chunkId + ", directoryBytes=" + this.directoryBytes + ", payloadBytes=" + this.payloadBytes + ", storedHash=" + Arrays.toString(this.storedHash) + ")";
    }
}
