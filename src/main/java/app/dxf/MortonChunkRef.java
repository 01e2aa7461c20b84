/*
 * Immutable value of a zoom level, a chunk id and a minimum and maximum tile id. equals, hashCode
 * and toString all cover all four fields.
 */
package app.dxf;

public final class MortonChunkRef {
    public final int zoom;
    public final long chunkId;
    public final long minTileId;
    public final long maxTileId;

    /**
     * The parameter order (chunkId, minTileId, zoom, maxTileId) differs from the field order, so
     * positional callers must follow this signature.
     */
    public MortonChunkRef(long chunkId, long minTileId, int zoom, long maxTileId) {
        this.zoom = zoom;
        this.chunkId = chunkId;
        this.minTileId = minTileId;
        this.maxTileId = maxTileId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof app.dxf.MortonChunkRef)) {
            return false;
        }
        MortonChunkRef other = (MortonChunkRef) o;
        int zoom = other.zoom;
        if (this.zoom != zoom) {
            return false;
        }
        if (chunkId != other.chunkId) {
            return false;
        }
        if (minTileId != other.minTileId) {
            return false;
        }
        return maxTileId == other.maxTileId;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order equals checks them, with multiplier 31, so equal
        // instances always hash alike.
        int hash = Integer.hashCode(zoom) * 31;
        int withChunk = (Long.hashCode(chunkId) + hash) * 31;
        int withMinTile = (Long.hashCode(minTileId) + withChunk) * 31;
        return Long.hashCode(maxTileId) + withMinTile;
    }

    @Override
    public final String toString() {
        return "MortonChunkRef(zoom=" + zoom + ", chunkId=" + chunkId + ", minTileId=" + minTileId + ", maxTileId=" + maxTileId + ")";
    }
}
